/*
 * ButterKnife binding for PaiPublishActivity. The constructor looks up each of the activity's view
 * fields by id under the given root and assigns it, and unbind sets those same fields back to
 * null. A failed lookup throws and leaves the fields after it unset. unbind works once per
 * binding.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.DeclarationBarView;
import com.brivatix.forum.wedgit.MyScrollView;
import com.brivatix.forum.wedgit.topicview.TopicView;
import com.cyrofen.base.wedgit.JsReplyProgressBar;
import com.cyrofen.base.wedgit.PasteEditText;
import com.cyrofen.base.wedgit.expression.ChatExpressionView;

public class PaiPublishActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    public PaiPublishActivity target;

    @UiThread
    public PaiPublishActivity_ViewBinding(PaiPublishActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiPublishActivity_ViewBinding(PaiPublishActivity target, View source) {
        // Fields are filled in order. For each one, the id must exist under source and the view
        // must be assignable to the listed class; otherwise ButterKnife throws
        // IllegalStateException whose message uses the quoted field description.
        this.target = target;

        // findRequiredViewAsType does in one call the lookup and cast that the lines below do in
        // two; the result is the same.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'", Button.class);
        // btnPublish is bound as a TextView, so the layout may use any TextView subclass for this
        // id, and the field's declared type must accept a TextView.
        target.btnPublish = Utils.castView(Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'"), R.id.btn_publish, "field 'btnPublish'", TextView.class);
        // The view inflated for this id must be a PasteEditText or a subclass; a plain EditText in
        // the layout would fail the cast.
        target.paiPublishEtInput = Utils.castView(Utils.findRequiredView(source, R.id.pai_publish_et_input, "field 'paiPublishEtInput'"), R.id.pai_publish_et_input, "field 'paiPublishEtInput'", PasteEditText.class);
        // Field names and ids differ here and below (photoGrid from photo_gridview, emojiViewPager
        // from emoji_viewpager, jsReplyProgressBar from progressBar), so renaming an id in the
        // layout means editing the id in this line, not the field.
        target.photoGrid = Utils.castView(Utils.findRequiredView(source, R.id.photo_gridview, "field 'photoGrid'"), R.id.photo_gridview, "field 'photoGrid'", RecyclerView.class);
        target.topicView = Utils.castView(Utils.findRequiredView(source, R.id.topicView, "field 'topicView'"), R.id.topicView, "field 'topicView'", TopicView.class);
        target.tvTopic = Utils.castView(Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'"), R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.llFace = Utils.castView(Utils.findRequiredView(source, R.id.ll_face, "field 'llFace'"), R.id.ll_face, "field 'llFace'", LinearLayout.class);
        target.imvFace = Utils.castView(Utils.findRequiredView(source, R.id.imv_face, "field 'imvFace'"), R.id.imv_face, "field 'imvFace'", ImageView.class);
        target.llHideKeyBoard = Utils.castView(Utils.findRequiredView(source, R.id.ll_hide_keyboard, "field 'llHideKeyBoard'"), R.id.ll_hide_keyboard, "field 'llHideKeyBoard'", LinearLayout.class);
        target.tvAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.imvDelAddress = Utils.castView(Utils.findRequiredView(source, R.id.imv_del_address, "field 'imvDelAddress'"), R.id.imv_del_address, "field 'imvDelAddress'", ImageView.class);
        target.emojiViewPager = Utils.castView(Utils.findRequiredView(source, R.id.emoji_viewpager, "field 'emojiViewPager'"), R.id.emoji_viewpager, "field 'emojiViewPager'", ChatExpressionView.class);
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.rlVideo = Utils.castView(Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo'"), R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        // sdvCover is bound as a plain ImageView, so any ImageView subclass in the layout
        // satisfies it.
        target.sdvCover = Utils.castView(Utils.findRequiredView(source, R.id.sdv_video_cover, "field 'sdvCover'"), R.id.sdv_video_cover, "field 'sdvCover'", ImageView.class);
        target.imvPlay = Utils.castView(Utils.findRequiredView(source, R.id.imv_play, "field 'imvPlay'"), R.id.imv_play, "field 'imvPlay'", ImageView.class);
        target.llAt = Utils.castView(Utils.findRequiredView(source, R.id.ll_at, "field 'llAt'"), R.id.ll_at, "field 'llAt'", LinearLayout.class);
        target.tvHotTopic = Utils.castView(Utils.findRequiredView(source, R.id.tv_hot_topic, "field 'tvHotTopic'"), R.id.tv_hot_topic, "field 'tvHotTopic'", TextView.class);
        target.llTopic = Utils.castView(Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic'"), R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
        target.jsReplyProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'jsReplyProgressBar'"), R.id.progressBar, "field 'jsReplyProgressBar'", JsReplyProgressBar.class);
        target.iv_go_to_advance = Utils.castView(Utils.findRequiredView(source, R.id.iv_go_to_advance, "field 'iv_go_to_advance'"), R.id.iv_go_to_advance, "field 'iv_go_to_advance'", ImageView.class);
        target.rl_tips = Utils.castView(Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips'"), R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
        target.tv_tips = Utils.castView(Utils.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.iv_arrow = Utils.castView(Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'"), R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.llBottomTopic = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_topic, "field 'llBottomTopic'"), R.id.ll_bottom_topic, "field 'llBottomTopic'", LinearLayout.class);
        target.llAi = Utils.castView(Utils.findRequiredView(source, R.id.ll_ai, "field 'llAi'"), R.id.ll_ai, "field 'llAi'", LinearLayout.class);
        target.imvAi = Utils.castView(Utils.findRequiredView(source, R.id.imv_ai, "field 'imvAi'"), R.id.imv_ai, "field 'imvAi'", ImageView.class);
        // Last binding; a new view field in the activity needs a matching line here and a null
        // assignment in unbind.
        target.declarationBarView = Utils.castView(Utils.findRequiredView(source, R.id.declarationBarView, "field 'declarationBarView'"), R.id.declarationBarView, "field 'declarationBarView'", DeclarationBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the member, so the fields can still be
        // reached after this.target is set to null.
        PaiPublishActivity target = this.target;
        // Throws on a second call instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases each bound view so the activity no longer holds it; the fields are cleared in
        // the same order they were bound.
        target.llRoot = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.btnBack = null;
        target.btnPublish = null;
        target.paiPublishEtInput = null;
        target.photoGrid = null;
        target.topicView = null;
        target.tvTopic = null;
        target.llFace = null;
        target.imvFace = null;
        target.llHideKeyBoard = null;
        target.tvAddress = null;
        target.imvDelAddress = null;
        target.emojiViewPager = null;
        target.scrollView = null;
        target.rlVideo = null;
        target.sdvCover = null;
        target.imvPlay = null;
        target.llAt = null;
        target.tvHotTopic = null;
        target.llTopic = null;
        target.jsReplyProgressBar = null;
        target.iv_go_to_advance = null;
        target.rl_tips = null;
        target.tv_tips = null;
        target.iv_arrow = null;
        target.llBottomTopic = null;
        target.llAi = null;
        target.imvAi = null;
        target.declarationBarView = null;
    }
}
