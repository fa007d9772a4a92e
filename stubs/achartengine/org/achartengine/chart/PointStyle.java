/* Stand-in for AChartEngine (org.achartengine), which no registry serves: only what the app calls. */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
