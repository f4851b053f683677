// Stand-in for the old yanzhenjie recyclerview-swipe SwipeMenuLayout: a row that scrolls sideways to show its menu buttons.
package com.yanzhenjie.recyclerview.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Built on HorizontalScrollView, so a row scrolls freely and snaps only when the finger lifts; the
 * library's SwipeMenuLayout is a FrameLayout that tracks the drag itself.
 */
public class SwipeMenuLayout extends HorizontalScrollView {
    private final View contentView;
    private final LinearLayout row;
    private int leftWidth;
    private int rightWidth;
    private RecyclerView.ViewHolder holder;

    public SwipeMenuLayout(Context context, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutParams(contentView.getLayoutParams() != null
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getLayoutParams().height)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentView = contentView;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        leftWidth = addButtons(context, leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION);
        row.addView(contentView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightWidth = addButtons(context, rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void bind(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    private int addButtons(Context context, SwipeMenu menu, final int direction) {
        int total = 0;
        if (menu == null) {
            return 0;
        }
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.title);
            if (item.titleColor != null) {
                button.setTextColor(item.titleColor);
            }
            if (item.titleSize > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            }
            button.setBackground(item.background);
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(menuPosition, direction);
                }
            });
            int width = item.width > 0 ? item.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            row.addView(button, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            total += Math.max(item.width, 0);
        }
        return total;
    }

    private void onButtonClick(int menuPosition, int direction) {
        ViewGroup parent = (ViewGroup) getParent();
        if (!(parent instanceof SwipeMenuRecyclerView) || holder == null) {
            return;
        }
        SwipeMenuItemClickListener listener = ((SwipeMenuRecyclerView) parent).getSwipeMenuItemClickListener();
        int adapterPosition = holder.getAdapterPosition();
        if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
            listener.onItemClick(new SwipeMenuBridge(this, direction, menuPosition, adapterPosition), adapterPosition, menuPosition, direction);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (width > 0 && lp.width != width) {
            lp.width = width;
            contentView.setLayoutParams(lp);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(leftWidth, 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        return handled;
    }

    /** Snaps to the nearer of: content only, left menu open, right menu open. */
    private void settle() {
        int x = getScrollX();
        if (rightWidth > 0 && x > leftWidth + rightWidth / 2) {
            smoothScrollTo(leftWidth + rightWidth, 0);
        } else if (leftWidth > 0 && x < leftWidth / 2) {
            smoothScrollTo(0, 0);
        } else {
            smoothScrollTo(leftWidth, 0);
        }
    }

    public boolean isMenuOpen() {
        return getScrollX() != leftWidth;
    }

    public void smoothOpenRightMenu() {
        smoothScrollTo(leftWidth + rightWidth, 0);
    }

    public void smoothOpenLeftMenu() {
        smoothScrollTo(0, 0);
    }

    public void smoothCloseMenu() {
        smoothScrollTo(leftWidth, 0);
    }
}
