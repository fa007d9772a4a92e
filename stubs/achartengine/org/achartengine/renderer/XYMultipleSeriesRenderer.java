/* Stand-in for AChartEngine (org.achartengine), which no registry serves: only what the app calls. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Map;
import java.util.TreeMap;

/** What an XY chart shares: the Y range, the X text labels and the margins' colour. */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private double yAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;
    private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
    private int xLabelsColor = Color.LTGRAY;
    private int marginsColor = Color.TRANSPARENT;
    private float pointSize = 3;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;

    public void setYAxisMin(double min) {
        this.yAxisMin = min;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMax(double max) {
        this.yAxisMax = max;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public synchronized void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public synchronized Map<Double, String> getXTextLabels() {
        return new TreeMap<Double, String>(xTextLabels);
    }

    public void setXLabelsColor(int color) {
        this.xLabelsColor = color;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public void setMarginsColor(int color) {
        this.marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setPointSize(float size) {
        this.pointSize = size;
    }

    public float getPointSize() {
        return pointSize;
    }

    /**
     * setYLabels, setXLabels and setXLabelsAngle keep nothing here, while in AChartEngine they set
     * how many axis labels to draw and the X labels' angle.
     */
    public void setYLabels(int count) {
    }

    public void setXLabels(int count) {
    }

    public void setXLabelsAlign(Paint.Align align) {
        this.xLabelsAlign = align;
    }

    public Paint.Align getXLabelsAlign() {
        return xLabelsAlign;
    }

    public void setXLabelsAngle(float angle) {
    }
}
