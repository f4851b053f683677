/*
 * Turns raw touches on a RecyclerView into per-row tap and long-press callbacks. Every event,
 * whether seen while intercepting or while handling, goes to one GestureDetectorCompat. Its
 * ItemGestureListener finds the child under the finger and passes that child's ViewHolder to
 * onItemClick or onItemLongClick, which do nothing here and are meant to be overridden.
 */
package com.brivatix.forum.activity.helper;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.wedgit.SimpleGestureListener;

public class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        this.gestureDetector.onTouchEvent(e);
        // Returning false never takes over the gesture, so rows and scrolling still get the events
        // the detector only observes.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        this.gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void onItemClick(RecyclerView.ViewHolder vh) {

    }

    public void onItemLongClick(RecyclerView.ViewHolder vh) {

    }

    public class ItemGestureListener extends SimpleGestureListener {

        public ItemGestureListener() {
            super(0);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Touches between or outside rows find no child and are ignored.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            // Returns true even when no row was hit, so the tap counts as handled by the detector.
            return true;
        }
    }
}
