/*
 * A LinkMovementMethod that turns a touch release no link consumed into a click on the text view's
 * parent, if that parent is a ViewGroup. One shared instance is created lazily by
 * getSharedInstance.
 */
package com.brivatix.forum.wedgit;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * 未被链接处理的点击事件交给父view执行点击
 */
public class ParentClickLinkMovementMethod extends LinkMovementMethod {

    public static ParentClickLinkMovementMethod sharedInstance;

    public static ParentClickLinkMovementMethod getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ParentClickLinkMovementMethod();
        }
        return sharedInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        boolean result = super.onTouchEvent(widget, buffer, event);

        // 如果该方法返回false，手势就会落入上一层，通知上一层执行点击事件
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                return ((ViewGroup) parent).performClick();
            }
        }
        return result;
    }
}
