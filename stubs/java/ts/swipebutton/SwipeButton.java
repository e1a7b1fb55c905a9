// Stand-in for the swipe-button library's SwipeButton (package ts.swipebutton), which no registry
// serves: a track with a sliding knob; dragging the knob to the far end calls the OnActiveListener,
// letting go earlier slides it back.
package ts.swipebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SwipeButton extends FrameLayout {
    private final TextView knob;
    private OnActiveListener listener;
    private float downX;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        knob = new TextView(context);
        knob.setText(">>");
        knob.setTextColor(Color.WHITE);
        knob.setGravity(Gravity.CENTER);
        knob.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        addView(knob, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        knob.setPadding(48, 0, 48, 0);
    }

    public void setOnActiveListener(OnActiveListener listener) {
        this.listener = listener;
    }

    public void setButtonBackground(Drawable drawable) {
        knob.setBackground(drawable);
    }

    /** Slides the knob back to the start, ready for another swipe. */
    public void toggleState() {
        knob.setTranslationX(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float end = Math.max(0, getWidth() - knob.getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                knob.setTranslationX(Math.min(end, Math.max(0, event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getX() - downX > 0 && knob.getTranslationX() >= end * 0.9f) {
                    knob.setTranslationX(end);
                    if (listener != null) listener.onActive();
                } else {
                    toggleState();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
