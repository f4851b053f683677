/*
 * Opens a reply dialog for a post and adds the posted reply to the list entry without a reload.
 * Fast repeated clicks are ignored, logged-out users go to login, and the dialog opens only if the
 * phone-binding check passes and face authentication does not block it. The reply callback builds
 * a local Reply from the server data and the current user, puts it first, increments the reply
 * count and refreshes the list through the delegate.
 */
package pai.click;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import user.UserManager;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity;
import com.cyrofen.base.module.ProxyAdapterDelegate;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.SettingAlertUtils;
import com.cyrofen.base.wedgit.pai.PaiReplyView;
import com.wangjing.utilslibrary.ClickUtils;
import router.ActivityLauncher;

public class PaiReplyClickListener implements View.OnClickListener {
    public InfoFlowPaiEntity entity;
    public Context context;
    public FragmentManager fragmentManager;
    public PaiReplyView replyView;
    public ProxyAdapterDelegate delegate;

    public PaiReplyClickListener(InfoFlowPaiEntity entity, Context context, FragmentManager fragmentManager, ProxyAdapterDelegate delegate) {
        this.entity = entity;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // Taps that count as fast clicks are ignored before any other check.
        if (!ClickUtils.isFastClick()) {
            if (!UserManager.getInstance().isLogin()) {
                ActivityLauncher.openLogin(context);
                return;
            }
            // Both conditions must hold: the phone-binding check with 3 must pass, and the
            // face-auth limit for type 1 must not apply.
            if (BindPhoneUtils.checkBindPhone(context, 3) && !FaceAuthLimitUtil.INSTANCE.isLimit(1)) {
                // One PaiReplyView is created on first use and reused for later clicks.
                if (replyView == null) {
                    replyView = new PaiReplyView();
                }
                replyView.showReplyDialog(fragmentManager, entity.getId(), 2);
                // The listener is set again on each click and replaces the previous one, so only
                // one callback handles a reply.
                replyView.setOnReplyListener(new PaiReplyView.OnReplyListener() {
                    @Override
                    public void onReply(PaiReplyCallBackEntity entity) {
                        InfoFlowPaiEntity.Reply newReply = new InfoFlowPaiEntity.Reply();
                        PaiReplyEntity replyEntity = entity.getReply().getData();
                        // When a reply has attachments and its text lacks the "[图片]" marker, the
                        // marker is added: content "nice" with one attachment becomes "nice[图片]".
                        if (replyEntity.getAttaches() != null && replyEntity.getAttaches().size() > 0 && !replyEntity.getContent().contains("[图片]")) {
                            newReply.setContent(replyEntity.getContent() + "[图片]");
                        } else {
                            newReply.setContent(replyEntity.getContent());
                        }
                        newReply.setNickname(UserManager.getInstance().getUserInfo().getUsername());
                        newReply.setId(entity.getId());
                        newReply.setUser_id(UserManager.getInstance().getUserId());
                        // The new reply goes first and reply_num goes up by one, so a post with 4
                        // replies shows 5 after the refresh.
                        PaiReplyClickListener.this.entity.getReplies().add(0, newReply);
                        PaiReplyClickListener.this.entity.setReply_num(PaiReplyClickListener.this.entity.getReply_num() + 1);
                        delegate.delegateNotifyDataSetChanged();
                        SettingAlertUtils.INSTANCE.showAlert(context, 1);
                    }
                });
            }

        }
    }
}
