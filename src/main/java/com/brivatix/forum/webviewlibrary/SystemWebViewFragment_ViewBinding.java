/*
 * Binds and clears the fragment's layout views in the ButterKnife way. The constructor looks up
 * each view by id in the given root view and stores it in a field of the fragment. unbind sets
 * those fields back to null so the fragment stops holding views of a layout that is gone. The
 * constructor must run on the UI thread, and unbind works only once per binding.
 */
package com.brivatix.forum.webviewlibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.custom.BottomReplayComponent;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;

public class SystemWebViewFragment_ViewBinding implements Unbinder {
    public SystemWebViewFragment target;

    @UiThread
    public SystemWebViewFragment_ViewBinding(SystemWebViewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class. The quoted field text only names the field in that error message, so the layout
        // and these casts must change together.
        target.web_layout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'web_layout'", FrameLayout.class);
        target.progressbar = Utils.castView(Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.rel_root = Utils.castView(Utils.findRequiredView(source, R.id.rel_root, "field 'rel_root'"), R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
        target.rel_novideo = Utils.castView(Utils.findRequiredView(source, R.id.rel_novideo, "field 'rel_novideo'"), R.id.rel_novideo, "field 'rel_novideo'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mainTabBar = Utils.castView(Utils.findRequiredView(source, R.id.mainTabBar, "field 'mainTabBar'"), R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
        target.bottomReplayComponent = Utils.castView(Utils.findRequiredView(source, R.id.bottom_replay_component, "field 'bottomReplayComponent'"), R.id.bottom_replay_component, "field 'bottomReplayComponent'", BottomReplayComponent.class);
        target.frame_full_video = Utils.castView(Utils.findRequiredView(source, R.id.frame_full_video, "field 'frame_full_video'"), R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
        target.frameFullVideoContent = Utils.castView(Utils.findRequiredView(source, R.id.frame_full_video_content, "field 'frameFullVideoContent'"), R.id.frame_full_video_content, "field 'frameFullVideoContent'", FrameLayout.class);
        target.imvVideoBack = Utils.castView(Utils.findRequiredView(source, R.id.imv_video_back, "field 'imvVideoBack'"), R.id.imv_video_back, "field 'imvVideoBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemWebViewFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the constructor is nulled here, so a field added there needs a
        // matching line here too.
        target.web_layout = null;
        target.progressbar = null;
        target.rel_root = null;
        target.rel_novideo = null;
        target.swipeRefreshLayout = null;
        target.mainTabBar = null;
        target.bottomReplayComponent = null;
        target.frame_full_video = null;
        target.frameFullVideoContent = null;
        target.imvVideoBack = null;
    }

}
