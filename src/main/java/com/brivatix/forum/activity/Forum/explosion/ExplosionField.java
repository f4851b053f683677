/*
 * Full-window overlay that turns views into explosion animations. Constructing it adds it over the
 * activity's content area. bindClickListeners wires leaf views under a root to explode. explode
 * snapshots a view into a bitmap, builds an ExplosionAnimator for that bitmap and area, and keeps
 * it in explosions while it runs. onDraw draws every animator in that list. A listener fades the
 * source view out at start and back in at end, then drops the animator from the list.
 */
package com.brivatix.forum.activity.Forum.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import explosion.ExplosionAnimator;

import java.util.ArrayList;

public class ExplosionField extends View {

    public static final String TAG = "ExplosionField";

    /**
     * One canvas shared by all instances; createBitmapFromView synchronizes on it so concurrent
     * snapshots cannot swap its bitmap mid-draw.
     */
    public static final Canvas SHARED_CANVAS = new Canvas();

    /**
     * Animators currently running: added in explode, removed when each ends, drawn on every
     * onDraw.
     */
    public ArrayList<ExplosionAnimator> explosions;
    public OnClickListener onClickListener;
    public Context context;

    public ExplosionField(Context context) {
        super(context);
        init(context);
    }

    public ExplosionField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Created lazily once and reused, so every bound view shares the same listener instance.
     */
    private OnClickListener getOnClickListener() {
        if (onClickListener == null) {
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    explode(v);
                }
            };
        }
        return onClickListener;
    }

    /**
     * Recursively sets the explode click listener on every leaf view.
     */
    public void bindClickListeners(View view) {
        // Only non-group views receive the listener; a ViewGroup with no children gets nothing.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            final int N = group.getChildCount();
            for (int i = 0; i < N; ++i) {
                bindClickListeners(group.getChildAt(i));
            }
        } else {
            view.setClickable(true);
            view.setOnClickListener(getOnClickListener());
        }
    }

    public final void attachToActivity(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        decorView.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Child VIEW UI layer drawing
     */
    public final Bitmap createBitmapFromView(View view) {//convert to bitmap
        // The view must already be laid out, since Bitmap.createBitmap rejects a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            synchronized (SHARED_CANVAS) {
                SHARED_CANVAS.setBitmap(bitmap);
                view.draw(SHARED_CANVAS);
                // Detaching the bitmap leaves the shared canvas holding no reference to this
                // snapshot.
                SHARED_CANVAS.setBitmap(null);
            }
        }
        return bitmap;
    }

    /**
     * Explosion animation
     */
    public void explode(final View view) {
        Rect rect = new Rect();
        // Window bounds of the visible part of the view, moved into this overlay's own coordinates
        // (it sits in the content area, below the status bar), used as the explosion's origin area.
        view.getGlobalVisibleRect(rect);
        int[] location = new int[2];
        getLocationInWindow(location);
        // Example: overlay at window y=75 and view visible from y=300 to 400 gives a rect from 225
        // to 325 in overlay coordinates.
        rect.offset(-location[0], -location[1]);
        Bitmap bitmap = createBitmapFromView(view);
        ExplosionAnimator explosion = new ExplosionAnimator(this, bitmap, rect);
        explosions.add(explosion);
        explosion.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Hides the real view while its bitmap copy animates, fading over 150 ms.
                view.animate().alpha(0f).setDuration(150).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().alpha(1f).setDuration(150).start();
                // The animation passed here is the ExplosionAnimator added above, so this removes
                // that exact entry.
                explosions.remove(animation);
            }
        });
        explosion.start();
    }

    public final void init(final Context context) {
        this.context = context;
        explosions = new ArrayList<>();
        // The context must be an Activity or this cast throws; both constructors run this, so
        // every instance, including inflated ones, adds itself to the content area.
        attachToActivity((Activity) getContext());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (ExplosionAnimator explosion : explosions) {
            explosion.draw(canvas);
        }
    }
}
