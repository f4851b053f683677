/*
 * Connects a SystemPostActivity to the views of its layout and undoes that link later. The
 * constructor finds each required view by id in the source hierarchy, casts it to the declared
 * type and stores it in a field on the activity. It also routes clicks on the rl_finish view to
 * the activity's onClick through a debouncing listener. unbind reverses all of this once: it nulls
 * every view field, detaches the click listener and marks the binding as cleared. A second call
 * fails.
 */
package com.brivatix.forum.activity.Forum;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PostAwardTip;
import com.brivatix.forum.wedgit.PostBottomRedPacket;
import com.brivatix.forum.wedgit.previewredpacket.CircleTaskProgress;
import com.cyrofen.qfui.rlayout.RLinearLayout;

public class SystemPostActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as "already cleared".
     */
    public SystemPostActivity target;

    /**
     * Kept only so that unbind can remove the click listener. The activity has no field for this
     * view.
     */
    public View rlFinish;

    /**
     * Searches the window's decor view, so the whole activity hierarchy is covered. The activity's
     * layout must already be set, or every required lookup fails.
     */
    @UiThread
    public SystemPostActivity_ViewBinding(SystemPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemPostActivity_ViewBinding(final SystemPostActivity target, View source) {
        // Stored before any lookup, so the binding keeps its target for unbind.
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. It throws if the id is
        // absent or the view has another type. The quoted field name is used only in that error
        // message.
        target.rl_forum_detail_like = Utils.findRequiredViewAsType(source, R.id.rl_forum_detail_like, "field 'rl_forum_detail_like'", RelativeLayout.class);
        // Same two steps, done separately: findRequiredView throws if the id is missing, and
        // castView throws if the view is not the requested class. Each line below follows this
        // pattern, with the field name and id repeated for error reporting.
        target.llWriteComment = Utils.castView(Utils.findRequiredView(source, R.id.ll_say_post, "field 'llWriteComment'"), R.id.ll_say_post, "field 'llWriteComment'", RLinearLayout.class);
        target.tvWriteComment = Utils.castView(Utils.findRequiredView(source, R.id.tv_say_post, "field 'tvWriteComment'"), R.id.tv_say_post, "field 'tvWriteComment'", TextView.class);
        target.linBottom = Utils.castView(Utils.findRequiredView(source, R.id.lin_poi_detail_bottom, "field 'linBottom'"), R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
        target.post_share = Utils.castView(Utils.findRequiredView(source, R.id.post_share, "field 'post_share'"), R.id.post_share, "field 'post_share'", RelativeLayout.class);
        target.post_comment = Utils.castView(Utils.findRequiredView(source, R.id.post_comment, "field 'post_comment'"), R.id.post_comment, "field 'post_comment'", RelativeLayout.class);
        target.post_zan_num = Utils.castView(Utils.findRequiredView(source, R.id.post_zan_num, "field 'post_zan_num'"), R.id.post_zan_num, "field 'post_zan_num'", TextView.class);
        target.imvComment = Utils.castView(Utils.findRequiredView(source, R.id.imv_comment, "field 'imvComment'"), R.id.imv_comment, "field 'imvComment'", ImageView.class);
        target.pai_image_share = Utils.castView(Utils.findRequiredView(source, R.id.pai_image_share, "field 'pai_image_share'"), R.id.pai_image_share, "field 'pai_image_share'", ImageView.class);
        target.ll_bottom = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_reply_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_reply_num, "field 'tv_reply_num'"), R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
        target.imvLike = Utils.castView(Utils.findRequiredView(source, R.id.imv_like, "field 'imvLike'"), R.id.imv_like, "field 'imvLike'", ImageView.class);
        target.rel_root = Utils.castView(Utils.findRequiredView(source, R.id.rel_root, "field 'rel_root'"), R.id.rel_root, "field 'rel_root'", LinearLayout.class);
        target.icon_share = Utils.castView(Utils.findRequiredView(source, R.id.icon_share, "field 'icon_share'"), R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.progressbar = Utils.castView(Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.tvPage = Utils.castView(Utils.findRequiredView(source, R.id.tv_page, "field 'tvPage'"), R.id.tv_page, "field 'tvPage'", TextView.class);
        target.post_share_num = Utils.castView(Utils.findRequiredView(source, R.id.post_share_num, "field 'post_share_num'"), R.id.post_share_num, "field 'post_share_num'", TextView.class);
        // Kept as a plain View, so no cast is applied and any view type with this id is accepted.
        target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.imvCollect = Utils.castView(Utils.findRequiredView(source, R.id.imv_collect, "field 'imvCollect'"), R.id.imv_collect, "field 'imvCollect'", ImageView.class);
        target.rlCollect = Utils.castView(Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect'"), R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
        target.ll_novideo = Utils.castView(Utils.findRequiredView(source, R.id.ll_novideo, "field 'll_novideo'"), R.id.ll_novideo, "field 'll_novideo'", LinearLayout.class);
        target.imvShareNew = Utils.castView(Utils.findRequiredView(source, R.id.imv_share_new, "field 'imvShareNew'"), R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
        target.imvRedPacket = Utils.castView(Utils.findRequiredView(source, R.id.imv_red_packet, "field 'imvRedPacket'"), R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
        target.frame_full_video = Utils.castView(Utils.findRequiredView(source, R.id.frame_full_video, "field 'frame_full_video'"), R.id.frame_full_video, "field 'frame_full_video'", FrameLayout.class);
        target.frameFullVideoContent = Utils.castView(Utils.findRequiredView(source, R.id.frame_full_video_content, "field 'frameFullVideoContent'"), R.id.frame_full_video_content, "field 'frameFullVideoContent'", FrameLayout.class);
        target.imvVideoBack = Utils.castView(Utils.findRequiredView(source, R.id.imv_video_back, "field 'imvVideoBack'"), R.id.imv_video_back, "field 'imvVideoBack'", ImageView.class);
        target.fl_all = Utils.castView(Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all'"), R.id.fl_all, "field 'fl_all'", FrameLayout.class);
        // The next four bindings expect the project's own widget classes. The layout must declare
        // these ids with exactly those types, or castView throws.
        target.postBottomRedPacket = Utils.castView(Utils.findRequiredView(source, R.id.post_bottom_redPacket, "field 'postBottomRedPacket'"), R.id.post_bottom_redPacket, "field 'postBottomRedPacket'", PostBottomRedPacket.class);
        target.share_tip = Utils.castView(Utils.findRequiredView(source, R.id.share_tip, "field 'share_tip'"), R.id.share_tip, "field 'share_tip'", PostAwardTip.class);
        target.praise_tip = Utils.castView(Utils.findRequiredView(source, R.id.praise_tip, "field 'praise_tip'"), R.id.praise_tip, "field 'praise_tip'", PostAwardTip.class);
        target.circle_task_progress = Utils.castView(Utils.findRequiredView(source, R.id.circle_task_progress, "field 'circle_task_progress'"), R.id.circle_task_progress, "field 'circle_task_progress'", CircleTaskProgress.class);
        // The field pbPoster is bound to the id fl_poster_loading, so the field name and the
        // layout id differ here.
        target.pbPoster = Utils.castView(Utils.findRequiredView(source, R.id.fl_poster_loading, "field 'pbPoster'"), R.id.fl_poster_loading, "field 'pbPoster'", RelativeLayout.class);
        // Here the description names the click target rather than a field. Only the error message
        // uses it.
        rlFinish = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        // The debouncing listener drops rapid repeated clicks, so onClick is not run several times
        // for one burst of taps.
        rlFinish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view through so onClick can tell which view fired. It uses
                // the final constructor parameter, not the field.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local first, because the field is cleared before the views are released.
        SystemPostActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so a repeated call hits the exception above instead of
        // nulling fields twice.
        this.target = null;

        // Releases every view reference set in the constructor, so the activity no longer holds
        // views after unbinding. This list must match the bindings above: a field added there
        // needs a matching line here.
        target.rl_forum_detail_like = null;
        target.llWriteComment = null;
        target.tvWriteComment = null;
        target.linBottom = null;
        target.post_share = null;
        target.post_comment = null;
        target.post_zan_num = null;
        target.imvComment = null;
        target.pai_image_share = null;
        target.ll_bottom = null;
        target.tv_reply_num = null;
        target.imvLike = null;
        target.rel_root = null;
        target.icon_share = null;
        target.toolbar = null;
        target.progressbar = null;
        target.tvPage = null;
        target.post_share_num = null;
        target.cover = null;
        target.swipeRefreshLayout = null;
        target.imvCollect = null;
        target.rlCollect = null;
        target.ll_novideo = null;
        target.imvShareNew = null;
        target.imvRedPacket = null;
        target.frame_full_video = null;
        target.frameFullVideoContent = null;
        target.imvVideoBack = null;
        target.fl_all = null;
        target.postBottomRedPacket = null;
        target.share_tip = null;
        target.praise_tip = null;
        target.circle_task_progress = null;
        target.pbPoster = null;

        // Detaches the anonymous listener, which captures the activity, so the view no longer
        // keeps it reachable.
        rlFinish.setOnClickListener(null);
        rlFinish = null;
    }
}
