/*
 * Drags the card child left with a ViewDragHelper, by at most the width of the actions child
 * behind it, and settles it fully open or fully closed. open and close do the same from code,
 * either animated or at once. The opened flag keeps the last target so onLayout can restore it
 * after each layout pass. Every move goes through setState, which tells the listener only on a
 * real change.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Row of a trip card: its last child (the card) slides left under the finger to show the first
 * child (the accept / reject actions) lying behind it at the end. Drag states are reported as
 * STATE_CLOSE 0, STATE_CLOSING 1, STATE_OPEN 2, STATE_OPENING 3 and STATE_DRAGGING 4.
 */
public class SwipeRevealLayout extends FrameLayout {

    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    private final ViewDragHelper dragHelper;
    private View mainView;
    private View secondaryView;
    private boolean lockDrag = false;
    /**
     * Target of the last release or open/close call. It is set before any settle ends, so it can
     * differ from the card's position while the card moves.
     */
    private boolean opened = false;
    /**
     * Stays false until the first layout pass. Before that the children have no width, range() is
     * 0 and moveTo skips the animation.
     */
    private boolean laidOut = false;
    private int state = STATE_CLOSE;
    private DragStateChangeListener dragStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the card can be grabbed, so the actions child never moves. While locked,
                // every capture is refused.
                return !lockDrag && child == mainView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the card's left edge between -range() and 0. With actions 200 px wide, a
                // drag to -250 stops at -200 and a drag to 30 stops at 0.
                return Math.max(-range(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // Reported as the card's horizontal drag range; when it is 0 the clamp above also
                // pins the card at 0.
                return range();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // A leftward fling opens and any rightward fling closes. With no velocity the card
                // opens once past half the range: with range 200 it opens at left -120 and closes
                // at -80.
                boolean open = xvel < 0 || (xvel == 0 && child.getLeft() < -range() / 2);
                opened = open;
                dragHelper.settleCapturedViewAt(open ? -range() : 0, child.getTop());
                setState(open ? STATE_OPENING : STATE_CLOSING);
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int dragState) {
                if (dragState == ViewDragHelper.STATE_DRAGGING) {
                    setState(STATE_DRAGGING);
                } else if (dragState == ViewDragHelper.STATE_IDLE) {
                    // Reads the card's real position instead of trusting opened, so a settle cut
                    // short by abort reports where the card actually stopped.
                    opened = mainView != null && mainView.getLeft() < 0;
                    setState(opened ? STATE_OPEN : STATE_CLOSE);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child lies behind and the last one on top; with a single child both are the
        // same view, which range() treats as 0.
        secondaryView = getChildAt(0);
        mainView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
        // FrameLayout puts every child back at its unshifted position, so an open card is shifted
        // again by the gap to -range(), for example from 0 to -200.
        if (opened && mainView != null) {
            mainView.offsetLeftAndRight(-range() - mainView.getLeft());
        }
    }

    private int range() {
        return secondaryView == null || secondaryView == mainView ? 0 : secondaryView.getWidth();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (dragStateChangeListener != null) {
                dragStateChangeListener.onDragStateChanged(newState);
            }
        }
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        opened = open;
        int target = open ? -range() : 0;
        if (animation && laidOut && mainView != null) {
            setState(open ? STATE_OPENING : STATE_CLOSING);
            // smoothSlideViewTo returns false when the card is already at the target, so the final
            // state is set at once instead of after a settle.
            if (dragHelper.smoothSlideViewTo(mainView, target, mainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                setState(open ? STATE_OPEN : STATE_CLOSE);
            }
        } else {
            dragHelper.abort();
            if (mainView != null) {
                mainView.offsetLeftAndRight(target - mainView.getLeft());
            }
            setState(open ? STATE_OPEN : STATE_CLOSE);
            requestLayout();
        }
    }

    public boolean isOpened() {
        // False while opening or dragging; only a finished open counts.
        return state == STATE_OPEN;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    /** True while the layout has not had its size yet, so a state set now shows only after a layout pass. */
    public boolean shouldRequestLayout() {
        return !laidOut;
    }

    /** Stops a slide in progress where it is. */
    public void abort() {
        dragHelper.abort();
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        dragStateChangeListener = listener;
    }

    @Override
    public void computeScroll() {
        // The true argument posts the idle callback instead of running it inside this draw pass.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onInterceptTouchEvent(event);
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Claiming every event keeps the rest of the gesture coming to this view and its helper.
        return true;
    }
}
