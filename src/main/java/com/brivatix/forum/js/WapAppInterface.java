/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods. The WebView
 * calls these on a background thread, so most methods hop to the UI thread with runOnUiThread
 * before touching the activity. Many then post an event on MyApplication.getBus(), tagged with
 * getTag() so a subscriber can tell which web view sent it. Like, follow, comment and report first
 * require a logged-in user and otherwise open LoginActivity. Other methods start activities, copy
 * to the clipboard, show dialogs or only log, and openUrl forwards thread context held in fields
 * filled through the setters.
 */
package com.brivatix.forum.js;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.event.JsLayoutEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.SystemPostActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.event.BaseJsEvent;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import user.UserManager;

import webview.IWebview;

import app.forum.support.BlackListNotifier;

import event.PageUpdateEvent;
import event.FollowUserEvent;
import event.Params4AndroidEvent;
import event.TotalPageEvent;
import event.PingThreadEvent;
import event.ReportUserPingEvent;
import event.JumpFromErrorEvent;
import event.JumpForumCommentEvent;
import event.RewardTopListEvent;
import event.CommentUserEvent;
import event.CancelReplyEvent;

import url.ShareUrlBuilder;

/**
 * @describe 网页js调原生
 */
public class WapAppInterface {
    private static final String TAG = WapAppInterface.class.getSimpleName();
    /**
     * Thread context read only by openUrl: these fields stay 0 until the setters run, and mTag
     * starts as the constructor argument. mTag is not the tag stamped on bus events, which comes
     * from getTag().
     */
    private int tid = 0;
    private Activity activity;
    private IWebview iWebView;
    private String mTag;
    private int mFid;
    private int mAuthorId;
    private int mIsAnonymous;

    public WapAppInterface(Activity mContext, IWebview mWebView, String mTag) {
        this.activity = mContext;
        this.iWebView = mWebView;
        this.mTag = mTag;
    }

