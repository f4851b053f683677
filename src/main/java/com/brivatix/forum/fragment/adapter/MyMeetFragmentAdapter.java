/*
 * Feeds a RecyclerView with a list of met users followed by one footer row, and lets the owner
 * page and refresh it. The owner fills the list through setMeetList, which also records the meet
 * type, or appends pages with addData, and drives the footer through setFooterState. A tap on the
 * failed-load footer posts a message back to the owner's Handler. Each user row shows profile
 * details and an action button whose behaviour depends on mode and meet type: it opens a chat,
 * shows a make-friends dialog or fetches greetings for a greeting dialog. Tapping the row opens a
 * profile screen chosen by a base setting.
 */
package com.brivatix.forum.fragment.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.DatingHomeActivity;
import com.brivatix.forum.activity.My.PayMakeFriendsActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.MeetRecordListUserEntity;
import com.brivatix.forum.entity.pai.PaiHiEntity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.wedgit.dialog.MakeFriendDialog;
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ViewShapeUtil;

import api.FriendService;
import app.http2.EntityCallback;
import app.share.DialogFactory;
import event.MeetEvent;
import image.ImageLoader;
import image.ImageOptions;
import app.forum.support.PaiHiHelper;
import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;

/**
 * Uses the raw adapter type, so binding and footer updates check holder classes with instanceof
 * and cast.
 */
public class MyMeetFragmentAdapter extends RecyclerView.Adapter {

    private static final String TAG = MyMeetFragmentAdapter.class.getSimpleName();
    /**
     * View type of the single trailing footer row; onCreateViewHolder returns null for any value
     * other than these two.
     */
    private final static int FOOTER_VIEW_TYPE = 1203;
    private final static int ITEM_VIEW_TYPE = 1204;


    /**
     * Current footer mode, one of 1103 loading, 1104 load more, 1105 no more or 1106 failed. It
     * starts as loading, so the footer shows a spinner before the first page arrives.
     */
    private int footerState = 1103;
    private Context context;
    private List<MeetRecordListUserEntity> entities;
    private LayoutInflater inflater;
    /**
     * Receives message 1106 when the retry text of a failed footer is tapped.
     */
    private Handler handler;
    /**
     * Set only through setMeetList. A value of 1 turns on the online marker and last-login text,
     * and sends the mode-2 button to chat.
     */
    private int meetType;//1在线

    private Custom2btnDialog confirmDialog;

    private ProgressDialog progressDialog;

    /**
     * Fixed at construction. A value of 2 makes the button a message button and any other value
     * makes it a greeting button; 1 also posts a MeetEvent after a record is deleted.
     */
    private int mode;
    /**
     * Corner radius for the age badge background, converted from 15 dp to pixels once here rather
     * than on each bind.
     */
    private int replyLimitPx;

    public MyMeetFragmentAdapter(Context ctx, Handler handler, int _mode) {
        this.context = ctx;
        this.handler = handler;
        inflater = LayoutInflater.from(ctx);
        mode = _mode;
        entities = new ArrayList<>();
        replyLimitPx = DensityUtils.dp2px(ctx, 15.0f);
    }

