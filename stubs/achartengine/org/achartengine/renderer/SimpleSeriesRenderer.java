/* Stand-in for AChartEngine (org.achartengine), which no registry serves: only what the app calls. */
package org.achartengine.renderer;

import android.graphics.Color;

/** How one series is drawn. */
public class SimpleSeriesRenderer {
    private int color = Color.BLUE;
    private boolean highlighted;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
