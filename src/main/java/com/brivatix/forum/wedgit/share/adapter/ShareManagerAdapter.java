/*
 * Turns a list of integer action codes into the buttons of a share sheet, where each code picks an
 * icon, a label and a click action. Every action reads or changes one shared LocalShareEntity.
 * Setting it through setShareEntity before binding matters, because several codes read it while
 * binding, not only when clicked. Results go back to the owner of the Handler as Message.what
 * codes, sometimes with arg1 carrying the new or old state. Delete and collect actions call
 * ForumService or PaiService through ApiClient asynchronously; their success callbacks show
 * toasts, update the entity or rebind the row, and then post to the same Handler. getFrom() on the
 * entity picks the branch: 0, 1, 2 and 6 lead to different URLs, services and type strings.
 */
package com.brivatix.forum.wedgit.share.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ItemState;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.SetBakNameActivity;
import com.brivatix.forum.activity.redpacket.RedPacketDetailsActivity;
import com.brivatix.forum.activity.redpacket.SendRedPacketActivity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.cyrofen.base.entity.my.CollectResponse;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.ReportUtils;
import com.cyrofen.base.util.PermissionUtils;
import com.cyrofen.base.util.CommandSender;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.collect.CollectToastUtil;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.cyrofen.base.wedgit.dialog.videodownload.DownVideoDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.ConfirmDialog2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import permission.PermissionListener;
import permission.PermissionRequest2;

import app.http2.EntityCallback;
import app.http2.SimpleEntityCallback;

import config.ApiConfig;
import url.ShareUrlBuilder;

import api.NewsApiHolder;

import preference.PreferenceHelper;

import user.UserManager;

import app.http.ApiClient;

import analytics.AnalyticsLogger;

import retrofit2.Call;

