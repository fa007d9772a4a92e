/* Stand-in for AChartEngine (org.achartengine), which no registry serves: only what the app calls. */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.text.NumberFormat;

import org.achartengine.chart.PointStyle;

/** How one line series is drawn: line width, points and value labels. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private float lineWidth = 1;
    private float pointStrokeWidth = 1;
    private boolean displayChartValues;
    private float chartValuesTextSize = 10;
    private NumberFormat chartValuesFormat;
    private PointStyle pointStyle;
    private boolean fillPoints;
    private Paint.Align chartValuesTextAlign = Paint.Align.CENTER;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setPointStrokeWidth(float width) {
        this.pointStrokeWidth = width;
    }

    public float getPointStrokeWidth() {
        return pointStrokeWidth;
    }

    public void setFillPoints(boolean fill) {
        this.fillPoints = fill;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public void setChartValuesTextSize(float size) {
        this.chartValuesTextSize = size;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public void setChartValuesFormat(NumberFormat format) {
        this.chartValuesFormat = format;
    }

    public NumberFormat getChartValuesFormat() {
        return chartValuesFormat;
    }

    public void setChartValuesTextAlign(Paint.Align align) {
        this.chartValuesTextAlign = align;
    }

    public Paint.Align getChartValuesTextAlign() {
        return chartValuesTextAlign;
    }

    /**
     * This and the next two setters keep nothing in this stub, whereas AChartEngine stores them to
     * space value labels and to choose which points near the chart's edges are drawn.
     */
    public void setChartValuesSpacing(float spacing) {
    }

    public void setDisplayChartValuesDistance(int distance) {
    }

    public void setDisplayBoundingPoints(boolean display) {
    }
}