    /**
     * Shows one of the four footer children for the current footerState. Each case sets all four
     * visibilities because the footer holder is reused and would otherwise keep a view from the
     * previous state. An unknown state matches no case and leaves the footer as it was.
     */
    private void updateFooter(RecyclerView.ViewHolder holder) {
        MeetFooterViewHolder viewHolder = (MeetFooterViewHolder) holder;
        switch (footerState) {
            case 1103://加载中
                viewHolder.progress.setVisibility(View.VISIBLE);
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case 1104://加载更多
                viewHolder.progress.setVisibility(View.GONE);
                viewHolder.loadMoreText.setVisibility(View.VISIBLE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case 1105://没有更多
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.progress.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.VISIBLE);
                viewHolder.againText.setVisibility(View.GONE);
                break;
            case 1106://加载失败
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.progress.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.againText.setVisibility(View.VISIBLE);
                // The retry listener is attached only in the failed state and stays on the view
                // afterwards; in other states the text is hidden, so it cannot be tapped.
                viewHolder.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1106);
                    }
                });
                break;
        }
    }


    /**
     * Appends a page and redraws the whole list; a null list is ignored and nothing is notified.
     */
    public void addData(List<MeetRecordListUserEntity> list) {
        if (list != null) {
            entities.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still has a count of 1 and shows only
        // the footer.
        return entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 users the count is 4, positions 0 to 2 are users
        // and 3 is the footer.
        if (position + 1 == getItemCount()) {
            return FOOTER_VIEW_TYPE;
        } else {
            return ITEM_VIEW_TYPE;
        }
    }

    /**
     * Deletes the meet record for user_id on the server, then drops the row at position locally.
     * The progress dialog is created on first use and reused by later calls.
     */
    private void removeItem(int user_id, int position) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context);
        }
        progressDialog.setMessage("正在加载中");
        // The service comes from DialogRequestUtil together with the progress dialog; the failure,
        // other-result and success callbacks below each dismiss the dialog if it is still showing.
        FriendService friendInterface = DialogRequestUtil.requestService(progressDialog, FriendService.class);
        friendInterface.deleteMeetRecord(user_id).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int id) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int id) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuc(BaseEntity<Void> data) {
                try {
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Removes by index and redraws the whole list, which also moves the footer up
                    // by one.
                    entities.remove(position);
                    notifyDataSetChanged();
                    // Only mode 1 broadcasts MeetEvent(2) on the application bus after a deletion.
                    if (mode == 1) {
                        MyApplication.getBus().post(new MeetEvent(2));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on holder class rather than view type. User rows read entities at the same
        // position, which works because the footer is always the last position and is never a
        // MeetViewHolder.
        if (holder instanceof MeetViewHolder) {
            MeetViewHolder meetViewHolder = (MeetViewHolder) holder;

            final MeetRecordListUserEntity entity = entities.get(position);

            // Placeholder and error both use the default avatar resource, and the drawable fields
            // are cleared so only the resource values are set.
            ImageOptions.Builder avatarOptions = ImageOptions.Companion.builder();
            avatarOptions.placeholderRes = R.mipmap.icon_default_avatar;
            avatarOptions.placeholderDrawable = null;
            avatarOptions.errorRes = R.mipmap.icon_default_avatar;
            avatarOptions.errorDrawable = null;
            ImageLoader.INSTANCE.loadImage(meetViewHolder.avatarView, entity.getData().getAvatar(), avatarOptions.build());

            // Each visibility below is set in both branches because holders are recycled across
            // users; leaving a branch out would show stale markers from a previous row.
            if (meetType == 1) {//在线
                if (entity.getData().is_online() == 1) {
                    meetViewHolder.onlineLine.setVisibility(View.VISIBLE);
                } else {
                    meetViewHolder.onlineLine.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(entity.getData().getLast_login())) {
                    meetViewHolder.desText.setVisibility(View.GONE);
                } else {
                    meetViewHolder.desText.setVisibility(View.VISIBLE);
                    // The last-login text is shown followed by the online string; an empty or null
                    // last_login hides the line instead.
                    meetViewHolder.desText.setText(entity.getData().getLast_login() + context.getString(R.string.online));
                }
            } else {
                meetViewHolder.onlineLine.setVisibility(View.GONE);
                meetViewHolder.desText.setVisibility(View.GONE);
            }

            meetViewHolder.nameText.setText(entity.getData().getUsername());
            if (entity.getData().is_vip() == 1) {
                meetViewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                meetViewHolder.vipIcon.setVisibility(View.GONE);
            }

            // Gender 1 gets one badge colour and the boy icon; any other value gets the other
            // colour and the girl icon.
            if (entity.getData().getGender() == 1) {
                ViewShapeUtil.setRoundBackground(meetViewHolder.ageLayout, Color.parseColor("#3BC9FF"), replyLimitPx);

                meetViewHolder.sexIcon.setImageResource(R.mipmap.icon_boy);
            } else {
                ViewShapeUtil.setRoundBackground(meetViewHolder.ageLayout, Color.parseColor("#FF6596"), replyLimitPx);

                meetViewHolder.sexIcon.setImageResource(R.mipmap.icon_gril);
            }

            meetViewHolder.ageText.setText(entity.getData().getAge());

            if (TextUtils.isEmpty(entity.getData().getHeight())) {
                meetViewHolder.heightText.setVisibility(View.GONE);
            } else {
                meetViewHolder.heightText.setVisibility(View.VISIBLE);
                meetViewHolder.heightText.setText(entity.getData().getHeight());
            }

            if (TextUtils.isEmpty(entity.getData().getEducation())) {
                meetViewHolder.educationText.setVisibility(View.GONE);
            } else {
                meetViewHolder.educationText.setVisibility(View.VISIBLE);
                meetViewHolder.educationText.setText(entity.getData().getEducation());
            }

            // The label is chosen on each bind from mode and matches the branch taken in the click
            // handler below.
            if (mode == 2) {
                meetViewHolder.optionText.setText("发消息");
            } else {
                meetViewHolder.optionText.setText("打招呼");
            }

            meetViewHolder.optionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A user who is not logged in is sent to login, and nothing else happens for
                    // this tap.
                    if (!UserManager.getInstance().isLogin()) {
                        IntentHelper.startLoginActivity();
                        return;
                    }
                    if (mode == 2) {
                        // In mode 2 only meet type 1 opens a chat directly; other meet types show
                        // the make-friends dialog instead.
                        if (meetType == 1) {

                            Intent chatIntent = new Intent(context, ChatActivity.class);
                            chatIntent.putExtra("isShowMeetTips", true);
                            // The chat screen receives the user id as a string, built by
                            // concatenation with an empty string.
                            chatIntent.putExtra("uid", "" + entity.getData().getUser_id());
                            chatIntent.putExtra("nickname", entity.getData().getUsername());
                            chatIntent.putExtra("headimagename", entity.getData().getAvatar());
                            context.startActivity(chatIntent);


                        } else {

                            // The dialog callback opens the paid make-friends screen whatever type
                            // it receives, and it returns null as its Unit result.
                            new MakeFriendDialog(context, 1,"", new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer type) {
                                    context.startActivity(new Intent(context, PayMakeFriendsActivity.class));
                                    return null;
                                }
                            }).show();
                        }
                    } else {
                        // Any mode other than 2 fetches greeting options before it shows anything.
                        loadPaiHi(entity);
                    }


                }
            });

            meetViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A dating-home switch of 1 opens the dating profile with the extra user_id;
                    // any other value opens the personal home with the extra uid.
                    if (BaseSettingUtils.getInstance().getDatingHomeSwitch() == 1) {
                        Intent dateIntent = new Intent(context, DatingHomeActivity.class);
                        dateIntent.putExtra("user_id", "" + entity.getData().getUser_id());
                        context.startActivity(dateIntent);
                    } else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + entity.getData().getUser_id());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof MeetFooterViewHolder) {
            updateFooter(holder);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case FOOTER_VIEW_TYPE:
                holder = new MeetFooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            case ITEM_VIEW_TYPE:
                holder = new MeetViewHolder(inflater.inflate(R.layout.item_my_meet, parent, false));
                break;
            default:
                // An unknown view type is logged and null is returned; getItemViewType only ever
                // yields the two known types.
                holder = null;
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return holder;
    }


    /**
     * Fetches greeting entries for the user through PaiHiHelper. When the callback code is 0, it
     * shows either a greeting dialog with the entries or a toast with the response text. Any
     * nonzero code does nothing here. The user id is parsed with Integer.parseInt, so a
     * non-numeric id throws NumberFormatException before the request is made.
     */
    private void loadPaiHi(final MeetRecordListUserEntity userEntity){
        PaiHiHelper.INSTANCE.loadPaiHi(Integer.parseInt(userEntity.getData().getUser_id()), new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> listBaseEntity, Integer code) {
                if (code == 0){
                    // A null or empty list means there is nothing to greet with, so the server's
                    // text is shown instead. The empty-string prefix turns that text, even a null
                    // one, into a String for makeText.
                    if(listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {

                        // The dialog gets the parsed id, the entries, the avatar, the name and
                        // whether is_vip equals 1.
                        new PaiGreetDialog(context, "MyMeetActivity").showGreeting(Integer.parseInt(userEntity.getData().getUser_id()), listBaseEntity.getData(),
                                userEntity.getData().getAvatar()
                                , userEntity.getData().getUsername(), userEntity.getData().is_vip()==1);
                    }else {
                        Toast.makeText(context, "" + listBaseEntity.getText(), Toast.LENGTH_SHORT).show();

                    }
                }
                return null;
            }
        });
    }


    /**
     * Holds the footer views looked up from item_footer; updateFooter switches which of the four
     * is visible.
     */
    class MeetFooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * loading布局，进度条
         */
        ProgressBar progress;
        /**
         * 没有更多了，就是没有更多数据了
         */
        TextView noMoreText;

        /**
         * 重试，重新请求
         */
        TextView againText;
        /**
         * 加载更多，上拉或者点击重新加载更多数据，并没有执行请求数据操作
         */
        TextView loadMoreText;


        LinearLayout footerLayout;

        public MeetFooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            againText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);
        }
    }


    /**
     * Caches the views of item_my_meet so onBindViewHolder does not look them up on each bind.
     */
    class MeetViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        ImageView onlineLine;

        TextView nameText;
        ImageView vipIcon;


        LinearLayout ageLayout;
        ImageView sexIcon;
        TextView ageText;
        TextView heightText;
        TextView educationText;


        TextView optionText;
        TextView desText;

        public MeetViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar_item_meet);
            onlineLine = itemView.findViewById(R.id.iv_line_item_meet);
            nameText = itemView.findViewById(R.id.tv_name);
            vipIcon = itemView.findViewById(R.id.iv_vip_item_meet);
            ageLayout = itemView.findViewById(R.id.ll_age_item_meet);
            sexIcon = itemView.findViewById(R.id.iv_sex_item_meet);
            ageText = itemView.findViewById(R.id.tv_age_item_meet);
            heightText = itemView.findViewById(R.id.tv_height_item_meet);
            educationText = itemView.findViewById(R.id.tv_education_item_meet);
            optionText = itemView.findViewById(R.id.tv_option_item_meet);
            desText = itemView.findViewById(R.id.tv_des_my_meet);
        }
    }

    /**
     * Replaces the list and records the meet type that binding and the button rely on. The type is
     * stored even when list is null, but then nothing is redrawn, so visible rows keep their old
     * rendering until they are bound again.
     */
    public void setMeetList(List<MeetRecordListUserEntity> list, int _type) {
        this.meetType = _type;
        if (list != null) {
            entities.clear();
            entities.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Changes the footer mode and rebinds only the last position, which is always the footer.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

}
