/*
 * Runs a countdown by posting one message at a time to a main-looper Handler. start records a
 * deadline on the elapsedRealtime clock and queues the first message; each handled message then
 * either calls onFinish or calls onTick and queues the next one. cancel, start and the handler all
 * lock the timer object, so the cancelled flag and the deadline are only touched under one lock,
 * and a tick that is already queued sees the flag and drops out.
 */
package com.brivatix.forum.wedgit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A count-down on the main thread: onTick every countDownInterval with the time left, onFinish at
 * the end. Unlike the platform timer, cancel() also stops a tick already queued, so nothing fires
 * after cancel; start() begins again from the full time.
 */
public abstract class CountDownTimer2 {

    private static final int MSG = 1;

    private final long millisInFuture;
    private final long countdownInterval;
    private long stopTimeInFuture;
    private boolean cancelled = false;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }

    public final synchronized CountDownTimer2 start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            // With no time to count, onFinish runs at once on the calling thread and no message is
            // queued.
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeMessages(MSG);
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer2.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // onTick may call cancel, which removes queued messages but cannot stop the
                    // send below, so the flag is checked again here.
                    if (cancelled) {
                        return;
                    }
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;
                    if (millisLeft < countdownInterval) {
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        delay = countdownInterval - lastTickDuration;
                        // When onTick takes longer than an interval, whole intervals are skipped:
                        // an interval of 1000 and a tick of 2500 ms give -1500, then -500, then a
                        // 500 ms wait.
                        while (delay < 0) {
                            delay += countdownInterval;
                        }
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