public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Receives every outcome of this adapter. Codes sent here are 1, 4, 7, 10, 11, 12, 13, 14, 20
     * and 999; what each code does is up to whoever owns the Handler.
     */
    public Handler handler;
    /**
     * Holds one action code per row, in display order. The adapter keeps a reference to this list
     * rather than copying it, so a caller that changes it must notify the adapter. A code with no
     * case in onBindViewHolder, such as 11, sets nothing on its holder.
     */
    public List<Integer> itemTypes;
    /**
     * Stays null until setShareEntity is called. Codes 5, 7, 10, 12, 13 and 16 dereference it
     * during binding, so it must be set before the first layout pass.
     */
    public LocalShareEntity shareEntity;
    /**
     * Created the first time a video save goes ahead. The same instance is reused by both the
     * direct path and the permission-granted path in case 16.
     */
    public DownVideoDialog videoDialog;

    /**
     * The context inflates rows, starts activities and shows toasts, so it has to be able to start
     * activities.
     */
    public ShareManagerAdapter(Context context, Handler handler, List<Integer> itemTypes) {
        this.context = context;
        this.handler = handler;
        this.itemTypes = itemTypes;
        // Built once here and reused by onCreateViewHolder for every row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout. Only the binding step
        // differs between action codes.
        return new ShareItemHolder(inflater.inflate(R.layout.item_share_dialog_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ShareItemHolder.
        ShareItemHolder h = (ShareItemHolder) holder;
        // Each case sets the icon, the title, the badge visibility and a click listener on the
        // icon. The listener is attached to the icon view only, not to the whole row.
        switch (itemTypes.get(position)) {
            // 刷新
            case 1:
                h.icon.setImageResource(R.mipmap.icon_refresh);
                h.title.setText(context.getString(R.string.forum_refresh));
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refresh only signals the owner with code 1. It does not send 999 and
                        // does not touch the entity.
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
            // 复制链接
            case 2:
                h.icon.setImageResource(R.mipmap.icon_copy_url);
                h.title.setText(context.getString(R.string.forum_copy_url));
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The copied text is chosen in three steps. It starts from the entity's
                        // link. When the source is 0 and the link is empty, it becomes the
                        // thread-share base URL plus the tid. Finally, any non-empty share word
                        // replaces whatever was chosen. Example: link empty, from 0, tid "123"
                        // gives base+"123"; if the share word is "abc", then "abc" is copied
                        // instead.
                        String url = shareEntity.getLink();
                        if (shareEntity.getFrom() == 0 && StringUtils.isEmpty(url)) {
                            url = ShareUrlBuilder.getUrl(ShareUrlBuilder.THREAD_SHARE) + shareEntity.getTid();
                        }
                        if (!TextUtils.isEmpty(shareEntity.getShareWord())) {
                            url = shareEntity.getShareWord();
                        }
                        // Appending "" makes the argument a String, so a null url would be copied
                        // as the text "null". The toast below runs from the callback that
                        // CommandSender invokes after copying.
                        CommandSender.INSTANCE.copyToClipboard("QFCommand", url + "", new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                        });

                        // Code 999 is sent right after the copy call, without waiting for the
                        // clipboard callback.
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            // 版主、管理
            case 3:
                h.icon.setImageResource(R.mipmap.icon_manager);
                h.title.setText(context.getString(R.string.forum_manager));
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url;
                        // The manage URL depends on the source. Source 2 opens the audit
                        // user-manager page for the author id. Source 0 opens the thread-manage
                        // page with tid and uid. Every other source opens the pai-manage page
                        // keyed by tid. Example: from 0, tid "55", author 7 gives THREAD_MANAGE
                        // base + "?tid=55&uid=7".
                        if (shareEntity.getFrom() == 2) {
                            url = ApiConfig.BASE_URL + "audit-view/userManager/" + shareEntity.getAuthorId();
                        } else if (shareEntity.getFrom() == 0) {
                            url = ShareUrlBuilder.getUrl(ShareUrlBuilder.THREAD_MANAGE) + "?tid=" + shareEntity.getTid() + "&uid=" + shareEntity.getAuthorId();
                        } else {
                            url = ShareUrlBuilder.getUrl(ShareUrlBuilder.PAI_MANAGE) + "?id=" + shareEntity.getTid();
                        }
                        UrlRouter.open(context, url, true);
                        // Code 999 follows the UrlRouter call, so it is posted after the page has
                        // been asked to open.
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            // 删除
            case 4:
                h.icon.setImageResource(R.mipmap.icon_btn_delete_normal);
                h.title.setText(context.getString(R.string.forum_delete));
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 999 goes out before either confirm dialog is built. It is therefore
                        // sent even when the user then cancels.
                        handler.sendEmptyMessage(999);
                        // A red-packet status of 1 shows a dialog with an extra second line about
                        // the refund. Any other status shows the plain two-button dialog. Both
                        // confirm buttons dispatch the same way: source 0 calls deleteThread, and
                        // every other source calls deletePai.
                        if (shareEntity.getRedPacketStatus() == 1) {
                            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(context);
                            confirmDialog2.showInfo("您在内容中设置了“分享红包”，确定要删除此内容吗？", "删除后，余额将在24小时内原路返回至您的账户中", "确定删除", "我再想想");
                            confirmDialog2.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePai();
                                    }
                                    // The dismiss happens as soon as the asynchronous delete has
                                    // been enqueued. The outcome arrives later in that method's
                                    // callbacks.
                                    confirmDialog2.dismiss();
                                }
                            });
                            confirmDialog2.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog2.dismiss();
                                }
                            });
                            // Only the red-packet dialog gets these button colours. They are set
                            // after its listeners are attached.
                            confirmDialog2.confirmButton.setTextColor(Color.parseColor("#0072FF"));
                            confirmDialog2.cancelButton.setTextColor(Color.parseColor("#0072FF"));
                        } else {
                            Custom2btnDialog custom2btnDialog = new Custom2btnDialog(context);
                            custom2btnDialog.showInfo("确定要删除此内容吗", "确定删除", "我再想想");
                            custom2btnDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePai();
                                    }
                                    custom2btnDialog.dismiss();
                                }
                            });
                            custom2btnDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    custom2btnDialog.dismiss();
                                }
                            });
                        }
                    }
                });
                break;
            case 5:
                h.icon.setImageResource(R.mipmap.icon_add_red_packet);
                h.title.setText(context.getResources().getString(R.string.add_share_red_packet));

                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tid that is missing or not numeric leaves tid at 0. The red-packet
                        // entity below is then still built with target 0.
                        int tid = 0;
                        try {
                            tid = Integer.parseInt(shareEntity.getTid());
                        } catch (NumberFormatException e) {
                        }
                        //添加分享红包
                        if (shareEntity.getFrom() == 0) {
                            handler.sendEmptyMessage(999);
                            if (BindPhoneUtils.checkBindPhone(context, 1) && BaseSettingUtils.getInstance().getRedPacketSwitch() == 1) {
                                SendPacketEntity entity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, tid);
                                // The first successful entry stores true under the source's key
                                // and rebinds this row. The rebind then runs the badge block below
                                // and hides the badge from then on.
                                if (!PreferenceHelper.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                                    PreferenceHelper.getInstance().putBoolean("forum_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", entity);
                                context.startActivity(intent);
                            }
                        } else {
                            handler.sendEmptyMessage(999);
                            if (BindPhoneUtils.checkBindPhone(context, 2) && BaseSettingUtils.getInstance().getRedPacketSwitch() == 1) {
                                SendPacketEntity entity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI, tid);
                                if (!PreferenceHelper.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                                    PreferenceHelper.getInstance().putBoolean("pai_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", entity);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                //未点击过分享红包时显示新角标
                if (shareEntity.getFrom() == 0) {
                    if (PreferenceHelper.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                        h.newBadge.setVisibility(View.GONE);
                    } else {
                        h.newBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (PreferenceHelper.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                        h.newBadge.setVisibility(View.GONE);
                    } else {
                        h.newBadge.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 6:
                h.icon.setImageResource(R.mipmap.icon_red_packet_record);
                h.title.setText(context.getResources().getString(R.string.red_packet_record));
                h.newBadge.setVisibility(View.GONE);

                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                        // The activity receives the entity's pid, not its tid. Code 999 is sent
                        // after the activity has been started.
                        intent.putExtra("pid", shareEntity.getPid());
                        context.startActivity(intent);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            // 收藏
            case 7:
                // Only 1 and 0 are handled. Any other value leaves the icon and title as the
                // layout or a previous binding left them.
                int isCollect = shareEntity.getIsCollect();
                if (isCollect == 1) {
                    h.icon.setImageResource(R.mipmap.icon_collected);
                    h.title.setText(context.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {
                    h.icon.setImageResource(R.mipmap.icon_collect_normal);
                    h.title.setText(context.getString(R.string.forum_collect));
                }
                h.newBadge.setVisibility(View.GONE);

                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Without a login the click opens LoginActivity and returns at once. No
                        // 999 is sent and no request is made.
                        if (!UserManager.getInstance().isLogin()) {
                            openLogin();
                            return;
                        }
                        // The user id is turned into a String by concatenation because
                        // newsInfoCollectV2 takes it as a String.
                        String uid = "" + UserManager.getInstance().getUid();
                        try {
                            // flag is the target state, the inverse of the current one. An entity
                            // with isCollect 1 gives flag 0 (uncollect); anything else gives 1.
                            int flag = 1;
                            if (shareEntity.getIsCollect() == 1) {
                                flag = 0;
                            }

                            // Each source sends 999, calls newsInfoCollectV2 with its own type
                            // string ("4" for 0, "6" for 1, "1" for 6) and a boolean that mirrors
                            // flag, and then runs its own collect call. Sources other than 0, 1
                            // and 6 do nothing after the login check.
                            if (shareEntity.getFrom() == 0) {
                                handler.sendEmptyMessage(999);
                                // Integer.valueOf throws NumberFormatException for a non-numeric
                                // tid. That happens after 999 has been sent but before
                                // newsInfoCollectV2 and collectThread run, so the catch below
                                // shows only the failure toast.
                                int tid = Integer.valueOf(shareEntity.getTid());
                                if (flag == 1) {
                                    NewsApiHolder.Companion.getService().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "4", true);
                                } else {
                                    NewsApiHolder.Companion.getService().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "4", false);
                                }
                                collectThread(tid, flag, position);
                            } else if (shareEntity.getFrom() == 1) {
                                handler.sendEmptyMessage(999);
                                if (flag == 1) {
                                    NewsApiHolder.Companion.getService().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "6", true);
                                } else {
                                    NewsApiHolder.Companion.getService().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "6", false);
                                }
                                collectPai(flag);
                            } else if (shareEntity.getFrom() == 6) {
                                handler.sendEmptyMessage(999);
                                if (flag == 1) {
                                    NewsApiHolder.Companion.getService().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "1", true);
                                } else {
                                    NewsApiHolder.Companion.getService().newsInfoCollectV2(uid, shareEntity.getTid(), shareEntity.gettTitle(), "1", false);
                                }
                                // For a forum-header source, the forum entity passed here is
                                // updated in the favorForum success callback.
                                favorForum(flag, shareEntity.getHeadForumInfo());
                            }
                        } catch (NumberFormatException e) {
                            // The only statement inside the try that parses is the source-0 tid
                            // conversion, so this toast belongs to that path.
                            Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 8:
                h.icon.setImageResource(R.mipmap.icon_bakname);
                h.newBadge.setVisibility(View.GONE);
                h.title.setText(context.getResources().getString(R.string.set_bak_name));
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.getInstance().isLogin()) {
                            openLogin();
                            return;
                        }
                        boolean isFirstEnter;
                        String setName;

                        // An empty remark name means none has been set yet. The activity then gets
                        // the other user's name and first_enter true. Otherwise it gets the
                        // existing remark with first_enter false.
                        if (TextUtils.isEmpty(shareEntity.getRemarkName())) {
                            setName = shareEntity.getOtherName();
                            isFirstEnter = true;
                        } else {
                            setName = shareEntity.getRemarkName();
                            isFirstEnter = false;
                        }

                        Intent intent = new Intent(context, SetBakNameActivity.class);
                        intent.putExtra("user_name", setName);
                        // On this path the tid field holds the target user id. It is parsed to an
                        // int here, with no try block around it.
                        intent.putExtra("user_id", Integer.parseInt(shareEntity.getTid()));
                        intent.putExtra("first_enter", isFirstEnter);
                        context.startActivity(intent);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 9:
                h.icon.setImageResource(R.mipmap.icon_report);
                h.title.setText(context.getString(R.string.forum_report));
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike collect and remark, report sends 999 before the login check, so
                        // 999 goes out even when login is required.
                        handler.sendEmptyMessage(999);
                        if (!UserManager.getInstance().isLogin()) {
                            openLogin();
                            return;
                        }

                        // Source 0 needs a non-zero author id and a non-empty tid, or it shows the
                        // refresh toast. Source 1 reports with the report belong id and uid.
                        // Source 2 calls reportTarget when the report type is 1 and
                        // reportTargetOfUser otherwise. Other sources do nothing.
                        switch (shareEntity.getFrom()) {
                            case 0:
                                if (shareEntity.getAuthorId() == 0 || TextUtils.isEmpty(shareEntity.getTid())) {
                                    Toast.makeText(context, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                } else {
                                    ReportUtils.reportThread(context, Integer.valueOf(shareEntity.getTid()), shareEntity.getAuthorId());
                                }
                                break;
                            case 1:
                                ReportUtils.reportPai(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                break;
                            case 2:
                                if (shareEntity.getReportType() == 1) {
                                    ReportUtils.reportTarget(context, shareEntity.getReportBelongId());
                                } else {
                                    ReportUtils.reportTargetOfUser(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                }
                                break;
                        }
                    }
                });
                break;
            case 10:
                // The label reflects the current blacklist state. The click only sends 11 to pull
                // out or 10 to pull in. It does not change the entity, so the label stays until
                // the entity changes and this row is rebound.
                if (shareEntity.isIntoBlackList()) {
                    h.icon.setImageResource(R.mipmap.icon_pull_out_blacklist);
                    h.title.setText(context.getResources().getString(R.string.person_pull_out_blacklist));
                } else {
                    h.icon.setImageResource(R.mipmap.icon_pull_into_blacklist);
                    h.title.setText(context.getResources().getString(R.string.person_pull_into_blacklist));
                }
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareEntity.isIntoBlackList()) {
                            handler.sendEmptyMessage(11);
                        } else {
                            handler.sendEmptyMessage(10);
                        }
                    }
                });
                break;
            // 只看楼主
            case 12:
                if (shareEntity.isViewMaster()) {
                    h.icon.setImageResource(R.mipmap.icon_view_all);
                    h.title.setText(context.getString(R.string.forum_view_all));
                } else {
                    h.icon.setImageResource(R.mipmap.icon_view_author);
                    h.title.setText(context.getString(R.string.forum_view_author));
                }
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity flag is flipped here and the row is rebound before the
                        // message is sent, so the label switches right away. arg1 carries the new
                        // state: 1 means only the author is shown, 0 means everything.
                        Message message = new Message();

                        // 只看楼主
                        if (shareEntity.isViewMaster()) {
                            message.arg1 = 0;
                            shareEntity.setViewMaster(false);
                        } else {
                            shareEntity.setViewMaster(true);
                            message.arg1 = 1;
                        }
                        notifyItemChanged(position);
                        message.what = 12;
                        handler.sendMessage(message);
                    }
                });
                break;
            // 正序、倒序设置isOrderDesc
            case 13:
                if (shareEntity.isOrderDesc()) {
                    h.icon.setImageResource(R.mipmap.icon_sort_desc);
                    h.title.setText(context.getString(R.string.forum_sort_desc));
                } else {
                    h.icon.setImageResource(R.mipmap.icon_sort_asc);
                    h.title.setText(context.getString(R.string.forum_sort_asc));
                }
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here arg1 carries the state before the toggle: 1 when the order was
                        // descending and is now ascending, 0 the other way round. Example:
                        // isOrderDesc true gives arg1 1, setOrderDesc(false), and the rebind shows
                        // the ascending icon.
                        Message message = new Message();
                        message.what = 13;
                        if (shareEntity.isOrderDesc()) {
                            message.arg1 = 1;
                            shareEntity.setOrderDesc(false);
                        } else {
                            message.arg1 = 0;
                            shareEntity.setOrderDesc(true);
                        }
                        notifyItemChanged(position);
                        handler.sendMessage(message);
                    }
                });
                break;
            case 14:
                h.icon.setImageResource(R.mipmap.icon_to_page);
                h.title.setText(context.getString(R.string.forum_to_page));
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumping to a page is left entirely to the owner through code 14.
                        handler.sendEmptyMessage(14);
                    }
                });
                break;
            case 15:
                h.icon.setImageResource(R.mipmap.icon_share_edit);
                h.title.setText(context.getResources().getString(R.string.edit));
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens whatever edit URL the entity carries, then sends 999.
                        UrlRouter.open(context, shareEntity.getAllowEditUrl(), true);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 16:
                h.icon.setImageResource(R.mipmap.icon_share_save);
                h.title.setText(context.getResources().getString(R.string.save_to_photo));
                h.newBadge.setVisibility(View.GONE);

                // Saving counts as blocked when the video-allow value is exactly "0" and the
                // logged-in uid differs from the author id. The row is then drawn at half opacity
                // and a click only shows a toast. The author can always save.
                if ("0".equals(shareEntity.getVideoAllow()) && UserManager.getInstance().getUid() != shareEntity.getAuthorId()) {
                    h.itemView.setAlpha(0.5f);
                    h.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "作者已关闭下载功能", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // The alpha is reset to 1 because a recycled holder may still carry the 0.5
                    // set above.
                    h.itemView.setAlpha(1f);
                    h.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With storage permission already held, the download dialog opens at
                            // once. Without it, an explanatory dialog comes first, and only its
                            // confirm button triggers the system permission request.
                            boolean isPermission = PermissionUtils.Companion.checkStoragePermission(context);
                            if (isPermission) {
                                handler.sendEmptyMessage(999);
                                // An empty video URL shows a toast and never creates the dialog.
                                // Code 999 has already been sent by this point.
                                if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                    if (videoDialog == null)
                                        videoDialog = new DownVideoDialog();
                                    // The fragment manager comes from the top activity, which must
                                    // be a FragmentActivity for this cast to succeed.
                                    videoDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                } else {
                                    Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                StoragePermissionDialog permissionDialog = new StoragePermissionDialog(context, "保存图片/视频到本地相册");
                                permissionDialog.show();
                                permissionDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        permissionDialog.dismiss();
                                    }
                                });
                                permissionDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        permissionDialog.dismiss();
                                        // The analytics request is logged before the system
                                        // request starts. Both result callbacks then log
                                        // onPermissionResult.
                                        AnalyticsLogger.INSTANCE.logPermissionRequest("保存图片/视频到本地相册");
                                        Activity activity = ActivityUtils.INSTANCE.getCurrentActivity();
                                        // The request is made from the current activity, which may
                                        // differ from the context this adapter holds.
                                        PermissionRequest2 permissionRequest = new PermissionRequest2(activity);
                                        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        permissionRequest.request(new PermissionListener() {
                                            @Override
                                            public void onDenied(@NonNull List<String> permisionList, boolean isNeverAsk) {
                                                AnalyticsLogger.INSTANCE.onPermissionResult();
                                                if (isNeverAsk) {
                                                    PermissionUtils.openPermissionSetting(context, 1);
                                                } else
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onGranted(@NonNull List<String> permisionList, boolean isNeverAsk) {
                                                AnalyticsLogger.INSTANCE.onPermissionResult();
                                                // Inside onGranted, the download goes ahead only
                                                // when the isNeverAsk argument is true. With false,
                                                // the same storage-failure toast as a denial is
                                                // shown.
                                                if (isNeverAsk) {
                                                    handler.sendEmptyMessage(999);
                                                    if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                                        if (videoDialog == null)
                                                            videoDialog = new DownVideoDialog();
                                                        videoDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                                    } else {
                                                        Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                }

                break;
            case 20:
                h.icon.setImageResource(R.mipmap.icon_remove_fan);
                h.title.setText(context.getResources().getString(R.string.remove_fan));
                h.newBadge.setVisibility(View.GONE);
                h.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a fan is handled entirely by the owner through code 20.
                        handler.sendEmptyMessage(20);
                    }
                });
                break;
        }
    }

    /**
     * Caches the row views. Every row inflates a default icon view and a custom icon view; the
     * constructor hides the default one and shows the custom one, which each case then fills and
     * makes clickable.
     */
    public class ShareItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout itemLayout;
        public TextView newBadge;

        public ShareItemHolder(View view) {
            super(view);
            view.findViewById(R.id.icon_share).setVisibility(View.GONE);
            icon = view.findViewById(R.id.icon_share_cus);
            icon.setVisibility(View.VISIBLE);
            title = view.findViewById(R.id.text_title);
            itemLayout = view.findViewById(R.id.ll_item);
            newBadge = view.findViewById(R.id.imv_new);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list directly, one row per action code.
        return itemTypes.size();
    }

    /**
     * Deletes a source-0 post. The fid is turned into a String by concatenation. This callback
     * type overrides only the success handler here, which toasts and sends code 4.
     */
    public final void deleteThread() {

        ApiClient.getInstance().create(ForumService.class).deleteMyThread(shareEntity.getTid(), "" + shareEntity.getFid())
                .enqueue(new SimpleEntityCallback<BaseEntity<Void>>(0) {
                    @Override
                    public void handleEntity(BaseEntity<Void> baseEntity) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(4);
                    }
                });
    }

    /**
     * Code 999 is sent here as well, so a source-0 collect click posts 999 twice. On success the
     * entity takes the new flag and this row is rebound, which swaps the icon and title. The owner
     * then gets code 7 with arg1 = flag. The failure callbacks are empty, so the entity and the
     * row keep their old state when the request fails.
     */
    public final void collectThread(final int tid, final int flag, final int position) {
        handler.sendEmptyMessage(999);
        ApiClient.getInstance().create(ForumService.class).requestCollectThread(tid, flag)
                .enqueue(new EntityCallback<BaseEntity<CollectResponse>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable throwable, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectResponse> data, int code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<CollectResponse> baseEntity) {
                        shareEntity.setIsCollect(flag);
                        notifyItemChanged(position);
                        if (flag == 1) {
                            // A collect success passes the server's favorite data with the tid and
                            // type 2 to the collect toast. An uncollect success shows a plain
                            // toast.
                            CollectToastUtil.INSTANCE.showCollectToast(baseEntity.getData().getFavorite(), tid, 2);
                        } else if (flag == 0) {
                            Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        }

                        Message message = new Message();
                        message.arg1 = flag;
                        message.what = 7;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * The request carries only the tid and no flag. flag only decides which toast appears and what
     * arg1 holds in the code-7 message. The entity's isCollect and this row are not updated here.
     */
    public final void collectPai(final int flag) {
        ApiClient.getInstance().create(PaiService.class).requestPaiCollect("" + shareEntity.getTid()).enqueue(new EntityCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable throwable, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> data, int code) {

            }

            @Override
            public void onSuc(BaseEntity<CollectResponse> baseEntity) {
                if (flag == 0) {
                    Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (flag == 1) {
                    // The tid is parsed again with Integer.parseInt to build the collect toast,
                    // using type 1 rather than the 2 used for threads.
                    CollectToastUtil.INSTANCE.showCollectToast(baseEntity.getData().getFavorite(), Integer.parseInt(shareEntity.getTid()), 1);
                }

                Message message = new Message();
                message.arg1 = flag;
                message.what = 7;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * A tid that cannot be parsed leaves pid at 0, and the delete request is still sent with 0.
     */
    public final void deletePai() {
        int pid = 0;
        try {
            pid = Integer.parseInt(shareEntity.getTid());
        } catch (NumberFormatException e) {
        }

        ApiClient.getInstance().create(PaiService.class).requestPaiDelete(pid).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int code) {
                // Any non-success return code shows the server's text as a toast. Concatenating
                // with "" turns a null text into "null".
                Toast.makeText(context, "" + baseEntity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuc(BaseEntity<Void> baseEntity) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // Both delete paths report success to the owner with the same code 4.
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * 收藏版块
     */
    public final void favorForum(final int flag, final InfoFlowForumExtEntity forumEntity) {
        // The request uses the fid from shareEntity, while the success handler updates and reads
        // the forumEntity passed in. On success it sets that entity's isfavor to the new flag,
        // updates the followed-forum record, posts an ItemState on the event bus and sends code 7
        // with arg1 = flag.
        ApiClient.getInstance().create(ForumService.class)
                .getFAVER_FORUM(shareEntity.getFid(), flag)
                .enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> data, int code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<Void> baseEntity) {
                        String text = "";
                        if (flag == 0) {
                            forumEntity.setIsfavor(0);
                            text = "取消收藏成功";
                        } else {
                            forumEntity.setIsfavor(1);
                            text = "收藏成功";
                        }

                        // NumberUtils.toInt returns 0 when the forum's fid is null or not numeric,
                        // so the event and the follow call then carry fid 0.
                        int fid = org.apache.commons.lang3.math.NumberUtils.toInt(forumEntity.getFid());
                        String name = forumEntity.getName();
                        String logo = forumEntity.getLogo();
                        // The event packs the values into ItemState fields: total holds the flag,
                        // selected holds the all-platform flag, position holds the fid, and name
                        // and imageUrl hold the forum name and logo.
                        ItemState item = new ItemState(0);
                        item.total = flag;
                        item.selected = shareEntity.isFromSourceByAllPlat();
                        item.position = fid;
                        item.name = name;
                        item.imageUrl = logo;
                        // type is set only for the all-platform source and then holds the child
                        // platform index. Otherwise it keeps the value the ItemState constructor
                        // gave it.
                        if (shareEntity.isFromSourceByAllPlat()) {
                            item.type = shareEntity.getChildPlatIndex();
                        }
                        // The followed-forum record is updated before the bus event is posted.
                        MyApplication.followForumPlate(fid + "", flag);
                        //发布更新关注事件
                        MyApplication.getBus().post(item);
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

                        // The owner receives the same code 7 as for thread and pai collects, so it
                        // cannot tell the three sources apart from the message alone.
                        Message message = new Message();
                        message.arg1 = flag;
                        message.what = 7;
                        handler.sendMessage(message);
                    }
                });
    }

    private void openLogin() {
        // Shared by the collect, remark and report actions. It only starts LoginActivity and does
        // not resume the action after login.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only stores the reference and does not rebind. A caller that swaps the entity after rows are
     * shown must call notifyDataSetChanged for the labels to follow.
     */
    public void setShareEntity(LocalShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }


}
