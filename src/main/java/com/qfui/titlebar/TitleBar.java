/*
 * Builds a fixed title bar in code: a 44 dp back button at the start, a centred container holding
 * either the bold title text or a caller's view, and a hidden image button at the end. The back
 * button calls onBackPressed on the hosting Activity. Every touch is also fed to a
 * GestureDetector, so a double tap reaches the listener while the children still get their events.
 */
package com.qfui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A simple title bar: a back arrow on the left (closes the screen), a centre area holding the
 * title or a custom view (its container has the id rl_center_container), an image button on the
 * right. A double tap on the bar is reported to the DoubleClickListener.
 */
public class TitleBar extends RelativeLayout {

    public interface DoubleClickListener {
        void onDoubleClick();
    }

    private final ImageView ivBack;
    private final RelativeLayout centerContainer;
    private final TextView tvCenterTitle;
    private final ImageView ivRightImage;
    private DoubleClickListener doubleClickListener;
    private final GestureDetector detector;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp truncated to pixels, e.g. 121 px at density 2.75; used for both buttons and the
        // minimum height.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        ivBack = new ImageView(context);
        ivBack.setImageResource(android.R.drawable.ic_menu_revert);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backLp = new LayoutParams(size, size);
        backLp.addRule(ALIGN_PARENT_START);
        backLp.addRule(CENTER_VERTICAL);
        addView(ivBack, backLp);
        ivBack.setOnClickListener(v -> {
            // Acts only when the context is an Activity instance; with any other context the tap
            // does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });

        centerContainer = new RelativeLayout(context);
        // Looks up an id resource by this name in the app's package. getIdentifier returns 0 when
        // there is none, and then a generated id is used, so the container always has a nonzero
        // id.
        int id = context.getResources().getIdentifier("rl_center_container", "id", context.getPackageName());
        centerContainer.setId(id != 0 ? id : View.generateViewId());
        // The container wraps its content's width, fills the bar's height and is centred in it.
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        centerLp.addRule(CENTER_IN_PARENT);
        addView(centerContainer, centerLp);
        tvCenterTitle = new TextView(context);
        tvCenterTitle.setTextSize(17);
        tvCenterTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvCenterTitle.setGravity(Gravity.CENTER);
        tvCenterTitle.setTextColor(0xFF222222);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        centerContainer.addView(tvCenterTitle, titleLp);

        ivRightImage = new ImageView(context);
        ivRightImage.setImageResource(android.R.drawable.ic_menu_share);
        ivRightImage.setScaleType(ImageView.ScaleType.CENTER);
        // Stays hidden until a caller shows it through getIvRightImage.
        ivRightImage.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(size, size);
        rightLp.addRule(ALIGN_PARENT_END);
        rightLp.addRule(CENTER_VERTICAL);
        addView(ivRightImage, rightLp);

        setMinimumHeight(size);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                // The return value is ignored at the dispatch below, so the tap still reaches the
                // children.
                return true;
            }
        });
    }

    public void setCenterTitle(String title) {
        // The title view is added back because setCenterView may have removed it.
        centerContainer.removeAllViews();
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        centerContainer.addView(tvCenterTitle, titleLp);
        tvCenterTitle.setText(title);
    }

    /** Puts a custom view (e.g. tabs) in the centre instead of the title. */
    public void setCenterView(View view) {
        centerContainer.removeAllViews();
        // A view can have only one parent, and addView throws otherwise, so the view is detached
        // first.
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        centerContainer.addView(view, lp);
    }

    public ImageView getIvRightImage() {
        return ivRightImage;
    }

    public void setOnRightClickListener(OnClickListener listener) {
        ivRightImage.setOnClickListener(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children do; its result is ignored, so normal
        // dispatch is unchanged.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
