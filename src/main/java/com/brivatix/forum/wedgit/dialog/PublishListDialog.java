/*
 * Full-screen DialogFragment showing a four-column grid of entrance items under a header with the
 * current day, weekday and month/year. The caller fills the grid with setEntrances and opens it
 * with showDialog. showDialog stores the Activity and schedules the entry animations 50 ms later
 * on the shared handler: the grid slides up with an overshoot, the close icon rotates, and the
 * header fades in. Tapping the background runs a short exit animation and then dismisses.
 * onDestroyView cancels pending handler work, unbinds the views and empties the entrance list, so
 * entrances must be set again before the next show.
 */
package com.brivatix.forum.wedgit.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.PublishListDialogRecyclerAdapter;
import com.brivatix.forum.entity.EntranceEntity;
import com.cyrofen.base.wedgit.Rotate3dAnimation;
import com.cyrofen.skinlibrary.bean.config.Entrance;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishListDialog extends DialogFragment implements View.OnClickListener{
    public boolean entering;
    public boolean exiting;
    public boolean ready;
    public boolean closing;
    public static final String TAG = "PublishListDialog";
    /**
     * Shared by the entry animations and the delayed dismiss. onDestroyView removes all of its
     * pending runnables so none of them touch unbound views.
     */
    public Handler handler = new Handler();
    @BindView(R.id.rl_close)
    FrameLayout rlClose;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rel_bg)
    RelativeLayout relBg;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    /**
     * Released in onDestroyView.
     */
    public Unbinder unbinder;
    public PublishListDialogRecyclerAdapter adapter;
    /**
     * Set by showDialog and read by the close-icon rotation and the exit-height calculation, so
     * the dialog should be opened through showDialog.
     */
    public Activity activity;
    /**
     * The list object handed to the adapter. setEntrances refills it and onDestroyView empties it.
     */
    public List<EntranceEntity> entities = new ArrayList<>();
    public boolean dismissing;
    public Animation scaleAnim;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated layout is wrapped in a new FrameLayout, and that wrapper is what the
        // fragment returns.
        FrameLayout convertView = null;
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_publish_list, null, false);
            convertView = new FrameLayout(getContext());
            convertView.addView(view);
            unbinder = ButterKnife.bind(PublishListDialog.this, view);

            Date date = new Date();
            // The header texts use the default locale: a two-digit day of month, the full weekday
            // name, then MM/yyyy.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
            String format = simpleDateFormat.format(date);
            tvDay.setText(format);

            SimpleDateFormat simpleWeek = new SimpleDateFormat("EEEE");
            String week = simpleWeek.format(date);
            tvWeek.setText(week);

            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy");
            String dateStr = dateFormat.format(date);
            tvDate.setText(dateStr);
            scaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_big_slow);
            scaleAnim.setFillAfter(true);

            relBg.setOnClickListener(this);

            mRcList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRcList.setHasFixedSize(true);

            adapter = new PublishListDialogRecyclerAdapter(entities,getContext(),this);
            mRcList.setAdapter(adapter);
            mRcList.setLayoutManager(new GridLayoutManager(getContext(),4){
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }

                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });

        } catch (Exception e) {

        }
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        entities.clear();
    }

    /**
     * Window setup runs before super.onStart, where the dialog is shown. This way the full-screen
     * size, bottom gravity and transparent background apply from the first frame.
     */
    @Override
    public void onStart() {
        setupWindow(getDialog());
        super.onStart();
    }

    public void setupWindow(Dialog d) {
        try {
            if (d == null || d.getWindow() == null) {
                return;
            }
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // w/h
            d.getWindow().setGravity(Gravity.BOTTOM);
            d.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);

            d.setCanceledOnTouchOutside(true);

            // Replaces the theme's window background with a color whose alpha is 0, making it
            // fully transparent.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.FullScreenDialogTheme);

    }

    /**
     * Replaces the list contents, wrapping each Entrance in an EntranceEntity with cancel set to
     * false. The adapter sees the changes only through the shared list; nothing here notifies it.
     */
    public void setEntrances(List<Entrance> entrances) {
        entities.clear();
        for (int i = 0; i < entrances.size(); i++) {
            EntranceEntity entranceEntity = new EntranceEntity();
            entranceEntity.setCancel(false);
            entranceEntity.setEntrance(entrances.get(i));
            entities.add(entranceEntity);
        }
    }

    /**
     * activity is stored first because the animations use it. show() only commits
     * a fragment transaction, so the animations wait 50 ms for the views to exist.
     */
    public void showDialog(FragmentManager fm, Activity activity) {
        this.activity = activity;
        this.show(fm, TAG);
        animateIn();
        fadeInTitle();
    }

    public final void animateIn() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Slides the grid from 600 px below its place back to 0 over 300 ms; the evaluator
                // adds the overshoot.
                ValueAnimator valueAnimator = ObjectAnimator.ofFloat(mRcList, "translationY", 600, 0);
                valueAnimator.setDuration(300);
                OvershootEvaluator overshootEvaluator = new OvershootEvaluator();
                // This value cancels out inside OvershootEvaluator, because evaluate multiplies
                // the fraction by it and ease divides by it again. It only has to be non-zero.
                overshootEvaluator.setDuration(150);
                valueAnimator.setEvaluator(overshootEvaluator);
                valueAnimator.start();
                // post() waits until the icon is laid out, so its width and height give a real
                // center point for the rotation.
                iv_close.post(new Runnable() {
                    @Override
                    public void run() {
                        float centerX = iv_close.getWidth() / 2.0F;
                        float centerY = iv_close.getHeight() / 2.0F;

                        Rotate3dAnimation rotation =
                                new Rotate3dAnimation(activity, 0, -45, centerX, centerY, true, 2);
                        rotation.setDuration(300);
                        rotation.setFillAfter(true);

                        rotation.setInterpolator(new LinearInterpolator());

                        iv_close.startAnimation(rotation);
                    }
                });
            }
        }, 50);

    }

    /**
     * Maps the animator's fraction to a value that passes the end value and then settles back on
     * it. With start 600 and end 0: fraction 0 gives 600, fraction 0.8 gives t = -0.2 and 600 -
     * 600 × 1.0465 ≈ -28, and fraction 1 gives 0.
     */
    public class OvershootEvaluator implements TypeEvaluator<Float> {
        public final float overshoot = 1.70158f;
        public float duration = 0f;

        /**
         * Calculate overshoot
         *
         * @param time       current time
         * @param b          start value
         * @param c          delta (end - start)
         * @param d          duration
         * @return The value of the parameter being animation at the current time.
         */
        public Float ease(float time, float b, float c, float d) {
            // t runs from -1 at the start to 0 at the end. With duration left at its default of 0,
            // the division yields NaN, so setDuration must be called before the animation runs.
            float t = (time / d) - 1;
            return (c * (t * t * ((overshoot + 1) * t + overshoot) + 1) + b);
        }

        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            float time = fraction * duration;
            return ease(time, startValue, endValue - startValue, duration);
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }
    }

    public final void fadeInTitle() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fades the header in over 300 ms on the same 50 ms delay as the grid.
                ValueAnimator valueAnimator = ObjectAnimator.ofFloat(rlTop, "alpha", 0f, 1f);
                valueAnimator.setDuration(300);
                valueAnimator.start();
            }
        }, 50);
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils reports a repeat tap within 300 ms, so rapid taps do not
        // start the exit twice.
        if (ClickUtils.isFastClick(300)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rel_bg:
                dismissWithAnimation();
                break;
        }
    }

    public final void dismissWithAnimation() {
        int duration = 0;
        int diff = 100;
        // The slide distance runs from the list's top to 100 px beyond the screen height. For
        // example, a screen height of 2000 and a list top of 1200 give 2000 - 1200 + 100 = 900 px.
        int height = DensityUtils.getScreenHeight(activity) - mRcList.getTop() + diff;
        ValueAnimator viewFadeOutAnim1 = ObjectAnimator.ofFloat(mRcList, "translationY", 0, height);
        duration = 60;
        viewFadeOutAnim1.setDuration(duration);

        ValueAnimator viewFadeOutAnim2 = ObjectAnimator.ofFloat(relBg, "alpha", 1f, 0f);
        viewFadeOutAnim2.setDuration(20);
        ValueAnimator viewFadeOutAnim3 = ObjectAnimator.ofFloat(mRcList, "alpha", 1f, 0.8f);
        viewFadeOutAnim3.setDuration(duration);
        // All three animators start together. The background fade ends after 20 ms, while the
        // slide and the list fade end after 60 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(viewFadeOutAnim1).with(viewFadeOutAnim2).with(viewFadeOutAnim3);
        animatorSet.start();


        // Dismisses 10 ms after the 60 ms animations end, hiding the grid first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRcList.setVisibility(View.INVISIBLE);
                dismiss();

            }
        }, duration + 10);


    }

}
