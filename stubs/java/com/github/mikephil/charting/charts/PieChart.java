/*
 * Stand-in for the MPAndroidChart chart library (not served by Maven Central; see README): only the
 * pie chart members the driver stats screen calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private ChartData<IPieDataSet> data;
    private boolean usePercentValues, drawHole = true, drawSlicesUnderHole, drawEntryLabels = true, rotationEnabled = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(28f);
    }

    public void setData(ChartData<IPieDataSet> data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** No animation in this stand-in: the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing without data, where MPAndroidChart shows its no-data text.
        if (data == null) {
            return;
        }
        IPieDataSet set = data.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float legendHeight = legend.isEnabled() ? paint.getTextSize() * 1.5f : 0f;
        float size = Math.min(getWidth(), getHeight() - legendHeight);
        oval.set((getWidth() - size) / 2f, 0f, (getWidth() + size) / 2f, size);
        // Only wedges and a bottom legend row are drawn. Unlike MPAndroidChart, the hole, entry
        // labels, percent values, rotation, description and legend alignment set through this
        // class have no effect.
        float start = -90f, x = legend.getXEntrySpace();
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = 360f * set.getEntryForIndex(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep - set.getSliceSpace(), true, paint);
            start += sweep;
            if (legend.isEnabled()) {
                canvas.drawRect(x, getHeight() - legendHeight, x + paint.getTextSize() / 2f, getHeight() - legendHeight / 2f, paint);
                x += paint.getTextSize();
                paint.setColor(Color.DKGRAY);
                String label = set.getEntryForIndex(i).getLabel();
                canvas.drawText(label, x, getHeight() - legendHeight / 2f, paint);
                x += paint.measureText(label) + legend.getXEntrySpace() * 4f;
            }
        }
    }
}
