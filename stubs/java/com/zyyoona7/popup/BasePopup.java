// Stand-in for EasyPopup's BasePopup: a PopupWindow built from a layout by its subclass and shown beside an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> {
    /** Vertical place against the anchor: centre, above, below, top edges lined up, bottom edges lined up. */
    public static final int Y_CENTER = 0, Y_ABOVE = 1, Y_BELOW = 2, Y_ALIGN_TOP = 3, Y_ALIGN_BOTTOM = 4;
    /** Horizontal place against the anchor: centre, left of it, right of it, left edges lined up, right edges lined up. */
    public static final int X_CENTER = 0, X_LEFT = 1, X_RIGHT = 2, X_ALIGN_LEFT = 3, X_ALIGN_RIGHT = 4;

    private Context context;
    private int layoutId;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean focusable = true;
    private PopupWindow popupWindow;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return self();
    }

    public T setContentView(Context context, int layoutId) {
        this.context = context;
        return setContentView(layoutId);
    }

    public T setContentView(View view) {
        this.contentView = view;
        this.layoutId = 0;
        return self();
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setHeight(int height) {
        this.height = height;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        this.focusable = enable;
        return self();
    }

    public T setFocusable(boolean focusable) {
        this.focusable = focusable;
        return self();
    }

    /** Builds the window now (views made, initViews run); showing it builds it too. */
    public T apply() {
        create();
        return self();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void create() {
        if (popupWindow != null) {
            return;
        }
        initAttributes();
        if (contentView == null && layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(contentView, self());
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        create();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int xOff;
        switch (xGravity) {
            case X_LEFT:
                xOff = -w;
                break;
            case X_RIGHT:
                xOff = aw;
                break;
            case X_ALIGN_LEFT:
                xOff = 0;
                break;
            case X_ALIGN_RIGHT:
                xOff = aw - w;
                break;
            default:
                xOff = (aw - w) / 2;
        }
        int yOff;
        switch (yGravity) {
            case Y_ABOVE:
                yOff = -(ah + h);
                break;
            case Y_BELOW:
                yOff = 0;
                break;
            case Y_ALIGN_TOP:
                yOff = -ah;
                break;
            case Y_ALIGN_BOTTOM:
                yOff = -h;
                break;
            default:
                yOff = -(ah + h) / 2;
        }
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
