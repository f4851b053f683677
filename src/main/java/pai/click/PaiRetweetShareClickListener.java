/*
 * Shows the retweet share dialog for a post. The dialog is created on the first click, with its
 * type taken from the post's retweet at that time. On each click the share title, link, image and
 * text come from the post's share object, or from the post itself when that object is null. These
 * values are packed into a ShareEntity and shown along with the post and its retweet.
 */
package pai.click;

import android.content.Context;
import android.view.View;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.pai.PaiShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.wedgit.RetweetShareDialog;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

public class PaiRetweetShareClickListener implements View.OnClickListener {

    public Context context;
    public RetweetShareDialog shareDialog;
    public InfoFlowPaiEntity entity;

    public PaiRetweetShareClickListener(Context context, InfoFlowPaiEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (shareDialog == null) {
            // Type 1 is used only when the post has a retweet with post_type 2; otherwise type 2,
            // and later clicks keep the first choice.
            int type = 2;
            if (entity.getRetweet() != null && entity.getRetweet().getPost_type() == 2) {
                type = 1;
            }
            shareDialog = new RetweetShareDialog(context, type);
        }

        String topicId = entity.getId() + "";


        String shareTitle = "";
        String shareLink = "";
        String shareImage = "";
        String shareContent = "";
        String direct = entity.getDirect();
        PaiShareEntity shareEntity = entity.getShare();
        // Appending "" turns a null field into the text "null" instead of leaving it null.
        if (shareEntity != null) {
            shareContent = shareEntity.getContent() + "";
            shareLink = shareEntity.getUrl() + "";
            shareImage = shareEntity.getImage() + "";
            shareTitle = shareEntity.getTitle() + "";
        } else {
            shareContent = entity.getTextViewContent() + "";
            shareLink = entity.getShare_url() + "";
            shareImage = entity.getShare_img() + "";
            // Without a share object, the title is built from the author's nickname and the
            // configured name for this kind of post.
            shareTitle = "来自" + entity.getNickname() + "的" + ConfigHelper.getPaiName(context);
        }

        // The same direct value is passed twice, once read from the entity and once from the local
        // copy.
        ShareEntity shareObject = new ShareEntity(topicId, shareTitle, shareLink,
                shareContent, shareImage, 1, 0, entity.getRedpkg(), 1, entity.getDirect(), direct);
        shareObject.setWxParams(entity.getWxMiniProgram());

        shareDialog.showRetweetShare(shareObject, entity, null, entity.getRetweet());
    }
}
