/*
 * Connects each view field of the person home header holder to its view in the inflated header
 * layout. The constructor looks up every view by id in `source`, casts it to the field's declared
 * type and stores it on `target`. `unbind` later nulls the same fields and the `target` reference.
 * Bind once per holder and unbind at most once, because a second `unbind` throws.
 */
package com.brivatix.forum.activity.My.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ScrollableTextView;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.qfui.rlayout.RTextView;

public class PersonHomeHeaderModuleAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields this binding fills. It is set to null on unbind, and that null
     * is how a repeated `unbind` call is detected.
     */
    public PersonHomeHeaderModuleAdapter.HeaderViewHolder target;

    @UiThread
    public PersonHomeHeaderModuleAdapter$HeaderViewHolder_ViewBinding(PersonHomeHeaderModuleAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // `findRequiredViewAsType` does the lookup and the cast in one call, with the same effect
        // as the `castView(findRequiredView(...))` form used on the following lines.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivbg_person_home, "field 'ivHeader'", ImageView.class);
        // `flUserHead` is declared as a plain View, so no cast is done and any view class under
        // this id is accepted.
        target.flUserHead = Utils.findRequiredView(source, R.id.fl_avatar_person_home, "field 'flUserHead'");
        target.customAvatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar_person_home, "field 'customAvatar'"), R.id.avatar_person_home, "field 'customAvatar'", LayerIconsAvatar.class);
        target.ivAudit = Utils.castView(Utils.findRequiredView(source, R.id.iv_audit_person_home, "field 'ivAudit'"), R.id.iv_audit_person_home, "field 'ivAudit'", ImageView.class);
        target.optionServiceLl = Utils.castView(Utils.findRequiredView(source, R.id.ll_option_service_person_home, "field 'optionServiceLl'"), R.id.ll_option_service_person_home, "field 'optionServiceLl'", LinearLayout.class);
        target.followedServiceBt = Utils.castView(Utils.findRequiredView(source, R.id.bt_followed_service_person_home, "field 'followedServiceBt'"), R.id.bt_followed_service_person_home, "field 'followedServiceBt'", RTextView.class);
        target.followServiceBt = Utils.castView(Utils.findRequiredView(source, R.id.bt_follow_service_person_home, "field 'followServiceBt'"), R.id.bt_follow_service_person_home, "field 'followServiceBt'", VariableStateButton.class);
        target.godetailServiceBt = Utils.castView(Utils.findRequiredView(source, R.id.bt_godetail_service_person_home, "field 'godetailServiceBt'"), R.id.bt_godetail_service_person_home, "field 'godetailServiceBt'", VariableStateButton.class);
        target.chatServiceIv = Utils.castView(Utils.findRequiredView(source, R.id.iv_chat_service_person_home, "field 'chatServiceIv'"), R.id.iv_chat_service_person_home, "field 'chatServiceIv'", ImageView.class);
        target.optionChatLl = Utils.castView(Utils.findRequiredView(source, R.id.ll_chat_option_person_home, "field 'optionChatLl'"), R.id.ll_chat_option_person_home, "field 'optionChatLl'", LinearLayout.class);
        target.chatBt = Utils.castView(Utils.findRequiredView(source, R.id.bt_chat_person_home, "field 'chatBt'"), R.id.bt_chat_person_home, "field 'chatBt'", RTextView.class);
        target.followIv = Utils.castView(Utils.findRequiredView(source, R.id.iv_follow_person_home, "field 'followIv'"), R.id.iv_follow_person_home, "field 'followIv'", ImageView.class);
        target.optionFollowLl = Utils.castView(Utils.findRequiredView(source, R.id.ll_follow_option_person_home, "field 'optionFollowLl'"), R.id.ll_follow_option_person_home, "field 'optionFollowLl'", LinearLayout.class);
        target.followBt = Utils.castView(Utils.findRequiredView(source, R.id.bt_follow_person_home, "field 'followBt'"), R.id.bt_follow_person_home, "field 'followBt'", VariableStateButton.class);
        target.chatIv = Utils.castView(Utils.findRequiredView(source, R.id.iv_chat_person_home, "field 'chatIv'"), R.id.iv_chat_person_home, "field 'chatIv'", ImageView.class);
        target.editInfoTv = Utils.castView(Utils.findRequiredView(source, R.id.edit_info_person_home, "field 'editInfoTv'"), R.id.edit_info_person_home, "field 'editInfoTv'", RTextView.class);
        target.tvUsername = Utils.castView(Utils.findRequiredView(source, R.id.username_person_home, "field 'tvUsername'"), R.id.username_person_home, "field 'tvUsername'", TextView.class);
        target.tvBakname = Utils.castView(Utils.findRequiredView(source, R.id.tv_bakname, "field 'tvBakname'"), R.id.tv_bakname, "field 'tvBakname'", TextView.class);
        target.tvIpAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_ip_address, "field 'tvIpAddress'"), R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
        target.tvPopularNum = Utils.castView(Utils.findRequiredView(source, R.id.num_popular_person_home, "field 'tvPopularNum'"), R.id.num_popular_person_home, "field 'tvPopularNum'", TextView.class);
        target.tvPopular = Utils.castView(Utils.findRequiredView(source, R.id.tv_popular_person_home, "field 'tvPopular'"), R.id.tv_popular_person_home, "field 'tvPopular'", TextView.class);
        target.tvFollowNum = Utils.castView(Utils.findRequiredView(source, R.id.num_follow_person_home, "field 'tvFollowNum'"), R.id.num_follow_person_home, "field 'tvFollowNum'", TextView.class);
        target.tvFansNum = Utils.castView(Utils.findRequiredView(source, R.id.num_fan_person_home, "field 'tvFansNum'"), R.id.num_fan_person_home, "field 'tvFansNum'", TextView.class);
        target.tvSign = Utils.castView(Utils.findRequiredView(source, R.id.signature_person_home, "field 'tvSign'"), R.id.signature_person_home, "field 'tvSign'", ScrollableTextView.class);
        target.levelLayout = Utils.castView(Utils.findRequiredView(source, R.id.rv_level_person_home, "field 'levelLayout'"), R.id.rv_level_person_home, "field 'levelLayout'", RecyclerView.class);
        // `space` is a plain View as well. Its height is later changed through
        // LinearLayout.LayoutParams, so its parent in the layout must be a LinearLayout.
        target.space = Utils.findRequiredView(source, R.id.space_person_home_head, "field 'space'");
        target.moreinfoLl = Utils.castView(Utils.findRequiredView(source, R.id.ll_more_info, "field 'moreinfoLl'"), R.id.ll_more_info, "field 'moreinfoLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local first, so `this.target` can be cleared before the views are
        // released.
        PersonHomeHeaderModuleAdapter.HeaderViewHolder target = this.target;
        // A second call throws IllegalStateException because the first call already set `target`
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same 27 fields the constructor assigned, one for one. Any field added to
        // HeaderViewHolder needs a line both here and in the constructor.
        target.ivHeader = null;
        target.flUserHead = null;
        target.customAvatar = null;
        target.ivAudit = null;
        target.optionServiceLl = null;
        target.followedServiceBt = null;
        target.followServiceBt = null;
        target.godetailServiceBt = null;
        target.chatServiceIv = null;
        target.optionChatLl = null;
        target.chatBt = null;
        target.followIv = null;
        target.optionFollowLl = null;
        target.followBt = null;
        target.chatIv = null;
        target.editInfoTv = null;
        target.tvUsername = null;
        target.tvBakname = null;
        target.tvIpAddress = null;
        target.tvPopularNum = null;
        target.tvPopular = null;
        target.tvFollowNum = null;
        target.tvFansNum = null;
        target.tvSign = null;
        target.levelLayout = null;
        target.space = null;
        target.moreinfoLl = null;
    }
}
