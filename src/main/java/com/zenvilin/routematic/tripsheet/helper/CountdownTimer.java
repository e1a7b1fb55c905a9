package com.zenvilin.routematic.tripsheet.helper;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * A pausable countdown driven by handler message 1. remainingMillis > 0 means paused with that
 * much time left.
 */
public abstract class CountdownTimer {

    private final long interval;
    private long millisLeft;
    private long stopTime;
    private long remainingMillis;
    private boolean running;

    /**
     * Handler() binds to the looper of the thread that constructs the timer, so that thread needs
     * a looper. Ticks and onFinish run on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                long millisLeft = getRemainingTime();

                if (millisLeft <= 0) {
                    cancel();
                    onFinish();
                } else if (millisLeft < interval) {
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    long delay;

                    // Skips missed ticks. If onTick takes 2500 ms with a 1000 ms interval, delay
                    // goes -1500, then -500, then 500.
                    for (delay = interval - (SystemClock.elapsedRealtime() - lastTickStart); delay < 0; delay += interval) {
                    }

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     * @param millisLeft The number of millis in the future from the call
     *                   to {@link #start()} until the countdown is done.
     * @param interval   The interval along the way to receive
     *                   {@link #onTick(long)} callbacks.
     * @param running    Whether {@link #start()} also resumes the countdown.
     */
    public CountdownTimer(long millisLeft, long interval, boolean running) {
        this.millisLeft = millisLeft;
        this.interval = interval;
        this.running = running;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Only removes pending messages. remainingMillis is untouched, so a paused timer still
        // reports paused.
        handler.removeMessages(1);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountdownTimer start() {
        // A zero or negative duration calls onFinish at once, and nothing is scheduled.
        if (millisLeft <= 0) {
            onFinish();
        } else {
            remainingMillis = millisLeft;
        }

        // With running false, start only arms the countdown. resume starts it.
        if (running) resume();

        return this;
    }

    /**
     * Returns whether CountdownTimer is paused or not
     */
    public boolean isPaused() {
        return remainingMillis > 0;
    }

    /**
     * Resume the CountdownTimer
     */
    public void resume() {
        if (isPaused()) {
            millisLeft = remainingMillis;
            // stopTime uses elapsedRealtime, so wall-clock changes do not move the end.
            stopTime = SystemClock.elapsedRealtime() + millisLeft;

            Handler timerHandler = handler;
            timerHandler.sendMessage(timerHandler.obtainMessage(1));
            // Clearing remainingMillis makes getRemainingTime switch to the stopTime calculation.
            remainingMillis = 0;
        }
    }

    public long getRemainingTime() {
        long remainingTime = 0;

        if (isPaused()) {
            remainingTime = remainingMillis;
        } else {
            remainingTime = stopTime - SystemClock.elapsedRealtime();
            // Clamped so that an overdue timer reports 0, never a negative value.
            if (remainingTime < 0) {
                remainingTime = 0;
            }
        }

        return remainingTime;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();
}
