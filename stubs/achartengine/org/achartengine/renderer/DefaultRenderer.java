/* Stand-in for AChartEngine (org.achartengine), which no registry serves: only what the app calls. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/** What a whole chart shares: its series renderers, text, axes and margins. */
public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
    private float labelsTextSize = 10;
    private int labelsColor = Color.LTGRAY;
    private int axesColor = Color.LTGRAY;
    private boolean showAxes = true;
    private boolean showGrid;
    private boolean showLabels = true;
    private int[] margins = { 20, 30, 10, 20 };
    private Typeface textTypeface;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setLabelsTextSize(float size) {
        this.labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsColor(int color) {
        this.labelsColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setAxesColor(int color) {
        this.axesColor = color;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setShowAxes(boolean show) {
        this.showAxes = show;
    }

    public boolean isShowAxes() {
        return showAxes;
    }

    public void setShowGrid(boolean show) {
        this.showGrid = show;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setShowLabels(boolean show) {
        this.showLabels = show;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setTextTypeface(Typeface typeface) {
        this.textTypeface = typeface;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    /**
     * This and the five setters after it keep nothing in this stub, while AChartEngine's renderer
     * stores each value for its charts to draw with.
     */
    public void setChartTitleTextSize(float size) {
    }

    public void setLegendTextSize(float size) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setShowLegend(boolean show) {
    }

    public void setDisplayValues(boolean display) {
    }
}
