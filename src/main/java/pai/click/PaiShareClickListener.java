/*
 * Shows the share dialog for a post, with extra entries. On each click the share title, link,
 * image and text come from the post's share object, or from the post itself when that object is
 * null. A ShareEntity carries the outgoing share, and a LocalShareEntity carries the data used for
 * reporting the post. Both are passed to the dialog together.
 */
package pai.click;

import android.content.Context;
import android.view.View;

import user.UserManager;
import app.share.ShareDialog;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.pai.PaiShareEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

public class PaiShareClickListener implements View.OnClickListener {
    public Context context;
    public InfoFlowPaiEntity entity;
    public ShareDialog shareDialog;

    public PaiShareClickListener(Context context, InfoFlowPaiEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the first tap only. The manager and delete entries keep the settings
        // and login state of that moment.
        if (shareDialog == null) {
            ShareDialog.Builder builder = new ShareDialog.Builder(context, 1);
            builder.withManager(BaseSettingUtils.getInstance().getManagerType() != 0);
            // Delete is offered only to a logged-in user who either owns the post while the delete
            // setting is 1, or has report setting 1 regardless of ownership; for example, a
            // logged-in non-owner with report setting 1 sees it.
            builder.withDelete(UserManager.getInstance().isLogin() && ((UserManager.getInstance().getUserId() == entity.getUser_id() && BaseSettingUtils.getInstance().getPaiDeleteSetting() == 1) || BaseSettingUtils.getInstance().getPaiReportSetting() == 1));
            builder.withReport(true);
            shareDialog = builder.build();
        }

        String topicId = entity.getId() + "";


        String shareTitle = "";
        String shareLink = "";
        String shareImage = "";
        String shareContent = "";
        String direct = entity.getDirect();
        PaiShareEntity shareEntity = entity.getShare();
        // Appending "" turns null fields into the text "null", so the dialog never receives a null
        // value for these.
        if (shareEntity != null) {
            shareContent = shareEntity.getContent() + "";
            shareLink = shareEntity.getUrl() + "";
            shareImage = shareEntity.getImage() + "";
            shareTitle = shareEntity.getTitle() + "";
        } else {
            shareContent = entity.getTextViewContent() + "";
            shareLink = entity.getShare_url() + "";
            shareImage = entity.getShare_img() + "";
            shareTitle = "来自" + entity.getNickname() + "的" + ConfigHelper.getPaiName(context);
        }

        ShareEntity shareObject = new ShareEntity(topicId, shareTitle, shareLink,
                shareContent, shareImage, 1, 0, entity.getRedpkg(), 1, entity.getDirect(), direct);
        shareObject.setWxParams(entity.getWxMiniProgram());

        // The local entity's report fields tell a report which post it concerns: author uid,
        // report type 1, and the post id as the belong id.
        LocalShareEntity localShareEntity = new LocalShareEntity(topicId, shareLink,
                1, 0, entity.getRedpkg(), 0, null);
        localShareEntity.setReportUid(entity.getUser_id());
        localShareEntity.setReportType(1);
        localShareEntity.setReportBelongId(entity.getId());

        shareDialog.showShareDetail(shareObject, localShareEntity, null);
    }
}
