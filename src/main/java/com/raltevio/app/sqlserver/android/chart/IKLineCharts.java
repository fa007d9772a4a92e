/*
 * Configures AChartEngine renderers and series for line and pie charts, sizing text from the
 * static density and width fields and colouring from the per-graph palette in getColor. Both
 * getInstance overloads return one shared instance and ignore their argument. For a line chart,
 * setRendererValue or setRendererValueWidget sets up the multi-series renderer and adds one series
 * renderer styled by setXYRendererValue. fillDoubleValue then loads the values and records their
 * extremes in static fields, and setXLabelValues adds time labels at x positions that match a
 * value list fillDoubleValue has reversed. setPieChartValues fills a category series and adds one
 * slice renderer per slice.
 */
package com.raltevio.app.sqlserver.android.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.TimeSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class IKLineCharts {
	/**
	 * Shared instance, created on the first getInstance call and then returned by both overloads.
	 */
	private static IKLineCharts lineCharts = null;
	/**
	 * density picks the base text size in every sizing method, by exact match on 1, 1.5, 2, 2.5 or
	 * 3, or by being above 3; any other value, such as 0 or 1.25, keeps each method's default
	 * size.
	 */
	public static double density, fontpixel, peichartDensity;
	/**
	 * Colour roles passed as getColor's colorType; any other value makes getColor return 0.
	 */
	public final int GraphColor_ForFill = 0;
	public final int GraphColor_ForLine = 1;
	public final int GraphColor_ForText = 2;
	/**
	 * width selects the label scale factor in setRendererValue and setRendererValueWidget; at 0 it
	 * falls in the lowest band and gives 0.5.
	 */
	public static int width, height;
	public static int graphNumber;
	public static String chartType;
	public int[] COLORS;
	public static String metricsType;
	public int i;
	/**
	 * Two pie colours, the fills of graphs 13 and 12, used by setPieChartValues when it gets at
	 * most two values; index 0 colours the first value and index 1 the second.
	 */
	private int[] COLOR;
	public static String detailViewTitle;
	/**
	 * Running extremes updated by fillDoubleValue; the first pair is reset on each call, while the
	 * second and third pairs start at 0 as fields and are only widened there, never reset.
	 */
	public static double secondLineChartMax;
	public static double firstLineChartMax;

	public static double secondLineChartMin;
	public static double firstLineChartMin;

	public static double thirdLineChartMax;
	public static double thirdLineChartMin;

	/**
	 * Builds both pie palettes from getColor fill colours of graphs 4 to 13.
	 */
	public IKLineCharts() {
		// Pie slice colours for charts with more than two values. Index i colours value i, and a
		// ninth value takes the first colour again.
		COLORS = new int[] { getColor(4, GraphColor_ForFill), getColor(11, GraphColor_ForFill),
				getColor(10, GraphColor_ForFill), getColor(9, GraphColor_ForFill),
				getColor(6, GraphColor_ForFill), getColor(7, GraphColor_ForFill),
				getColor(8, GraphColor_ForFill), getColor(5, GraphColor_ForFill) };
		COLOR = new int[] { getColor(13, GraphColor_ForFill), getColor(12, GraphColor_ForFill) };

	}

	/**
	 * Returns the shared instance, creating it on first use; context is not read.
	 */
	public static IKLineCharts getInstance(Context context) {
		if (lineCharts == null) {
			lineCharts = new IKLineCharts();
		}
		return lineCharts;
	}

	/**
	 * Sets up a line chart's multi-series renderer and adds one series renderer for graphNo. color
	 * 0 gives a white margin, color 1 a translucent dark margin with larger labels, and any other
	 * value sets neither the margin colour nor the label size.
	 */
	public void setRendererValue(XYMultipleSeriesRenderer multipleRenderer, int graphNo, int color,
			Typeface typeface) {
		// Base text size by density; e.g. density 2 gives 22, while density 1.25 matches no branch
		// and keeps 15.
		int txtSize = 15;
		float multFactExactLabels;
		if (density == 1) {
			txtSize = 18;
		} else if (density == 1.5) {
			txtSize = 20;
		} else if (density == 2) {
			txtSize = 22;
		} else if (density == 2.5) {
			txtSize = 24;
		} else if (density == 3) {
			txtSize = 26;
		} else if (density > 3) {
			txtSize = 28;
		}
		multFactExactLabels = 0.5f;

		// Label scale by width band; e.g. width 1080 falls in the 1000 to 1200 band and gives 1.1,
		// so at density 2 and color 0 the labels are 22 × 1.1 = 24.2.
		if (width <= 300) {
			multFactExactLabels = 0.5f;
		} else if (width > 300 && width <= 400) {
			multFactExactLabels = 0.6f;
		} else if (width > 400 && width <= 500) {
			multFactExactLabels = 0.7f;
		} else if (width > 500 && width <= 600) {
			multFactExactLabels = 0.9f;
		} else if (width > 600 && width <= 800) {
			multFactExactLabels = 1f;
		} else if (width > 800 && width <= 1000) {
			multFactExactLabels = 1f;
		} else if (width > 1000 && width <= 1200) {
			multFactExactLabels = 1.1f;
		} else if (width > 1200 && width <= 1400) {
			multFactExactLabels = 1.1f;
		} else if (width > 1400 && width <= 1600) {
			multFactExactLabels = 1f;
		} else if (width > 1600 && width <= 1800) {
			multFactExactLabels = 1.3f;
		} else if (width > 1800 && width <= 2000) {
			multFactExactLabels = 1.3f;
		} else if (width > 2000 && width <= 2200) {
			multFactExactLabels = 1.3f;
		} else if (width > 2200 && width <= 2400) {
			multFactExactLabels = 1.4f;
		} else if (width > 2400) {
			multFactExactLabels = 1.5f;
		}
		// With zero automatic labels on both axes, the X axis shows only the text labels that
		// setXLabelValues adds.
		multipleRenderer.setYLabels(0);
		multipleRenderer.setMargins(new int[] { 0, 0, 25, 0 });
		multipleRenderer.setChartTitleTextSize(30);
		multipleRenderer.setLegendTextSize(20);
		multipleRenderer.setPointSize(2f);
		multipleRenderer.setXLabelsAlign(Paint.Align.RIGHT);

		if (color == 0) {
			multipleRenderer.setMarginsColor(Color.WHITE);
			multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels);
		} else if (color == 1) {
			multipleRenderer.setMarginsColor(Color.argb(66, 51, 51, 51));
			// The added term shrinks relative to txtSize as density rises; e.g. density 2 and
			// width 1080 give 24.2 + 22/6 ≈ 27.9. A density matching no branch leaves the label
			// size unset.
			if (density == 1) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 2f);
			} else if (density == 1.5) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 4f);
			} else if (density == 2) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 6f);
			} else if (density == 2.5) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 7f);
			} else if (density == 3) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 8f);
			} else if (density > 3) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 9f);
			}
		}
		multipleRenderer.setXLabelsAngle(0);
		multipleRenderer.setShowGrid(true);
		multipleRenderer.setShowAxes(true);
		multipleRenderer.setAxesColor(Color.rgb(204, 204, 204));
		multipleRenderer.setXLabelsColor(getColor(graphNo, GraphColor_ForText));
		multipleRenderer.setXLabels(0);
		multipleRenderer.setDisplayValues(true);
		multipleRenderer.setClickEnabled(true);
		multipleRenderer.setShowLegend(false);
		// Each call appends another series renderer, so calling this twice on one multi-series
		// renderer leaves two.
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		setXYRendererValue(seriesRenderer, graphNo, color);
		multipleRenderer.addSeriesRenderer(seriesRenderer);
		// Only this variant sets a typeface; setRendererValueWidget leaves it unchanged.
		multipleRenderer.setTextTypeface(typeface);
	}

	/**
	 * Styles one line series for graphNo: line and value colour from getColor's line colour,
	 * hollow circle points and value text drawn next to the points.
	 */
	public void setXYRendererValue(XYSeriesRenderer mXYRenderer, int graphNo, int color) {
		// This size table differs from the others: density 2 gives 27, above the 25 for 2.5, and
		// unmatched densities keep 18.
		int txtSize = 18;
		if (density == 1) {
			txtSize = 18;
		} else if (density == 1.5) {
			txtSize = 20;
		} else if (density == 2) {
			txtSize = 27;
		} else if (density == 2.5) {
			txtSize = 25;
		} else if (density == 3) {
			txtSize = 26;
		} else if (density > 3) {
			txtSize = 28;
		}
		mXYRenderer.setColor(getColor(graphNo, GraphColor_ForLine));
		if (color == 0) {
			mXYRenderer.setPointStrokeWidth(14);
			mXYRenderer.setChartValuesTextSize(txtSize);

			mXYRenderer.setLineWidth(6f);
			DecimalFormat df = new DecimalFormat();
			df.applyPattern("#.######");
			// The localized pattern replaces the one applied just before and must be written in
			// the default locale's own symbols, which is why the separators come from
			// DecimalFormatSymbols; it gives grouping and up to six decimals.
			df.applyLocalizedPattern("###" + new DecimalFormatSymbols().getGroupingSeparator() + "###"
					+ new DecimalFormatSymbols().getDecimalSeparator() + "######");
			mXYRenderer.setChartValuesFormat(df);
		} else if (color == 1) {
			mXYRenderer.setPointStrokeWidth(15);
			// Larger value text for the dark style; e.g. txtSize 18 gives 18 + 18/1.6 = 29.25.
			mXYRenderer.setChartValuesTextSize((float) (txtSize + txtSize / 1.6));
			mXYRenderer.setLineWidth(6f);
			DecimalFormat df = new DecimalFormat();
			df.applyPattern("#.######");
			// Up to three decimals, and no grouping because the pattern has no grouping separator.
			df.applyLocalizedPattern("#" + new DecimalFormatSymbols().getDecimalSeparator() + "###");
			mXYRenderer.setChartValuesFormat(df);

		}

		mXYRenderer.setPointStyle(PointStyle.CIRCLE);
		mXYRenderer.setFillPoints(false);
		mXYRenderer.setDisplayChartValues(true);
		mXYRenderer.setDisplayBoundingPoints(true);
		mXYRenderer.setChartValuesTextAlign(Paint.Align.RIGHT);
		mXYRenderer.setChartValuesSpacing(20);
		mXYRenderer.setDisplayChartValuesDistance(50);
	}

	/**
	 * Adds each shown value to series as a labelled slice, with a matching slice renderer added to
	 * renderer in the same order; an empty array adds nothing.
	 */
	public void setPieChartValues(DefaultRenderer renderer, CategorySeries series, double[] doubleValues) {
		// Density 2 gives 34 and unmatched densities keep 15; the size applies to both the title
		// and the labels.
		int txtSize = 15;
		DecimalFormat df;
		if (density == 1) {
			txtSize = 20;
		} else if (density == 1.5) {
			txtSize = 24;
		} else if (density == 2) {
			txtSize = 34;
		} else if (density == 2.5) {
			txtSize = 36;
		} else if (density == 3) {
			txtSize = 38;
		} else if (density > 3) {
			txtSize = 40;
		}
		renderer.setChartTitleTextSize(txtSize);
		renderer.setLabelsTextSize(txtSize);
		renderer.setLegendTextSize(23);
		renderer.setZoomButtonsVisible(false);
		renderer.setClickEnabled(true);
		renderer.setShowLabels(true);
		renderer.setShowLegend(false);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setTextTypeface(Typeface.MONOSPACE);
		df = new DecimalFormat();
		df.applyPattern("#.##");
		// Labels use the default locale's separators with grouping and up to two decimals; e.g. in
		// an English locale 1234.567 becomes "1,234.57".
		df.applyLocalizedPattern(
				"###" + new DecimalFormatSymbols().getGroupingSeparator() + "###" + new DecimalFormatSymbols().getDecimalSeparator() + "##");
		// With more than two values, zero values get no slice. A slice keeps the colour of its
		// original index, with the colours repeating after the last one.
		if (doubleValues.length > 2) {
			for (int i = 0; i < doubleValues.length; i++) {
				if (doubleValues[i] != 0) {
					series.add("" + df.format(doubleValues[i]), doubleValues[i]);
					SimpleSeriesRenderer sliceRenderer = new SimpleSeriesRenderer();
					sliceRenderer.setColor(COLORS[i % COLORS.length]);
					renderer.addSeriesRenderer(sliceRenderer);
				}
			}
		} else {
			// With one or two values every value gets a slice, zeros included, labelled with a
			// percent sign and highlighted.
			for (int i = 0; i < doubleValues.length; i++) {
				series.add(df.format(doubleValues[i]) + " %", doubleValues[i]);
				SimpleSeriesRenderer sliceRenderer = new SimpleSeriesRenderer();
				// COLOR has two entries, which this branch never passes since it runs only for two
				// or fewer values.
				sliceRenderer.setColor(COLOR[i]);
				sliceRenderer.setHighlighted(true);
				renderer.addSeriesRenderer(sliceRenderer);
			}
		}
	}

	/**
	 * Same setup as setRendererValue, but with larger base text sizes from density 2 up and no
	 * typeface.
	 */
	public void setRendererValueWidget(XYMultipleSeriesRenderer multipleRenderer, int graphNo, int color) {
		// e.g. density 2, width 1080 and color 0 give labels of 24 × 1.1 = 26.4.
		int txtSize = 15;
		float multFactExactLabels;
		if (density == 1) {
			txtSize = 18;
		} else if (density == 1.5) {
			txtSize = 20;
		} else if (density == 2) {
			txtSize = 24;
		} else if (density == 2.5) {
			txtSize = 26;
		} else if (density == 3) {
			txtSize = 28;
		} else if (density > 3) {
			txtSize = 30;
		}

		multFactExactLabels = 0.5f;

		if (width <= 300) {
			multFactExactLabels = 0.5f;
		} else if (width > 300 && width <= 400) {
			multFactExactLabels = 0.6f;
		} else if (width > 400 && width <= 500) {
			multFactExactLabels = 0.7f;
		} else if (width > 500 && width <= 600) {
			multFactExactLabels = 0.9f;
		} else if (width > 600 && width <= 800) {
			multFactExactLabels = 1f;
		} else if (width > 800 && width <= 1000) {
			multFactExactLabels = 1f;
		} else if (width > 1000 && width <= 1200) {
			multFactExactLabels = 1.1f;
		} else if (width > 1200 && width <= 1400) {
			multFactExactLabels = 1.1f;
		} else if (width > 1400 && width <= 1600) {
			multFactExactLabels = 1f;
		} else if (width > 1600 && width <= 1800) {
			multFactExactLabels = 1.3f;
		} else if (width > 1800 && width <= 2000) {
			multFactExactLabels = 1.3f;
		} else if (width > 2000 && width <= 2200) {
			multFactExactLabels = 1.3f;
		} else if (width > 2200 && width <= 2400) {
			multFactExactLabels = 1.4f;
		} else if (width > 2400) {
			multFactExactLabels = 1.5f;
		}
		multipleRenderer.setYLabels(0);
		multipleRenderer.setMargins(new int[] { 0, 0, 25, 0 });
		multipleRenderer.setChartTitleTextSize(30);
		multipleRenderer.setLegendTextSize(20);
		multipleRenderer.setPointSize(2f);
		multipleRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		if (color == 0) {
			multipleRenderer.setMarginsColor(Color.WHITE);
			multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels);
		} else if (color == 1) {
			multipleRenderer.setMarginsColor(Color.argb(66, 51, 51, 51));
			if (density == 1) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 2f);
			} else if (density == 1.5) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 4f);
			} else if (density == 2) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 6f);
			} else if (density == 2.5) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 7f);
			} else if (density == 3) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 8f);
			} else if (density > 3) {
				multipleRenderer.setLabelsTextSize(txtSize * multFactExactLabels
						+ txtSize / 9f);
			}
		}

		multipleRenderer.setXLabelsAngle(0);
		multipleRenderer.setShowGrid(true);
		multipleRenderer.setShowAxes(true);
		multipleRenderer.setAxesColor(Color.rgb(204, 204, 204));
		multipleRenderer.setXLabelsColor(getColor(graphNo, GraphColor_ForText));
		multipleRenderer.setXLabels(0);
		multipleRenderer.setDisplayValues(true);
		multipleRenderer.setClickEnabled(true);
		multipleRenderer.setShowLegend(false);
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		setXYRendererValue(seriesRenderer, graphNo, color);
		multipleRenderer.addSeriesRenderer(seriesRenderer);
	
	}

	/**
	 * Reverses doubleList in place, so the caller's list is left reversed, then loads it into
	 * series with x equal to the index. An empty list throws IndexOutOfBoundsException at get(0).
	 */
	public void fillDoubleValue(ArrayList<Double> doubleList, TimeSeries series) {
		// Clearing first makes the series hold only this call's values.
		series.clear();
		Collections.reverse(doubleList);
		// The first pair starts at the first value, so it reflects only this call.
		firstLineChartMin = doubleList.get(0);
		firstLineChartMax = doubleList.get(0);
		for (int i = 0; i < doubleList.size(); i++) {
			// Each value goes at its own index, where setXLabelValues puts its time label.
			series.add(i, doubleList.get(i));
			if (firstLineChartMin > doubleList.get(i)) {
				firstLineChartMin = doubleList.get(i);
			}

			if (firstLineChartMax < doubleList.get(i)) {
				firstLineChartMax = doubleList.get(i);
			}

			// These pairs are compared against whatever they already hold, so across calls they
			// only widen.
			if (secondLineChartMin > doubleList.get(i)) {
				secondLineChartMin = doubleList.get(i);
			}
			if (secondLineChartMax < doubleList.get(i)) {
				secondLineChartMax = doubleList.get(i);
			}

			if (thirdLineChartMin > doubleList.get(i)) {
				thirdLineChartMin = doubleList.get(i);
			}

			if (thirdLineChartMax < doubleList.get(i)) {
				thirdLineChartMax = doubleList.get(i);
			}
		}
	}

	// colorType is one of GraphColor_ForFill, GraphColor_ForLine or GraphColor_ForText
	public int getColor(int graphNo, int colorType) {
		// Stays 0 when colorType is none of the three roles.
		int colorValue = 0;
		// Graph numbers outside 1 to 18 take the default palette.
		switch (graphNo) {
		case 1:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(0, 161, 156));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(208, 235, 235));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(0, 161, 156));
			}
			break;
		case 2:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(137, 91, 203));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(255, 239, 255));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(131, 72, 173));
			}
			break;
		case 3:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(224, 91, 41));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(253, 239, 181));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(255, 128, 48));
			}
			break;
		case 4:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(0, 154, 191));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(142, 197, 134));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(0, 154, 191));
			}
			break;
		case 5:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(201, 146, 18));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(124, 134, 141));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(201, 146, 18));
			}
			break;
		case 6:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(193, 34, 103));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(229, 215, 255));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(170, 115, 155));
			}
			break;
		case 7:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(16, 76, 207));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(194, 237, 251));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(16, 14, 112));
			}
			break;
		// Graphs 8 to 13 share one line colour and one text colour and differ only in fill.
		case 8:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(154, 197, 211));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(90, 152, 161));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(104, 147, 161));
			}
			break;
		case 9:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(154, 197, 211));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(219, 170, 0));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(104, 147, 161));
			}
			break;
		case 10:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(154, 197, 211));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(134, 108, 191));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(104, 147, 161));
			}
			break;
		case 11:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(154, 197, 211));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(105, 142, 192));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(104, 147, 161));
			}
			break;
		case 12:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(154, 197, 211));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(230, 230, 230));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(104, 147, 161));
			}
			break;
		case 13:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(154, 197, 211));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(255, 102, 0));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(104, 147, 161));
			}
			break;
		// Graphs 14 to 18 all share the same fill colour as graph 13.
		case 14:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(1, 169, 219));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(255, 102, 0));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(1, 169, 219));
			}
			break;
		case 15:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(250, 204, 46));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(255, 102, 0));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(246, 168, 0));
			}
			break;
		case 16:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(255, 108, 0));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(255, 102, 0));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(255, 108, 0));
			}
			break;
		case 17:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(245, 81, 151));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(255, 102, 0));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(245, 81, 151));
			}
			break;
		case 18:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(36, 199, 101));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(255, 102, 0));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(36, 199, 101));
			}
			break;
		default:
			if (colorType == GraphColor_ForLine) {
				colorValue = (Color.rgb(201, 168, 145));
			} else if (colorType == GraphColor_ForFill) {
				colorValue = (Color.rgb(251, 218, 195));
			} else if (colorType == GraphColor_ForText) {
				colorValue = (Color.rgb(161, 128, 105));
			}
			break;

		}
		return colorValue;
	}

	/**
	 * Puts a date and time label at each x position, with entry i going to x = size − 1 − i; e.g.
	 * with 5 entries, entry 0 lands at 4 and entry 3 at 1. The loop stops before the last entry,
	 * so x position 0 gets no label.
	 */
	public void setXLabelValues(ArrayList<Long> timeValues, XYMultipleSeriesRenderer multipleRenderer) {
		Date date;
		// k drops by one for every entry, so after its decrement it equals size − 1 − i in every
		// branch.
		int k = timeValues.size();
		for (int i = 0; i < timeValues.size() - 1; i++) {
			// A non-positive timestamp gets no label, but its position is still counted, so the
			// later labels stay under their points.
			if (timeValues.get(i) <= 0) {
				k = k - 1;
			} else {
				date = new Date(timeValues.get(i));
				// Short date and medium time in the default locale, on separate lines; the label
				// gets a second trailing newline when it is added.
				DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
				DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
				String bigTimeFormatDate = dateFormat.format(date).concat("\n").concat(timeFormat.format(date)) + "\n";
				// With more than 15 entries, e.g. 20, entries 0 to 2 land at x 19 to 17 with empty
				// labels and entry 3 lands at x 16 with its text.
				if (timeValues.size() > 15) {
					k = k - 1;
					// with many points only every fourth label is shown
					if (k % 4 == 0) {
						multipleRenderer.addXTextLabel(k, bigTimeFormatDate + "\n");
					} else {
						multipleRenderer.addXTextLabel(k, "");
					}
				} else {
					k = k - 1;
					multipleRenderer.addXTextLabel(k, bigTimeFormatDate + "\n");

				}
			}

		}

	}

	/**
	 * Returns the same shared instance as the Context overload; ikGraph is not read.
	 */
	public static IKLineCharts getInstance(IKGraph ikGraph) {
		if (lineCharts == null) {
			lineCharts = new IKLineCharts();
		}
		return lineCharts;
	}

}
