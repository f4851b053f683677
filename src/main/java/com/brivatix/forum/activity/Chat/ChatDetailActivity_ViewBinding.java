/*
 * Binds the views of ChatDetailActivity's screen into that activity's fields and later releases
 * them. Construction looks up each view under a root view by id, and unbind nulls the same fields
 * so the activity stops holding the view tree. The two must run in that order, and unbind may run
 * only once.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class ChatDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    public ChatDetailActivity target;

    /**
     * Uses the window's decor view as the root, so ids are searched in the activity's whole view
     * hierarchy. The content view must already be set when this runs.
     */
    @UiThread
    public ChatDetailActivity_ViewBinding(ChatDetailActivity chatDetailActivity) {
        this(chatDetailActivity, chatDetailActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatDetailActivity chatDetailActivity = this.target;
        if (chatDetailActivity != null) {
            this.target = null;
            chatDetailActivity.rl_finish = null;
            chatDetailActivity.tv_chatdetail_title = null;
            chatDetailActivity.ivHeadimg = null;
            chatDetailActivity.rel_home = null;
            chatDetailActivity.rl_bakname = null;
            chatDetailActivity.rel_jubao = null;
            chatDetailActivity.rel_black = null;
            chatDetailActivity.rel_clear = null;
            chatDetailActivity.imv_open = null;
            chatDetailActivity.imv_close = null;
            chatDetailActivity.ll_chatdetail = null;
            return;
        }
        // Reached only when target is already null, so a second unbind throws instead of passing
        // silently.
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public ChatDetailActivity_ViewBinding(ChatDetailActivity chatDetailActivity, View view) {
        this.target = chatDetailActivity;
        // Each required lookup throws if the id is missing from the layout, and castView throws if
        // the view has another class. Both errors name the field in their message.
        chatDetailActivity.rl_finish = Utils.findRequiredViewAsType(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        chatDetailActivity.tv_chatdetail_title = Utils.castView(Utils.findRequiredView(view, R.id.tv_chatdetail_title, "field 'tv_chatdetail_title'"), R.id.tv_chatdetail_title, "field 'tv_chatdetail_title'", TextView.class);
        chatDetailActivity.ivHeadimg = Utils.castView(Utils.findRequiredView(view, R.id.iv_headimg, "field 'ivHeadimg'"), R.id.iv_headimg, "field 'ivHeadimg'", ImageView.class);
        chatDetailActivity.rel_home = Utils.castView(Utils.findRequiredView(view, R.id.rel_home, "field 'rel_home'"), R.id.rel_home, "field 'rel_home'", RelativeLayout.class);
        // The field rl_bakname is filled from the view with id rel_beizhu, so renaming either side
        // must keep this pairing.
        chatDetailActivity.rl_bakname = Utils.castView(Utils.findRequiredView(view, R.id.rel_beizhu, "field 'rl_bakname'"), R.id.rel_beizhu, "field 'rl_bakname'", RelativeLayout.class);
        chatDetailActivity.rel_jubao = Utils.castView(Utils.findRequiredView(view, R.id.rel_jubao, "field 'rel_jubao'"), R.id.rel_jubao, "field 'rel_jubao'", RelativeLayout.class);
        chatDetailActivity.rel_black = Utils.castView(Utils.findRequiredView(view, R.id.rel_black, "field 'rel_black'"), R.id.rel_black, "field 'rel_black'", RelativeLayout.class);
        chatDetailActivity.rel_clear = Utils.castView(Utils.findRequiredView(view, R.id.rel_clear, "field 'rel_clear'"), R.id.rel_clear, "field 'rel_clear'", RelativeLayout.class);
        chatDetailActivity.imv_open = Utils.castView(Utils.findRequiredView(view, R.id.imv_open, "field 'imv_open'"), R.id.imv_open, "field 'imv_open'", ImageView.class);
        chatDetailActivity.imv_close = Utils.castView(Utils.findRequiredView(view, R.id.imv_close, "field 'imv_close'"), R.id.imv_close, "field 'imv_close'", ImageView.class);
        // Kept as a plain View with no cast, so a view of any type with this id is accepted.
        chatDetailActivity.ll_chatdetail = Utils.findRequiredView(view, R.id.ll_chatdetail, "field 'll_chatdetail'");
    }
}
