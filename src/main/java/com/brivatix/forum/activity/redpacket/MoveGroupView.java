package com.brivatix.forum.activity.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moves the red packet page's body (the view given to setup) between its closed place and its open
 * place lower down, where the story banner above it shows; the state listener follows the move
 * (onProgress gets the cover's alpha: 1 closed, 0 open). Modes: 0 body raised by offset, 1 body in
 * its place, 2 the page has a story and starts open (closed lifts the body by 30% of the screen).
 * This view itself draws nothing.
 */
public class MoveGroupView extends View {

    /** Told when a move starts, how far it is, and when the body arrived open or closed. */
    public interface ViewStateListener {
        void onStart();

        void onProgress(float alpha);

        void close();

        void open();
    }

    private static final long DURATION = 300;

    private View target;
    private float closedY;
    private float openY;
    private boolean opened;
    private ValueAnimator animator;
    private ViewStateListener listener;

    public MoveGroupView(Context context) {
        super(context);
    }

    public MoveGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(View target, int mode, int offset) {
        this.target = target;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (mode == 2) {
            openY = 0;
            closedY = -screenHeight * 0.3f;
            opened = true;
        } else {
            closedY = offset;
            openY = offset + screenHeight * 0.3f;
            opened = false;
        }
        target.setTranslationY(opened ? openY : closedY);
    }

    public void setViewStateListener(ViewStateListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return opened;
    }

    public void open() {
        move(true);
    }

    public void close() {
        move(false);
    }

    private void move(final boolean toOpen) {
        if (target == null || (animator != null && animator.isRunning())) {
            return;
        }
        final float from = target.getTranslationY();
        final float to = toOpen ? openY : closedY;
        if (listener != null) {
            listener.onStart();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            target.setTranslationY(from + (to - from) * f);
            if (listener != null) {
                listener.onProgress(toOpen ? 1f - f : f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                opened = toOpen;
                if (listener != null) {
                    if (toOpen) {
                        listener.open();
                    } else {
                        listener.close();
                    }
                }
            }
        });
        animator.start();
    }
}
