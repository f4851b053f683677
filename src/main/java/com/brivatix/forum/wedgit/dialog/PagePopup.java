/*
 * Shows a screen-wide list of page numbers dropped below an anchor view and reports the page the
 * user taps. showAt loads the count and current page into the inner adapter, sizes the popup to at
 * most nine 45dp rows, tells the listener onShow, then slides the content down into place. A row
 * tap passes its 1-based page to onPageSelected and calls the overridden dismiss. That dismiss
 * slides the content up and runs the real dismiss only after 300ms, and the window's dismiss
 * listener then forwards onDismiss. The window callback and every row click share the one listener
 * field.
 */
package com.brivatix.forum.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.DensityUtils;

public class PagePopup extends PopupWindow {
    private Context context;
    private RecyclerView pageRecyclerView;
    private PageAdapter pageAdapter;
    /**
     * Row height in pixels (45dp); showAt computes the popup height from it rather than measuring
     * the rows.
     */
    private int itemHeight;
    private PageSelectListener listener;
    /**
     * Number of rows shown before the list has to scroll.
     */
    public static final int MAX_VISIBLE_PAGES = 9;
    /**
     * Matches ANIM_DURATION, so the window is removed just as the slide-out animation ends.
     */
    public static final int DISMISS_DURATION = 300;
    public static final int ANIM_DURATION = 300;

    public interface PageSelectListener {
        void onPageSelected(int index);

        void onDismiss();

        void onShow();
    }

    public PagePopup(Context context) {
        super(context);
        this.context = context;
        this.itemHeight = DensityUtils.dp2px(context, 45.0f);
        initView();
    }

    private void initView() {
        View pagePopup = LayoutInflater.from(context).inflate(R.layout.dialog_forum_select_page, null, false);
        setContentView(pagePopup);

        // Zero turns off the window animation, leaving only the slide animations on the content
        // view.
        setAnimationStyle(0);
        // An empty ColorDrawable is transparent; giving the popup a background lets outside
        // touches dismiss it on older Android versions.
        ColorDrawable dw = new ColorDrawable();
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setFocusable(true);
        // Fires only when the real dismiss runs, which is the delayed super.dismiss call, not when
        // the overridden dismiss starts.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        pageRecyclerView = pagePopup.findViewById(R.id.recyclerView);
        pageAdapter = new PageAdapter();
        pageRecyclerView.setAdapter(pageAdapter);
        pageRecyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * currentPage is 1-based. Height example with 45dp rows: pageCount 4 gives 4 × 45 = 180dp;
     * pageCount 20 exceeds 9, so the height is 9 × 45 = 405dp and the remaining rows scroll.
     */
    public void showAt(int pageCount, int currentPage, View view) {
        pageAdapter.setPageCount(pageCount);
        pageAdapter.setCurrentPage(currentPage);
        int h = pageAdapter.getPageCount() > MAX_VISIBLE_PAGES ? MAX_VISIBLE_PAGES * itemHeight : pageAdapter.getPageCount() * itemHeight;
        setHeight(h);
        setWidth(DensityUtils.getScreenWidth(context));
        // Rebinds every row so the new count and highlight appear.
        pageAdapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onShow();
        }
        showAsDropDown(view);
        // Starts the content one popup height above its place and moves it down to 0. It uses the
        // height just set, so it must come after setHeight.
        getContentView().startAnimation(createSlideInAnimation(context, -getHeight()));

    }

    @Override
    public void dismiss() {
        // Slides the content up by its own height, and fillAfter keeps it there until the window
        // is removed.
        getContentView().startAnimation(createSlideOutAnimation(context, -getHeight()));
        // The real dismiss waits for the animation; otherwise the window would vanish before the
        // slide plays.
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PagePopup.super.dismiss();
            }
        }, DISMISS_DURATION);
    }

    /**
     * Fade helpers: 300ms alpha animations whose fillAfter keeps the final opacity.
     */
    public Animation createFadeInAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        Animation fadeIn;
        fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(ANIM_DURATION);
        set.addAnimation(fadeIn);
        return set;
    }

    public Animation createFadeOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        Animation fadeIn;
        fadeIn = new AlphaAnimation(1f, 0f);
        fadeIn.setDuration(ANIM_DURATION);
        set.addAnimation(fadeIn);
        return set;
    }

    /**
     * fromY is an offset in pixels from the view's own position.
     */
    private Animation createSlideInAnimation(Context context, int fromY) {
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        Animation animation = new TranslateAnimation(0, 0, fromY, 0);
        animation.setDuration(ANIM_DURATION);
        set.addAnimation(animation);
        return set;
    }

    /**
     * 从y轴的0点移动到 toY
     */
    private Animation createSlideOutAnimation(Context context, int toY) {
        // Example: toY of −300 ends the content 300 pixels above where it started.
        AnimationSet set = new AnimationSet(context, null);
        set.setFillAfter(true);
        Animation animation = new TranslateAnimation(0, 0, 0, toY);
        animation.setDuration(ANIM_DURATION);
        set.addAnimation(animation);
        return set;
    }


    /**
     * Holds only a count and a 1-based current page; it builds pageCount rows, positions 0 to
     * pageCount − 1.
     */
    private class PageAdapter extends RecyclerView.Adapter {
        /**
         * Defaults to one page until showAt sets the real count.
         */
        private int pageCount = 1;
        private int currentPage = 1;

        public int getPageCount() {
            return pageCount;
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            PageViewHolder vh = (PageViewHolder) holder;
            // Position 0 is labelled page 1.
            vh.pageText.setText("第" + (position + 1) + "页");
            // Example: currentPage 3 matches position 2, so the third row gets the icon and the
            // main color, and every other row turns gray with its icon gone.
            if (currentPage == position + 1) {
                vh.selectIcon.setVisibility(View.VISIBLE);
                vh.pageText.setTextColor(ConfigHelper.getColorMainInt(context));
                vh.pageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the 1-based page even when the tapped row is already the current
                        // page.
                        listener.onPageSelected(position + 1);
                        PagePopup.this.dismiss();
                    }
                });
            } else {
                vh.selectIcon.setVisibility(View.GONE);
                vh.pageText.setTextColor(Color.parseColor("#666666"));
                vh.pageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPageSelected(position + 1);
                        PagePopup.this.dismiss();
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching keeps the row layout's own
            // parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.item_forum_page_dialog, parent, false);
            return new PageViewHolder(view);
        }

        public class PageViewHolder extends RecyclerView.ViewHolder {
            public TextView pageText;
            public ImageView selectIcon;
            public RelativeLayout pageLayout;

            public PageViewHolder(@NonNull View itemView) {
                super(itemView);
                pageText = itemView.findViewById(R.id.tv_page);
                selectIcon = itemView.findViewById(R.id.imv_select);
                pageLayout = itemView.findViewById(R.id.rl_page);
            }
        }
    }

}
