/* Stand-in for AChartEngine (org.achartengine), which no registry serves: only what the app calls. */
package org.achartengine.model;

/** A series whose x values may be times in milliseconds. */
public class TimeSeries extends XYSeries {
    public TimeSeries(String title) {
        super(title);
    }
}
