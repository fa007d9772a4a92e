/* Stand-in for AChartEngine (org.achartengine), which no registry serves: only what the app calls. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * A view that draws each series of its dataset as a line through its points, with the X text
 * labels of its renderer under the axis.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] margins = renderer.getMargins();
        float labelSize = renderer.getLabelsTextSize();
        float left = margins[1];
        float top = margins[0];
        float right = getWidth() - margins[3];
        float bottom = getHeight() - margins[2] - 3 * labelSize;
        canvas.drawColor(renderer.getMarginsColor());

        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (!Double.isNaN(renderer.getYAxisMin())) {
            minY = renderer.getYAxisMin();
        }
        if (!Double.isNaN(renderer.getYAxisMax())) {
            maxY = renderer.getYAxisMax();
        }
        if (minX > maxX) {
            return;
        }
        // A flat range still draws: the line then lies across the middle.
        double spanX = maxX > minX ? maxX - minX : 2;
        double spanY = maxY > minY ? maxY - minY : 2;
        double baseX = maxX > minX ? minX : minX - 1;
        double baseY = maxY > minY ? minY : minY - 1;

        if (renderer.isShowAxes()) {
            paint.setColor(renderer.getAxesColor());
            paint.setStrokeWidth(1);
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getXLabelsColor());
        paint.setTextSize(labelSize);
        paint.setTextAlign(renderer.getXLabelsAlign());
        if (renderer.getTextTypeface() != null) {
            paint.setTypeface(renderer.getTextTypeface());
        }
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            float x = (float) (left + (label.getKey() - baseX) / spanX * (right - left));
            float y = bottom + labelSize;
            for (String line : label.getValue().split("\n")) {
                canvas.drawText(line, x, y, paint);
                y += labelSize;
            }
        }

        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = s < renderer.getSeriesRendererCount()
                    ? (XYSeriesRenderer) renderer.getSeriesRendererAt(s) : new XYSeriesRenderer();
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            float lastX = 0, lastY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - baseX) / spanX * (right - left));
                float y = (float) (bottom - (series.getY(i) - baseY) / spanY * (bottom - top));
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                // Each point is drawn as a filled circle whatever the series' point style or fill
                // setting, where AChartEngine leaves unfilled points hollow.
                canvas.drawCircle(x, y, renderer.getPointSize(), paint);
                // Values get labels only when a format is set, where AChartEngine falls back to a
                // plain number form.
                if (seriesRenderer.isDisplayChartValues() && seriesRenderer.getChartValuesFormat() != null) {
                    paint.setTextSize(seriesRenderer.getChartValuesTextSize());
                    paint.setTextAlign(seriesRenderer.getChartValuesTextAlign());
                    canvas.drawText(seriesRenderer.getChartValuesFormat().format(series.getY(i)), x, y - 4, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