    /**
     * The page's callback function name travels inside the event for the subscriber; a guest gets
     * LoginActivity and no event is posted.
     */
    @JavascriptInterface
    public void client_ping_thread(final String jsCallbackName) {//点赞

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserManager.getInstance().isLogin()) {//判断是否登陆
                    LogUtils.e("client_ping_thread", "点赞");
                    BaseJsEvent baseJsEvent = new PingThreadEvent(jsCallbackName);
                    baseJsEvent.setTag("" + getTag());
                    MyApplication.getBus().post(baseJsEvent);
                } else {
                    Intent mIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(mIntent);
                }
            }
        });


    }

    /**
     * The page number goes into the event's page field rather than through the constructor.
     */
    @JavascriptInterface
    public void updatePage(final int page) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PageUpdateEvent baseJsEvent = new PageUpdateEvent(0);
                baseJsEvent.setTag("" + getTag());
                baseJsEvent.page = page;
                MyApplication.getBus().post(baseJsEvent);
            }
        });
    }

    @JavascriptInterface
    public void client_cancel_reply() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("client_cancel_reply", "client_cancel_reply");
                BaseJsEvent baseJsEvent = new CancelReplyEvent(0);
                baseJsEvent.setTag("" + getTag());
                MyApplication.getBus().post(baseJsEvent);
            }
        });

    }


    /**
     * isfollow is passed through unchanged with the callback name, for the subscriber to
     * interpret.
     */
    @JavascriptInterface
    public void client_follow_user(final int isfollow, final String jsCallbackName) {//关注

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserManager.getInstance().isLogin()) {//判断是否登陆
                    BaseJsEvent baseJsEvent = new FollowUserEvent(isfollow, jsCallbackName);
                    baseJsEvent.setTag("" + getTag());
                    MyApplication.getBus().post(baseJsEvent);
                } else {
                    LogUtils.e("client_follow_user", "is not login");
                    Intent mIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(mIntent);
                }
            }
        });

    }

    /**
     * Posts without a login check, unlike the like, follow, comment and report bridges.
     */
    @JavascriptInterface
    public void jump_from_error(final int clickType) {//错误类型页面

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("jump_from_error", "jump_from_error");
                BaseJsEvent baseJsEvent = new JumpFromErrorEvent(clickType);
                baseJsEvent.setTag("" + getTag());
                MyApplication.getBus().post(baseJsEvent);
            }
        });

    }


    /**
     * 打开链接
     *
     * @param url 传入的url
     */
    @JavascriptInterface
    public void openUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("QfWapJsScope", "收到openUrl==>" + url);
                if (!StringUtils.isEmpty(url)) {

                    if (url.startsWith(activity.getString(R.string.app_name_pinyin))) {//app内部的
                        UrlRouter.routeUrl(activity, url, false);
                    } else {

                        // Carries the thread context to the opened page: forum, thread, wap tag,
                        // author and anonymity, each 0 or the constructor tag when never set.
                        Bundle bundle = new Bundle();
                        bundle.putInt("fid", mFid);
                        bundle.putInt("tid", tid);
                        bundle.putString("wap_tag", mTag);
                        bundle.putInt("fourm_author_id", mAuthorId);
                        bundle.putInt("is_anonymous", mIsAnonymous);
                        IntentHelper.jumpUrl(activity, url, bundle);

                    }
                } else {
                    Toast.makeText(activity, "参数不能为空哦", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @JavascriptInterface
    public void client_comment_user(final String pid, final String r_authorid, final String r_author, final String r_replyname, final String extra) { //评论

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception while building or posting the event is caught and dropped, so it
                // does not propagate out of the UI-thread runnable.
                try {
                    LogUtils.e("client_comment_user", "评论当前帖子");
                    if (UserManager.getInstance().isLogin()) {//判断是否登陆
                        BaseJsEvent baseJsEvent = new CommentUserEvent(pid, r_authorid, r_author, r_replyname);
                        baseJsEvent.setTag("" + getTag());
                        MyApplication.getBus().post(baseJsEvent);
                    } else {
                        Intent mIntent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(mIntent);
                    }
                } catch (Exception e) {

                }
            }
        });

    }


    /**
     * pid and r_authorid are forwarded as the strings the page sent; a guest gets LoginActivity
     * instead of an event.
     */
    @JavascriptInterface
    public void client_report_userping(final String pid, final String r_authorid) { //举报

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("client_report_thread", "举报当前帖子pid==>" + pid + "==>authorid==>" + r_authorid);
                    if (UserManager.getInstance().isLogin()) {//判断是否登陆
                        BaseJsEvent baseJsEvent = new ReportUserPingEvent(pid, r_authorid);
                        baseJsEvent.setTag("" + getTag());
                        MyApplication.getBus().post(baseJsEvent);
                    } else {
                        Intent mIntent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(mIntent);
                    }
                } catch (Exception e) {

                }
            }
        });

    }


    @JavascriptInterface
    public void changeReadStatus(final int isSeeMaster, final int supportOrder, final int replyOrder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JsLayoutEvent's layout fields are reused as carriers: left holds isSeeMaster,
                // top holds supportOrder and width holds replyOrder, so subscribers must read them
                // with this mapping.
                JsLayoutEvent jsLayoutEvent = new JsLayoutEvent(0);
                jsLayoutEvent.left = isSeeMaster;
                jsLayoutEvent.top = supportOrder;
                jsLayoutEvent.width = replyOrder;
                jsLayoutEvent.setTag("" + getTag());
                MyApplication.getBus().post(jsLayoutEvent);
            }
        });
    }

    /**
     * Returns the hosting view's tag as text so subscribers can tell events from different web
     * views apart; with no IWebview it is an empty string.
     */
    private String getTag() {
        return iWebView != null ? "" + iWebView.getIView().getTag().toString() : "";
    }


    /**
     * 预留，只打印日志
     */
    @JavascriptInterface
    public void client_enable_loadmore() {
        // Runs directly on the JavaScript bridge thread, since it only logs and touches no UI.
        LogUtils.e("QfWapJsScope", "收到client_enable_loadmore");
    }

    /**
     * 传递帖子参数
     */

    @Deprecated
    @JavascriptInterface
    public void client_get_params4Android(final int fid, final int tid, final int authorid, final String threadTitle, final int isping, final int isfavor, final int can_del,
                                          final String sharelink, final String shareimg, final String sharecontent, final String replynum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The event constructor takes can_del last, after replynum, unlike this
                    // method's parameter order.
                    BaseJsEvent baseJsEvent = new Params4AndroidEvent(fid, tid, authorid, threadTitle, isping, isfavor, sharelink, shareimg, sharecontent, replynum, can_del);
                    baseJsEvent.setTag("" + getTag());
                    MyApplication.getBus().post(baseJsEvent);
                    LogUtils.e("client_get_params4Android", "fid==>" + fid + "\nid==>" + tid + "\nauthorid==>" +
                            authorid + "\nthreadTitle==>" + threadTitle
                            + "\nisping==>" + isping + "\nisfavor==>" + isfavor + "\nsharelink==>" + sharelink + "\nshareimg==>"
                            + shareimg + "\nsharecontent==>" + sharecontent + "\nreplynum==>" + replynum + "\ncan_del==>" + can_del);
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * 更新总页数和点赞数
     *
     * @param totalpage 总页数
     * @param pingnum   点赞数
     */

    @Deprecated
    @JavascriptInterface
    public void client_get_totalpage(final int totalpage, final int pingnum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("client_get_totalpage", "收到client_get_totalpage==》" + totalpage + "\npingnum==>" + pingnum);
                    // totalpage and pingnum travel together in one event, in that argument order.
                    BaseJsEvent baseJsEvent = new TotalPageEvent(totalpage, pingnum);
                    baseJsEvent.setTag("" + getTag());
                    MyApplication.getBus().post(baseJsEvent);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 复制文字
     *
     * @param content 复制的内容
     */
    @JavascriptInterface
    public void contentCopy(final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it shows a Toast; the success toast appears
                // whenever setPrimaryClip returns.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", content));
                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 跳转到评论位置
     */
    @JavascriptInterface
    public void jumpForumComment() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("QfWapH5JsScope", "收到jumpForumComment");
                    BaseJsEvent baseJsEvent = new JumpForumCommentEvent(0);
                    baseJsEvent.setTag("" + getTag());
                    MyApplication.getBus().post(baseJsEvent);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 跳转到指定帖子的回复
     *
     * @param tid     帖子id
     * @param replyId 回复id
     */
    @JavascriptInterface
    public void jumpThreadTargetReply(final int tid, final int replyId) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameter tid shadows the field tid, so the page's value is used. Both ids
                // are sent as strings under tid and reply_id, so SystemPostActivity must read them
                // as string extras.
                Intent mIntent = new Intent(activity, SystemPostActivity.class);
                mIntent.putExtra("tid", "" + tid);
                mIntent.putExtra("reply_id", "" + replyId);
                activity.startActivity(mIntent);
            }
        });

    }


    /**
     * 打赏排行榜
     */
    @JavascriptInterface
    public void rewardTopList(final int id, final String name, final String avator) {


        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.e("QfWapJsScope", "rewardTopList");
                    // The JavaScript argument avator is stored in the event's avatar field.
                    RewardTopListEvent baseJsEvent = new RewardTopListEvent(0);
                    baseJsEvent.id = id;
                    baseJsEvent.name = name;
                    baseJsEvent.avatar = avator;
                    baseJsEvent.setTag("" + getTag());
                    MyApplication.getBus().post(baseJsEvent);
                } catch (Exception e) {

                }
            }
        });


    }


    /**
     * 管理评论
     *
     * @param pid 评论id
     */
    @JavascriptInterface
    public void manageComment(final int pid) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any non-zero admin flag counts as admin. The manage-reply address gets the
                // comment id appended, e.g. pid 42 gives that address plus ?pid=42, and is opened
                // with no extra bundle.
                if (BaseSettingUtils.getInstance().getIsAdmin() != 0) {
                    String uri = ShareUrlBuilder.getUrl(ShareUrlBuilder.MANAGE_REPLY) + "?pid=" + pid;
                    IntentHelper.jumpUrl(activity, uri, null);
                } else {
                    Toast.makeText(activity, "只有管理员可以进行此操作哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @JavascriptInterface
    public void showUnTrust(final String userName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Hands the user name to BlackListNotifier, which shows a settings dialog on this
                // activity.
                BlackListNotifier.showSettingsDialog(activity, userName);

            }
        });

    }


    /**
     * openUrl reads these fields when its UI-thread runnable runs, not when the page calls it.
     */
    public void setFid(int fid) {
        mFid = fid;
    }

    public void setAuthorId(int authorId) {
        mAuthorId = authorId;
    }

    public void setAnonymous(int anonymous) {
        mIsAnonymous = anonymous;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setTag(String tag) {
        mTag = tag;
    }
}
