/*
 * Binds the views of SystemWebviewActivity's layout to its fields and clears them again, in the
 * ButterKnife Unbinder style. The two-argument constructor looks up each resource id under the
 * given root view and assigns the result, type-checked, to the matching activity field. unbind()
 * sets the same fields to null and drops the target. The one-argument form uses the window's decor
 * view as root, so it only works after the activity's content view is set, and unbind() may be
 * called once per binding.
 */
package com.brivatix.forum.webviewlibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.binding.webview.DelegateBottomReplayComponent;
import com.brivatix.forum.R;

public class SystemWebviewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is non-null from construction until unbind() clears it, which is
     * also how a repeated unbind() is detected.
     */
    public SystemWebviewActivity target;

    @UiThread
    public SystemWebviewActivity_ViewBinding(SystemWebviewActivity target) {
        // getDecorView() covers the whole window, so ids anywhere in the content view are found;
        // run before setContentView, the ids cannot be found and the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemWebviewActivity_ViewBinding(final SystemWebviewActivity target, View source) {
        // Each lookup below is required. ButterKnife's Utils throws an IllegalStateException
        // naming the field when the id is absent under source or the view is not of the expected
        // class. A layout change that removes or retypes one of these ids therefore fails here at
        // binding time, rather than later as a null field.
        this.target = target;
        // findRequiredViewAsType does the lookup and cast in one call; the remaining lines do the
        // same in two steps with findRequiredView and castView.
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        // Field and id names differ here: ll_topbar is filled from layout_topbar.
        target.ll_topbar = Utils.castView(Utils.findRequiredView(source, R.id.layout_topbar, "field 'll_topbar'"), R.id.layout_topbar, "field 'll_topbar'", LinearLayout.class);
        target.ll_share_and_close = Utils.castView(Utils.findRequiredView(source, R.id.ll_share_and_close, "field 'll_share_and_close'"), R.id.ll_share_and_close, "field 'll_share_and_close'", LinearLayout.class);
        // view_line is kept as a plain View, so no cast check applies and only its presence is
        // required.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.backIv_miniProgram = Utils.castView(Utils.findRequiredView(source, R.id.backiv_miniProgram, "field 'backIv_miniProgram'"), R.id.backiv_miniProgram, "field 'backIv_miniProgram'", ImageView.class);
        target.backIv_classify = Utils.castView(Utils.findRequiredView(source, R.id.backiv_classify, "field 'backIv_classify'"), R.id.backiv_classify, "field 'backIv_classify'", ImageView.class);
        target.title_miniProgram = Utils.castView(Utils.findRequiredView(source, R.id.titletv_miniProgram, "field 'title_miniProgram'"), R.id.titletv_miniProgram, "field 'title_miniProgram'", TextView.class);
        target.title_classify = Utils.castView(Utils.findRequiredView(source, R.id.titletv_classify, "field 'title_classify'"), R.id.titletv_classify, "field 'title_classify'", TextView.class);
        target.refleshIv_miniProgram = Utils.castView(Utils.findRequiredView(source, R.id.refleshiv_miniProgram, "field 'refleshIv_miniProgram'"), R.id.refleshiv_miniProgram, "field 'refleshIv_miniProgram'", ImageView.class);
        target.deleteIv_miniProgram = Utils.castView(Utils.findRequiredView(source, R.id.deleteiv_miniProgram, "field 'deleteIv_miniProgram'"), R.id.deleteiv_miniProgram, "field 'deleteIv_miniProgram'", ImageView.class);
        target.shareIv_miniProgram = Utils.castView(Utils.findRequiredView(source, R.id.shareiv_miniProgram, "field 'shareIv_miniProgram'"), R.id.shareiv_miniProgram, "field 'shareIv_miniProgram'", ImageView.class);
        target.closeIv_miniProgram = Utils.castView(Utils.findRequiredView(source, R.id.closeiv_miniProgram, "field 'closeIv_miniProgram'"), R.id.closeiv_miniProgram, "field 'closeIv_miniProgram'", ImageView.class);
        target.refleshIv_classify = Utils.castView(Utils.findRequiredView(source, R.id.refleshiv_classify, "field 'refleshIv_classify'"), R.id.refleshiv_classify, "field 'refleshIv_classify'", ImageView.class);
        target.deleteIv_classify = Utils.castView(Utils.findRequiredView(source, R.id.deleteiv_classify, "field 'deleteIv_classify'"), R.id.deleteiv_classify, "field 'deleteIv_classify'", ImageView.class);
        target.shareIv_classify = Utils.castView(Utils.findRequiredView(source, R.id.shareiv_classify, "field 'shareIv_classify'"), R.id.shareiv_classify, "field 'shareIv_classify'", ImageView.class);
        target.closeIv_classify = Utils.castView(Utils.findRequiredView(source, R.id.closeiv_classify, "field 'closeIv_classify'"), R.id.closeiv_classify, "field 'closeIv_classify'", ImageView.class);
        target.progressbar = Utils.castView(Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.rel_root = Utils.castView(Utils.findRequiredView(source, R.id.rel_root, "field 'rel_root'"), R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
        target.rel_novideo = Utils.castView(Utils.findRequiredView(source, R.id.rel_novideo, "field 'rel_novideo'"), R.id.rel_novideo, "field 'rel_novideo'", RelativeLayout.class);
        target.frame_full_video = Utils.castView(Utils.findRequiredView(source, R.id.frame_full_video, "field 'frame_full_video'"), R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
        target.toolbarMiniProgram = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_miniProgram, "field 'toolbarMiniProgram'"), R.id.toolbar_miniProgram, "field 'toolbarMiniProgram'", Toolbar.class);
        // Custom view type from com.binding.webview; the cast fails if the layout declares a
        // different class under this id.
        target.bottom_replay_component = Utils.castView(Utils.findRequiredView(source, R.id.bottom_replay_component, "field 'bottom_replay_component'"), R.id.bottom_replay_component, "field 'bottom_replay_component'", DelegateBottomReplayComponent.class);
        // These two back containers are bound from ll_share_left and rl_finish, not from ids
        // matching their field names; renaming either id in the layout must be mirrored here.
        target.backRl_miniProgram = Utils.castView(Utils.findRequiredView(source, R.id.ll_share_left, "field 'backRl_miniProgram'"), R.id.ll_share_left, "field 'backRl_miniProgram'", RelativeLayout.class);
        target.backRl_classify = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'backRl_classify'"), R.id.rl_finish, "field 'backRl_classify'", RelativeLayout.class);
        target.rlRefresh = Utils.castView(Utils.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'"), R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
        target.toolbar_lassify = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_lassify, "field 'toolbar_lassify'"), R.id.toolbar_lassify, "field 'toolbar_lassify'", Toolbar.class);
        target.rel_top_refresh = Utils.castView(Utils.findRequiredView(source, R.id.rel_top_refresh, "field 'rel_top_refresh'"), R.id.rel_top_refresh, "field 'rel_top_refresh'", RelativeLayout.class);
        target.icon_share = Utils.castView(Utils.findRequiredView(source, R.id.icon_share, "field 'icon_share'"), R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
        target.frameFullVideoContent = Utils.castView(Utils.findRequiredView(source, R.id.frame_full_video_content, "field 'frameFullVideoContent'"), R.id.frame_full_video_content, "field 'frameFullVideoContent'", FrameLayout.class);
        target.imvVideoBack = Utils.castView(Utils.findRequiredView(source, R.id.imv_video_back, "field 'imvVideoBack'"), R.id.imv_video_back, "field 'imvVideoBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local so the clearing below can still reach the activity after
        // this.target is reset.
        SystemWebviewActivity target = this.target;
        if (target == null) {
            // A second unbind() finds target already null and throws, so each binding must be
            // paired with exactly one unbind().
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
        this.target = null;

        // Sets to null every field assigned in the constructor, in the same order, dropping the
        // activity's references to the view tree; any field added to the constructor needs a
        // matching line here.
        target.ll_main = null;
        target.ll_topbar = null;
        target.ll_share_and_close = null;
        target.view_line = null;
        target.backIv_miniProgram = null;
        target.backIv_classify = null;
        target.title_miniProgram = null;
        target.title_classify = null;
        target.refleshIv_miniProgram = null;
        target.deleteIv_miniProgram = null;
        target.shareIv_miniProgram = null;
        target.closeIv_miniProgram = null;
        target.refleshIv_classify = null;
        target.deleteIv_classify = null;
        target.shareIv_classify = null;
        target.closeIv_classify = null;
        target.progressbar = null;
        target.rel_root = null;
        target.rel_novideo = null;
        target.frame_full_video = null;
        target.toolbarMiniProgram = null;
        target.bottom_replay_component = null;
        target.backRl_miniProgram = null;
        target.backRl_classify = null;
        target.rlRefresh = null;
        target.toolbar_lassify = null;
        target.rel_top_refresh = null;
        target.icon_share = null;
        target.frameFullVideoContent = null;
        target.imvVideoBack = null;
    }
}
