/*
 * Makes a LinearLayoutManager move one page per gesture with a PagerSnapHelper, and reports page
 * events to a PageScrollListener. The constructors create the snap helper, and onAttachedToWindow
 * binds it to the RecyclerView and registers attachListener. The scroll overrides record the sign
 * of the last scroll step in scrollDelta. When a child detaches, that sign decides the direction
 * flag sent with onPageRelease. When scrolling goes idle, the snapped view's position goes out
 * through onPageSelected.
 */
package com.brivatix.forum.wedgit.pagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.LogUtils;

import listener.PageScrollListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public static final String TAG = "ViewPagerLayoutManager";

    public PagerSnapHelper snapHelper;
    public RecyclerView recyclerView;
    /**
     * Last dy or dx passed to a scroll call. Zero or positive counts as forward in
     * onChildViewDetachedFromWindow, and negative counts as backward.
     */
    public int scrollDelta;
    public PageScrollListener pageListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    /**
     * Returns the adapter position of the view the snap helper would settle on. Returns -1 when it
     * finds none, such as when no children are laid out.
     */
    public int getSnapPosition() {
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null) {
            return getPosition(snapView);
        } else {
            return -1;
        }
    }

    /**
     * Declared final so a subclass cannot override it while it runs from the constructors.
     */
    public final void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setPageListener(PageScrollListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // Binding needs the RecyclerView, so it happens here rather than in the constructors.
        snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {


            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                LogUtils.logWithTag("childCount", "childCount--->" + getChildCount());
                // A selection is sent only when at most two children are laid out. In a list of 10
                // items, settling on position 9 sends (9, true) because 9 equals getItemCount() -
                // 1.
                if (pageListener != null && getChildCount() <= 2) {
                    //当前位置 + 是否是最后一个item
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires whenever a child attaches and is then the only child, which includes the first
            // page of an initial layout.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A release after dy = 35 sends onPageRelease(true, position). A release after dy =
            // -35 sends false with the detached view's position.
            if (scrollDelta >= 0) {
                if (pageListener != null) {
                    //暂停view上一个item的position
                    pageListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    //暂停view上一个item的position
                    pageListener.onPageRelease(false, getPosition(view));
                }
            }
        }
    };
}
