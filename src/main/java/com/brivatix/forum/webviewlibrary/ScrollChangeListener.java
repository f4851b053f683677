/*
 * Enables pull-to-refresh only while the page is scrolled to the top, and leaves it alone while
 * the fragment is in a channel.
 */
package com.brivatix.forum.webviewlibrary;

import com.wangjing.utilslibrary.LogUtils;

import listener.ScrollChangedListener;

/* 监听X5页面滚动的监听器 */
public class ScrollChangeListener implements ScrollChangedListener {
    public final SystemWebViewFragment fragment;

    public ScrollChangeListener(SystemWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        LogUtils.e("onScrollChanged", "l==>" + l + "\nt==>" + t + "\noldl==>" + oldl + "\noldt==>" + oldt);
        LogUtils.e("onScrollChanged", "");
    // t is the new vertical offset. t = 0 or 1 enables refresh and t = 250 disables it; with
    // isInChannel set, neither branch runs, so the current setting is kept.
    if (t <= 1 && !fragment.isInChannel) {
            // 当前是顶部位置，可以刷新页面
            fragment.setSwipeRefreshEnabled(true);
        } else if (!fragment.isInChannel) {
            // 当前不是顶部位置，禁止刷新页面
            fragment.setSwipeRefreshEnabled(false);
        }
    }
}
