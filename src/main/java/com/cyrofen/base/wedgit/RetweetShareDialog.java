package com.cyrofen.base.wedgit;

import android.content.Context;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.pai.newpai.PaiNewDetailEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;

import app.share.ShareDialog;

/**
 * The share sheet of a feed post (pai) that may forward another post: the share targets and the
 * post's actions of the app's ShareDialog, built once per post (type: 1 when the forwarded post
 * is a video, post_type 2, else 2), with the post's author and id as the report data when the
 * caller gives none.
 */
public class RetweetShareDialog {

    private final ShareDialog shareDialog;

    public RetweetShareDialog(Context context, int type) {
        shareDialog = new ShareDialog.Builder(context, type).build();
    }

    /** A post of an info-flow list; retweet is the post it forwards (may be null). */
    public void showRetweetShare(ShareEntity shareEntity, InfoFlowPaiEntity pai, LocalShareEntity localShareEntity,
                                 InfoFlowPaiEntity.RetweetEntity retweet) {
        if (localShareEntity == null) {
            localShareEntity = report(shareEntity, pai.getUser_id(), pai.getId());
        }
        shareDialog.showShareDetail(shareEntity, localShareEntity, null);
    }

    /** The post of the detail page; retweet is the post it forwards (may be null). */
    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, PaiNewDetailEntity pai,
                     PaiNewDetailEntity.RetweetEntity retweet) {
        if (localShareEntity == null) {
            localShareEntity = report(shareEntity, pai.getAuthor() == null ? 0 : pai.getAuthor().getUser_id(), pai.getId());
        }
        shareDialog.showShareDetail(shareEntity, localShareEntity, null);
    }

    private static LocalShareEntity report(ShareEntity shareEntity, int authorId, int postId) {
        LocalShareEntity local = new LocalShareEntity(String.valueOf(postId), shareEntity.getLink(), 1, 0,
                shareEntity.getRedPacketStatus(), 0, null);
        local.setAuthorId(authorId);
        local.setReportUid(authorId);
        local.setReportType(1);
        local.setReportBelongId(postId);
        return local;
    }
}
