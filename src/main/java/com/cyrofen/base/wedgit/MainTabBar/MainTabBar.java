/*
 * Builds a 44dp title bar in code and redraws it from a skin Module each time setConfig runs.
 * setModule, applyConfig, applyModule and bindModule call setConfig directly, and the refresh and
 * update methods go through refresh, which reuses the stored module. The left area holds a back
 * arrow and a city label, chosen by the left option. The centre holds the title plus any views a
 * page adds. The right area is rebuilt as one tappable icon per entrance, tagged with a key taken
 * from its link so pages can show or hide it. Every touch passes through a GestureDetector first,
 * so double taps are reported while children still get their clicks.
 */
package com.cyrofen.base.wedgit.MainTabBar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrofen.base.entity.ServiceConfigEntity;
import com.cyrofen.base.listener.NormalResultCallback;
import com.cyrofen.base.util.RecyclerViewHelper;
import com.cyrofen.base.wedgit.doubleclick.OnDoubleClickListener;
import com.cyrofen.skinlibrary.bean.config.Entrance;
import com.cyrofen.skinlibrary.bean.config.Module;

import java.util.List;

import preference.PreferenceHelper;
import router.Router;

/**
 * The title bar of a main tab page, drawn from its skin Module: background colour(s), a left part
 * (back arrow, city: left_option), the title in the centre (or views a page adds there) and the
 * right entrances, each an icon that opens its link (the share entrance calls the share listener).
 * A double tap on the bar is reported to the OnDoubleClickListener.
 */
public class MainTabBar extends FrameLayout {

    /** The right part: one icon per entrance, found by the entrance's key (its link's host). */
    public static class RightView extends LinearLayout {

        /**
         * Lays entrance icons side by side, centred vertically in the bar's height.
         */
        public RightView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        public View findViewByKey(String key) {
            return findViewWithTag(key);
        }

        /**
         * Does nothing when no icon has the key, so callers may pass keys the current skin lacks.
         */
        public void showEntrance(String key) {
            View view = findViewByKey(key);
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }

