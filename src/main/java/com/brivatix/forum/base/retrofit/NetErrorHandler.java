/*
 * Turns a server result code, its message and the request path into a user-facing reaction:
 * nothing, a toast, a dialog, a hand-off to a helper, or a screen launch. handleRet is the single
 * entry point, and the switch on code picks the branch. Every branch that shows UI gets its
 * activity from ActivityUtils at that moment, so what appears depends on which screen is on top.
 * Some branches wrap their UI work in runOnUiThread, and others build dialogs directly on the
 * calling thread. The path matters only for code 2006 and for the default branch, where it can
 * suppress the toast.
 */
package com.brivatix.forum.base.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.My.EditPersonInfoActivity;
import com.brivatix.forum.activity.My.PayMakeFriendsActivity;
import com.brivatix.forum.activity.My.PersonDetailActivity;
import com.brivatix.forum.activity.My.VerifyBindPhoneActivity;
import com.brivatix.forum.activity.My.identification.IdentificationInfoActivity;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.wedgit.ScrollTextDialog;
import com.brivatix.forum.wedgit.dialog.MakeFriendDialog;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;

import app.forum.support.BlackListNotifier;
import app.forum.support.ImResultHandler;

import widget.NoticeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NetErrorHandler {
    /**
     * The default branch checks these with String.contains, so a partial match is enough. For
     * example, any path containing "forum/reply-thread" gets no toast for an unlisted code.
     */
    private static final String[] noToastPath = {"user/account-del", "evnelope/consume-v2", "encourage/view-counts", "site/share-sum", "forum/reply-thread", "forum/reply-inner"};

    /**
     * Codes with their own case never reach the default branch, so noToastPath and the
     * empty-message check apply only to codes not listed below.
     */
    public static void handleRet(final int code, final String msg, String path) {
        switch (code) {
            // codes that show nothing here
            case 2:
            case 404:
            case 705:
            case 815:
            case 1008:
            case 1202:
            case 1203:
            case 1204:
            case 1205:
            case 1211:
            case 1301:
            case 10001:
            case 70004:
                break;
            case 4:
                // frozen account
                if (ActivityUtils.getCurrentContext() != null) {
                    ActivityUtils.instance.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = ActivityUtils.getTopActivity();
                            final NoticeDialog dialog = new NoticeDialog(activity);
                            dialog.setCanceledOnTouchOutside(false);
                            // If msg is empty, only the fixed freeze notice is shown. Otherwise
                            // msg is appended after a bold heading and passed through
                            // Html.fromHtml, so any markup in msg is rendered.
                            dialog.showNotice("账号已被冻结",
                                    TextUtils.isEmpty("" + msg)
                                            ? Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录")
                                            : Html.fromHtml("您的账号存在异常，为保护账号安全，现已冻结，无法登录<br/><br/><b>解冻方法：</b><br/>"
                                            + msg), "知道了");
                            // Touching outside the dialog is disabled above, so this button is the
                            // on-screen way to close it.
                            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            // Shows a centred toast with the toast_login layout. The custom view replaces the text
            // that makeText set, so msg is written again into toastTv.
            case 5:
                if (ActivityUtils.getCurrentContext() != null) {
                    ActivityUtils.instance.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Context context = ActivityUtils.getTopActivity();
                            Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View view = inflater.inflate(R.layout.toast_login, null, false);
                            t.setView(view);
                            t.setGravity(Gravity.CENTER, 0, 0);
                            TextView toastTv = t.getView().findViewById(R.id.toastTv);
                            toastTv.setText(msg);
                            t.show();
                        }
                    });
                }
                break;
            // These codes are handed to ImResultHandler by code alone, and msg is not passed on.
            case 401:
            case 2005:
            case 2007:
                ImResultHandler.dealWithResult(code);
                break;
            // Unlike codes 4 and 5, this dialog is built on the calling thread. The confirm action
            // starts PersonDetailActivity with FLAG_ACTIVITY_NEW_TASK because it starts from a
            // Context rather than a known Activity.
            case 712:
                if (ActivityUtils.getCurrentContext() != null) {
                    final Custom2btnDialog mTipDialog = new Custom2btnDialog(ActivityUtils.instance.getCurrentActivity());
                    mTipDialog.showInfo(msg + "", "去完善", "取消");
                    mTipDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = ActivityUtils.getCurrentContext();
                            if (context != null) {
                                Intent intent = new Intent(context, PersonDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            mTipDialog.dismiss();
                        }
                    });
                    mTipDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTipDialog.dismiss();
                        }
                    });
                }
                break;
            // The guard checks the top activity, while the dialog is created on the current
            // activity. The OK button only dismisses, and the second button tries to open a chat.
            case 1009:
                if (ActivityUtils.getTopActivity() != null) {
                    final ScrollTextDialog scrollTextDialog = new ScrollTextDialog(ActivityUtils.instance.getCurrentActivity());
                    scrollTextDialog.showWithButtons(msg + "", "知道了", "联系管理员");
                    scrollTextDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollTextDialog.dismiss();
                        }
                    });
                    scrollTextDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int groupId = BaseSettingUtils.getInstance().getServiceUid();
                            // When the configured service uid is zero or negative, no chat opens
                            // and the button only closes the dialog. Otherwise the uid is passed
                            // as a string extra along with the service nickname and avatar.
                            if (groupId > 0) {
                                Intent intent = new Intent(ActivityUtils.getTopActivity(), ChatActivity.class);
                                intent.putExtra("uid", groupId + "");
                                intent.putExtra("nickname", BaseSettingUtils.getInstance().getServiceNickname());
                                intent.putExtra("headimagename", BaseSettingUtils.getInstance().getServiceAvatar());
                                ActivityUtils.instance.getCurrentActivity().startActivity(intent);
                            }
                            scrollTextDialog.dismiss();
                        }
                    });
                }
                break;
            // The dialog cannot be closed by touching outside it, and both buttons are restyled
            // after showInfo. Confirm opens EditPersonInfoActivity with extra type 2.
            case 1511:
                if (ActivityUtils.getCurrentContext() != null) {
                    ActivityUtils.instance.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Custom2btnDialog mTipDialog = new Custom2btnDialog(ActivityUtils.getTopActivity());
                            mTipDialog.setCanceledOnTouchOutside(false);
                            mTipDialog.showInfo(msg + "", "去完善", "取消");
                            mTipDialog.confirmButton.getPaint().setFakeBoldText(true);
                            mTipDialog.confirmButton.setTextColor(Color.parseColor("#007AFF"));
                            mTipDialog.cancelButton.setTextColor(Color.parseColor("#007AFF"));
                            mTipDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mTipDialog.dismiss();
                                }
                            });
                            mTipDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Activity mContext = ActivityUtils.getTopActivity();
                                    Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                                    intent.putExtra("type", 2);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    });
                }
                break;
            // Both codes open MakeFriendDialog with mode 3 and msg. The callback ignores its
            // Integer argument, opens PayMakeFriendsActivity, and returns null to satisfy
            // Function1's Unit return type.
            case 1560:
            case 1561:
                if (ActivityUtils.getCurrentContext() != null) {
                    final Context mContext = ActivityUtils.instance.getCurrentActivity();
                    new MakeFriendDialog(mContext, 3, msg, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            mContext.startActivity(new Intent(mContext, PayMakeFriendsActivity.class));
                            return null;
                        }
                    }).show();
                }
                break;
            // For a path containing "forum/post-new-thread", code 2006 gets no reaction here at
            // all. For any other path it goes to ImResultHandler like 2005 and 2007.
            case 2006:
                if (!path.contains("forum/post-new-thread")) {
                    ImResultHandler.dealWithResult(code);
                }
                break;
            // The braces only scope the local dialog variable. The confirm button is styled before
            // showInfo runs, unlike in case 1511.
            case 2008: {
                if (ActivityUtils.getCurrentContext() != null) {
                    final Custom2btnDialog dialog =
                            new Custom2btnDialog(ActivityUtils.instance.getCurrentActivity());
                    dialog.confirmButton.getPaint().setFakeBoldText(true);
                    dialog.confirmButton.setTextColor(Color.parseColor("#4B8DFF"));
                    dialog.showInfo(msg + "", "去实名", "取消");
                    dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes first. The context is then read again at click
                            // time, so if no current context exists by then, nothing is launched.
                            dialog.dismiss();
                            Context context = ActivityUtils.getCurrentContext();
                            if (context == null) return;
                            Intent intent = new Intent(context,
                                    IdentificationInfoActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            break;
            // Concatenating with "" hands showAccountTip a String even when msg is not one the
            // helper expects as-is.
            case 10002:
                if (ActivityUtils.getCurrentContext() != null) {
                    AccountUtils.showAccountTip(ActivityUtils.instance.getCurrentActivity(), "" + msg);
                }
                break;
            // Builds the dialog on the UI thread with localized button labels. Confirm opens
            // VerifyBindPhoneActivity with needQueryBindExcept set to true.
            case 10009:
                if (ActivityUtils.getCurrentContext() != null) {
                    ActivityUtils.instance.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Activity activity = ActivityUtils.getTopActivity();
                            final Custom2btnDialog dialog = new Custom2btnDialog(activity);
                            dialog.showInfo(msg, activity.getString(R.string.do_verify), activity.getString(R.string.cancel));
                            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(activity, VerifyBindPhoneActivity.class);
                                    intent.putExtra("needQueryBindExcept", true);
                                    activity.startActivity(intent);
                                }
                            });
                            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            // These two codes pass the top activity straight to BlackListNotifier, without the
            // null guard that the other dialog branches use.
            case 80001:
                BlackListNotifier.showSettingsDialog(ActivityUtils.getTopActivity(), msg + "");
                break;
            case 80002:
                BlackListNotifier.showToast(ActivityUtils.getTopActivity(), msg + "");
                break;

            // Any code not listed above toasts msg unless one of three checks stops it: the path
            // contains a noToastPath entry, the path is a send-verify-code request while the top
            // activity is RegistIdentifyPhoneActivity, or msg is empty. For example, code 500 on
            // path "user/info" with msg "busy" shows a toast, but the same code on a
            // "site/share-sum" path does not.
            default:
                boolean isContains = false;
                for (String no : noToastPath) {
                    if (path.contains(no)) {
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {

                    // The match is on the top activity's local class name containing
                    // RegistIdentifyPhoneActivity, so any activity whose name includes that text
                    // also suppresses the toast.
                    if (path.contains("user/send-verify-code") && ActivityUtils.getTopActivity().getLocalClassName().contains("RegistIdentifyPhoneActivity")) {
                        return;

                    }
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    // The toast uses the current context rather than the top activity that the
                    // dialog branches use.
                    Toast.makeText(ActivityUtils.getCurrentContext(), "" + msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
