/*
 * Builds a single time-series line chart with the achartengine library and can render it into a
 * bitmap. The first generateChart call creates the series, styles its renderer, fills data and X
 * labels through the IKLineCharts helper, creates the view, and then sets the Y range from that
 * helper's recorded minimum and maximum. Later calls only repaint that view, so the same dataset,
 * renderer and view are shared across calls. getChartBitmap builds the chart and then draws it
 * off-screen.
 */
package com.raltevio.app.sqlserver.android.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class IKGraph {

	private XYSeriesRenderer mCurrentRenderer;
	private TimeSeries mCurrentSeries;
	private Context context;
	/**
	 * Field initializers run before the constructor body, so this helper is obtained while context
	 * is still unset.
	 */
	private IKLineCharts lineChart = IKLineCharts.getInstance(this);
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

	private GraphicalView mChart;

	public IKGraph(Context ctxt) {
		context = ctxt;
	}

	private void initChart(int color) {

		mCurrentSeries = new TimeSeries("Sample Data");
		mDataset.addSeries(mCurrentSeries);
		mCurrentRenderer = new XYSeriesRenderer();
		mCurrentRenderer.setDisplayChartValues(true);
		mCurrentRenderer.setColor(Color.WHITE);
		mCurrentRenderer.setLineWidth(2);
		mCurrentRenderer.setPointStyle(PointStyle.CIRCLE);
		mCurrentRenderer.setPointStrokeWidth(10);
		mCurrentRenderer.setFillPoints(false);
		mCurrentRenderer.setDisplayChartValues(true);
		mCurrentRenderer.setChartValuesTextAlign(Paint.Align.RIGHT);
		mCurrentRenderer.setLineWidth(4);
		mCurrentRenderer.setChartValuesSpacing(20);
		mCurrentRenderer.setDisplayChartValuesDistance(90);
		mCurrentRenderer.setChartValuesTextSize(25);
		// The caller's color is applied to the multi-series renderer through the helper, while the
		// series itself is styled white above; the later setLineWidth(4) call overrides the
		// earlier 2.
		lineChart.setRendererValueWidget(mRenderer, color, 1);
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.applyPattern("#.##");
		String decimals = "#";
		char decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
		decimals += decimalSeparator + "###";
		// The localized pattern replaces the earlier "#.##" and uses the default locale's
		// separator, so 12.34567 is shown as "12.346" where the separator is a dot.
		decimalFormat.applyLocalizedPattern(decimals);
		mCurrentRenderer.setChartValuesFormat(decimalFormat);
		// This limit is overwritten in generateChart once the data range is known.
		mRenderer.setYAxisMax(2500);

	}

	public void generateChart(ArrayList<Double> doubleList,ArrayList<Long> timeValues, int color) {

		// The view exists only after the first call, so later calls ignore the lists and color
		// passed in.
		if (mChart == null) {
			
			initChart(color);
			lineChart.fillDoubleValue(doubleList, mCurrentSeries);
			lineChart.setXLabelValues(timeValues,
					mRenderer);
			mChart = ChartFactory.getTimeChartView(context, mDataset,
					mRenderer, "hh:mm aa");

			// leave headroom above the highest value equal to the value range
			mRenderer.setYAxisMax(IKLineCharts.firstLineChartMax
					+ (IKLineCharts.firstLineChartMax - IKLineCharts.firstLineChartMin));
			// With a minimum of 10 and a maximum of 50, the axis spans 10 to 90.
			mRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);

		} else {
			mChart.repaint();
		}
	}

	// Renders the chart view into an off-screen bitmap if it has not been measured yet
	private Bitmap loadBitmapFromView(View v,ArrayList<Double> doubleList,ArrayList<Long> timeValues, int color) {
		
		generateChart(doubleList,timeValues, color);
        if (v != null) {
        	// A bitmap is produced only for a view without a measured height; otherwise the method
        	// returns null.
        	if(v.getMeasuredHeight() <= 0)   {
        		  v.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                  Bitmap b = Bitmap.createBitmap(800, 400,
                          Bitmap.Config.ARGB_4444);
                  Canvas c = new Canvas(b);
                  // Fills the bitmap with a dark grey at alpha 166 of 255 before the chart is
                  // drawn over it.
                  c.drawColor(Color.argb(166, 51, 51, 51));
                  // Laying the view out to the bitmap's exact 800 by 400 size makes the drawing
                  // fill it.
                  v.layout(0, 0, 800, 400);
                  v.draw(c);
                  return b;
        	}
          
        }
        return null;

    }
	
	public Bitmap getChartBitmap(ArrayList<Double> doubleList,ArrayList<Long> timeValues, int color) {

		// The chart is built first, so that even the first call has a view to draw.
		generateChart(doubleList,timeValues, color);
		// generateChart runs again inside loadBitmapFromView, which then only repaints the
		// existing view.
		return loadBitmapFromView(mChart, doubleList,timeValues,color);
	}

}