        /**
         * GONE, not INVISIBLE, so the remaining icons close up the space.
         */
        public void hideEntrance(String key) {
            View view = findViewByKey(key);
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    private final LinearLayout leftView;
    private final ImageView backView;
    private final TextView cityView;
    private final FrameLayout centerView;
    private final TextView tvTitle;
    private final RightView rightView;
    private final GestureDetector detector;
    /**
     * The last module given to setConfig, null included; refresh redraws from it.
     */
    private Module module;
    /**
     * Called on a double tap anywhere on the bar; may be null.
     */
    private OnDoubleClickListener onDoubleClickListener;
    /**
     * Called when the entrance keyed showsharedialog is tapped; while null, that tap does nothing.
     */
    private OnShareClickListener onShareClickListener;

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp scaled by screen density: at density 3 the bar is at least 132px tall
        // and the back arrow a 132px square.
        float dp = context.getResources().getDisplayMetrics().density;
        int size = (int) (44 * dp);
        setMinimumHeight(size);

        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until setConfig picks a left option that shows it.
        backView.setVisibility(GONE);
        backView.setOnClickListener(v -> {
            // onBackPressed is reached only through an Activity; with any other context the tap
            // does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        cityView = new TextView(context);
        cityView.setVisibility(GONE);
        cityView.setPadding((int) (12 * dp), 0, 0, 0);
        leftView.addView(backView, new LinearLayout.LayoutParams(size, size));
        leftView.addView(cityView);
        // Each part is a child of this FrameLayout placed by gravity, so the centre stays centred
        // on the whole bar whatever the widths of the left and right parts.
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        centerView = new FrameLayout(context);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(0xFF222222);
        tvTitle.setGravity(Gravity.CENTER);
        centerView.addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(centerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        rightView = new RightView(context);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // The detector only watches: dispatchTouchEvent feeds it every event and ignores its
        // result, so returning true here does not stop the normal dispatch to children.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    // ---- the module

    /** Draws the bar from the module (background, left part, title, right entrances). */
    public void setConfig(Module module) {
        // Stored before the null check, so a null module makes later refresh calls do nothing
        // while the bar keeps whatever it last showed.
        this.module = module;
        if (module == null) {
            return;
        }
        // One colour gives a solid background; two or more give a left-to-right gradient, e.g.
        // {"#FF0000", "#0000FF"} runs from red to blue.
        String[] colors = module.getBar_color();
        if (colors != null && colors.length > 0) {
            try {
                if (colors.length == 1) {
                    setBackgroundColor(Color.parseColor(colors[0]));
                } else {
                    // Every colour is parsed into this array before setBackground runs, so one bad
                    // entry means no gradient is applied at all.
                    int[] parsed = new int[colors.length];
                    for (int i = 0; i < colors.length; i++) {
                        parsed[i] = Color.parseColor(colors[i]);
                    }
                    setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, parsed));
                }
            } catch (IllegalArgumentException ignored) {
                // a colour the skin wrote wrongly leaves the background as it was
            }
        }
        // A missing left part counts as option 0, which hides both the back arrow and the city
        // label; 1 and 100 show the arrow, 4 shows the city.
        int leftOption = module.getLeft() == null ? 0 : module.getLeft().getLeft_option();
        backView.setVisibility(leftOption == 1 || leftOption == 100 ? VISIBLE : GONE);
        cityView.setVisibility(leftOption == 4 ? VISIBLE : GONE);
        // The label is filled only when it is shown; with any other option the old text stays on
        // the hidden view.
        if (leftOption == 4) {
            showCity();
        }
        // The title comes from the centre's title, else from the tab name; when both are empty,
        // the text set earlier (or by setTitle) stays. The colour likewise changes only when the
        // module names one that parses.
        if (module.getCenter() != null) {
            if (!TextUtils.isEmpty(module.getCenter().getTitle())) {
                tvTitle.setText(module.getCenter().getTitle());
            } else if (!TextUtils.isEmpty(module.getTab_name())) {
                tvTitle.setText(module.getTab_name());
            }
            try {
                if (!TextUtils.isEmpty(module.getCenter().getTitle_color())) {
                    tvTitle.setTextColor(Color.parseColor(module.getCenter().getTitle_color()));
                }
            } catch (IllegalArgumentException ignored) {
                // keeps the default colour
            }
        } else if (!TextUtils.isEmpty(module.getTab_name())) {
            tvTitle.setText(module.getTab_name());
        }
        // Cleared first so each call, refresh included, rebuilds the icons instead of adding a
        // second set. New icon views replace the old ones, so any reference a page kept to an
        // earlier icon no longer points into the bar.
        rightView.removeAllViews();
        List<Entrance> entrances = module.getRight() == null ? null : module.getRight().getFlat_entrances();
        if (entrances != null) {
            for (Entrance entrance : entrances) {
                rightView.addView(makeEntrance(entrance));
            }
        }
    }

    /**
     * Builds one 40dp icon. The icon name is looked up as a mipmap, then as a drawable, in the
     * app's own package; when the name is absent or not found, the system overflow icon is used.
     */
    private View makeEntrance(final Entrance entrance) {
        Context context = getContext();
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        // Each entrance is a RightIconWithDot (pages cast it to show a dot or change the icon).
        com.cyrofen.base.wedgit.RightIconWithDot icon = new com.cyrofen.base.wedgit.RightIconWithDot(context);
        icon.getIconView().setScaleType(ImageView.ScaleType.CENTER);
        int res = 0;
        if (entrance.getIcon() != null) {
            res = context.getResources().getIdentifier(entrance.getIcon(), "mipmap", context.getPackageName());
            if (res == 0) {
                res = context.getResources().getIdentifier(entrance.getIcon(), "drawable", context.getPackageName());
            }
        }
        if (res != 0) {
            icon.setIconResource(res);
        } else {
            icon.setIconResource(android.R.drawable.ic_menu_more);
        }
        try {
            if (!TextUtils.isEmpty(entrance.getTintColor())) {
                icon.setIconColorFilter(Color.parseColor(entrance.getTintColor()));
            }
        } catch (IllegalArgumentException ignored) {
            // keeps the icon's own colour
        }
        String direct = entrance.getDirect() == null ? "" : entrance.getDirect();
        String key = direct;
        int scheme = direct.indexOf("://");
        if (scheme >= 0) {
            key = direct.substring(scheme + 3);
            int end = key.indexOf('?');
            if (end >= 0) {
                key = key.substring(0, end);
            }
        }
        icon.setTag(key);
        // Decided once here, so the click handler only tests a boolean. The share listener itself
        // is read at tap time, so it may be set after setConfig.
        final boolean share = "showsharedialog".equals(key);
        icon.setOnClickListener(v -> {
            if (share) {
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick();
                }
            } else if (!TextUtils.isEmpty(direct)) {
                // Any other non-empty link is handed to the Router whole, query included.
                Router.jump(getContext(), direct, 0);
            }
        });
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return icon;
    }

    /**
     * setModule, applyConfig, applyModule and bindModule are other names for setConfig, with no
     * behaviour of their own.
     */
    public void setModule(Module module) {
        setConfig(module);
    }

    public void applyConfig(Module module) {
        setConfig(module);
    }

    public void applyModule(Module module) {
        setConfig(module);
    }

    public void bindModule(Module module) {
        setConfig(module);
    }

    /** Draws the bar again from its module (after the user or the skin changed). */
    public void refresh() {
        setConfig(module);
    }

    /**
     * refreshState, updateState and the user-info methods below are other names for refresh.
     */
    public void refreshState() {
        refresh();
    }

    public void updateState() {
        refresh();
    }

    public void refreshUserInfo() {
        refresh();
    }

    public void refreshUserState() {
        refresh();
    }

    public void updateUserInfo() {
        refresh();
    }

    // ---- parts

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Overwritten by the next setConfig whenever the module has a centre title or a tab name.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public View getBackView() {
        return backView;
    }

    public FrameLayout getCenterView() {
        return centerView;
    }

    public RightView getRightView() {
        return rightView;
    }

    /** Adds a view (e.g. tabs) to the centre; the title is hidden while such views are there. */
    public void addCenterView(View view, ViewGroup.LayoutParams layoutParams) {
        // A view can have only one parent, so it is detached from any earlier one first; otherwise
        // addView would throw IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        centerView.addView(view, layoutParams);
        tvTitle.setVisibility(GONE);
    }

    public void removeCenterViewWithTag(Object tag) {
        View view = centerView.findViewWithTag(tag);
        if (view != null) {
            centerView.removeView(view);
        }
        // The title was added first and is never removed, so a count of one means no added view is
        // left and the title is shown again.
        if (centerView.getChildCount() == 1) {
            tvTitle.setVisibility(VISIBLE);
        }
    }

    /** The area chosen (select_name), else the site's default area, as the city button's label. */
    private void showCity() {
        // The saved select_name preference wins; only when it is empty is the service config
        // loaded to fall back on the default area.
        String name = PreferenceHelper.getInstance().getString("select_name", "");
        if (!TextUtils.isEmpty(name)) {
            cityView.setText(name);
            return;
        }
        // The label is set in the callback, so it keeps its previous text until the load reports
        // success; a missing default area blanks it.
        RecyclerViewHelper.getInstance().loadServiceConfig(new NormalResultCallback<Boolean>() {
            @Override
            public void onSuc(Boolean result) {
                ServiceConfigEntity.AreaItem area = RecyclerViewHelper.getInstance().getDefaultArea();
                cityView.setText(area == null ? "" : area.getName());
            }
        });
    }

    /**
     * The city label has no click handler of its own; the page supplies one here.
     */
    public void setOnCityClickListener(OnClickListener listener) {
        cityView.setOnClickListener(listener);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.onShareClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector before normal dispatch, whether or not a child handles
        // it, so double taps on the title or icons also count.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
