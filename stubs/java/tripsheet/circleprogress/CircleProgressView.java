/*
 * Stand-in for the circle-progress view library the upgrade dialog uses (not served by a registry
 * reached here): a ring filled in proportion to value / maxValue, with a text in its middle.
 */
package tripsheet.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxValue = 100f;
    private float value;
    private String text = "";

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(12f);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(36f);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        text = Math.round(100 * value / maxValue) + "%";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(12f, 12f, getWidth() - 12f, getHeight() - 12f);
        ring.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0f, 360f, false, ring);
        ring.setColor(Color.rgb(21, 101, 192));
        canvas.drawArc(bounds, -90f, 360f * value / maxValue, false, ring);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (label.ascent() + label.descent()) / 2f, label);
    }
}
