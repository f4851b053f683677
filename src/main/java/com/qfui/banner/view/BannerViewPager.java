/*
 * Turns a ViewPager into an endlessly looping banner. setData copies the items and installs an
 * adapter that reports items × LOOP_FACTOR pages when there are at least two items, then starts in
 * the middle on a page that maps to item 0. A main-thread Handler reposts the turn Runnable every
 * interval ms while looping is true. wantLoop records whether the caller wants turning; touches,
 * attach and detach, and the lifecycle observer pause and resume without changing it. A
 * page-change listener maps each position back to an item index for the indicator.
 */
package com.qfui.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping image banner. {@link #setData} inflates one page per item from a layout and lets the
 * binder fill it; with more than one item the pages loop endlessly and turn every
 * {@link #setInterval interval} ms while {@link #startLoop() looping} (paused while touched, and
 * stopped / restarted with the given lifecycle's pause / resume).
 */
public class BannerViewPager extends ViewPager {

    /** Fills the page view of one item. */
    public interface ItemBinder<T> {
        /**
         * position is the item's index, i.e. the pager position modulo the item count.
         */
        void bind(View itemView, T item, int position);
    }

    /**
     * Multiplies the adapter's page count; with 4 items the adapter reports 2000 pages.
     */
    private static final int LOOP_FACTOR = 500;

    /**
     * Bound to the main looper, so turn always runs on the UI thread where setCurrentItem must be
     * called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private int layoutRes;
    private ItemBinder<Object> binder;
    private NormalIndicator indicator;
    private long interval = 3000;
    /**
     * looping means a turn is scheduled now; wantLoop means startLoop was called and stopLoop has
     * not been called since.
     */
    private boolean looping;
    private boolean wantLoop;
    private Lifecycle lifecycle;

    /**
     * Each run moves one page forward with animation and schedules the next; once looping is false
     * or one item remains, the chain ends.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (looping && items.size() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            // Pausing does not clear wantLoop, so a later resume restarts turning only if the
            // caller still wants it.
            if (wantLoop) {
                resumeLoop();
            }
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            pauseLoop();
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            pauseLoop();
            // Unregisters itself so a destroyed lifecycle keeps no reference to this pager.
            owner.getLifecycle().removeObserver(this);
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null && !items.isEmpty()) {
                    // Maps the virtual position to an item, e.g. 3 items at position 751 give dot
                    // 1; the empty check prevents a modulo by zero.
                    indicator.setCurrent(position % items.size());
                }
            }
        });
    }

    /**
     * Shows {@code data}, one page inflated from {@code layoutRes} per item and filled by
     * {@code binder} (position = the item's index). Starts looping when there is more than one.
     */
    @SuppressWarnings("unchecked")
    public <T> BannerViewPager setData(Lifecycle lifecycle, List<T> data, int layoutRes, ItemBinder<T> binder) {
        // The observer moves off the previous lifecycle, so at most one lifecycle drives it; a
        // null lifecycle leaves none.
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(lifecycleObserver);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(lifecycleObserver);
        }
        items.clear();
        // The items are copied into the pager's own list; null data gives an empty banner.
        if (data != null) {
            items.addAll(data);
        }
        this.layoutRes = layoutRes;
        // The cast holds because the binder only ever receives elements taken from data.
        this.binder = (ItemBinder<Object>) binder;
        // A fresh adapter makes the page count reflect the new items.
        setAdapter(new Adapter());
        if (items.size() > 1) {
            // Example: 3 items give 1500 pages and middle 750; 750 % 3 = 0, so page 750 shows item
            // 0 with room to swipe both ways.
            int middle = items.size() * LOOP_FACTOR / 2;
            setCurrentItem(middle - middle % items.size(), false);
        }
        if (indicator != null) {
            indicator.setCount(items.size());
            indicator.setCurrent(0);
        }
        // This sets wantLoop even for 0 or 1 items; resumeLoop then leaves looping false.
        startLoop();
        return this;
    }

    public BannerViewPager setIndicator(NormalIndicator indicator) {
        this.indicator = indicator;
        if (indicator != null) {
            indicator.setCount(items.size());
            // The empty check avoids a modulo by zero.
            indicator.setCurrent(items.isEmpty() ? 0 : getCurrentItem() % items.size());
        }
        return this;
    }

    public BannerViewPager setInterval(long ms) {
        // The floor is 500 ms. A turn already posted keeps its old delay; the new value applies
        // from the next repost.
        this.interval = Math.max(500, ms);
        return this;
    }

    public void startLoop() {
        wantLoop = true;
        resumeLoop();
    }

    public void stopLoop() {
        wantLoop = false;
        pauseLoop();
    }

    public boolean isLooping() {
        return looping;
    }

    private void resumeLoop() {
        // Removing first keeps at most one pending turn, so repeated calls never speed up turning.
        handler.removeCallbacks(turn);
        looping = items.size() > 1;
        if (looping) {
            handler.postDelayed(turn, interval);
        }
    }

    private void pauseLoop() {
        looping = false;
        handler.removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down pauses turning; up or cancel restarts a full interval only when wantLoop
        // is set.
        if (action == MotionEvent.ACTION_DOWN) {
            pauseLoop();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && wantLoop) {
            resumeLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing stays posted while the pager is off the window; onAttachedToWindow restarts
        // turning if wantLoop is set.
        pauseLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (wantLoop) {
            resumeLoop();
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With 0 or 1 items the real count is returned, so there is nothing to loop.
            return items.size() > 1 ? items.size() * LOOP_FACTOR : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = position % items.size();
            // Inflated unattached and then added by hand, because PagerAdapter expects
            // instantiateItem to add the page to the container.
            View view = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
            if (binder != null) {
                binder.bind(view, items.get(index), index);
            }
            container.addView(view);
            // The view itself is the page key, which isViewFromObject checks by identity.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
