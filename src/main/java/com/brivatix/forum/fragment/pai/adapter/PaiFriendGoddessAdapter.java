/*
 * Shows recommended-friend rows in a RecyclerView with one footer row after them. getItemCount
 * adds one slot to the list size, getItemViewType marks every data position 1 and the last one 3,
 * and onCreateViewHolder turns those into row and footer holders. A row loads the avatar and
 * details, sends a greeting message through the host's Handler from its heart icon, and opens
 * PersonHomeActivity when tapped. The footer shows one of four states chosen by footerState; the
 * host sets it through setFooterState, and the retry text reports back through the same Handler.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.pai.PaiFriendRecommendEntity;
import com.wangjing.utilslibrary.LogUtils;

import user.UserManager;
import image.ImageLoader;
import image.ImageOptions;

import java.util.List;

public class PaiFriendGoddessAdapter extends RecyclerView.Adapter {

    private static final String TAG = PaiFriendGoddessAdapter.class.getSimpleName();
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Held by reference: addData, clear and clearData change this same list, and getItemCount
     * needs it non-null.
     */
    private List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList;

    /**
     * Read only by bindFooterView: 1103 progress, 1104 load more, 1105 no more, 1106 retry; any
     * other value leaves the footer views as they were.
     */
    private int footerState = 1103; //底部控件布局状态

    /**
     * Gets greeting messages with what 0 and retry messages with what 1103, so the host must
     * dispatch on what.
     */
    private Handler handler;

    public PaiFriendGoddessAdapter(Context context, List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList, Handler handler) {
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;

        // Types come from getItemViewType; an unknown type is logged and null is returned.
        switch (viewType) {
            case 1: // 列表项

                view = inflater.inflate(R.layout.item_pai_friend_recommend, parent, false);
                viewHolder = new GoddessViewHolder(view);

                break;
            case 3: // 底部控件

                view = inflater.inflate(R.layout.item_footer, parent, false);
                viewHolder = new FooterViewHolder(view);

                break;

            default:
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                viewHolder = null;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class; the footer branch needs no position.
        if (holder instanceof GoddessViewHolder) {
            final GoddessViewHolder viewHolder = (GoddessViewHolder) holder;
            final PaiFriendRecommendEntity.PaiFriendRecommendData data = dataList.get(position);
            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
            options.placeholderRes = R.color.color_f2f2f2;
            options.placeholderDrawable = null;
            options.errorRes = R.mipmap.icon_pai_friend_failure;
            options.errorDrawable = null;
            ImageLoader.INSTANCE.loadImage(viewHolder.avatarImage, "" + data.getAvatar(), options.build());

            // Visibility is set in both branches here and below because recycled holders would
            // otherwise keep an earlier row's state.
            if (data.getHave_audio() == 1) {
                viewHolder.voiceImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.voiceImage.setVisibility(View.GONE);
            }

            // This divider choice is overridden by the age check below: with empty height and age
            // "25岁" the divider ends VISIBLE, with age "0岁" it ends GONE.
            if (TextUtils.isEmpty(data.getHeight())) {
                viewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }

            if(data.getAvatar_type() == 2) {
                viewHolder.playImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playImage.setVisibility(View.GONE);
            }

            viewHolder.nameText.setText(data.getUser_name());
            viewHolder.locationText.setText(data.getDistance());

            if ("0岁".equals(data.getAge())) {
                viewHolder.ageText.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.ageText.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.ageText.setText(data.getAge());
            }

            viewHolder.heightText.setText(data.getHeight());
            viewHolder.likeNumText.setText(data.getLike_times_total());

            //打招呼
            viewHolder.heartImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Greeting yourself is stopped with a toast before any message is built.
                    if (UserManager.getInstance().getUid() == data.getUser_id()) {
                        Toast.makeText(context, "不能向自己打招呼哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The message carries what 0, the target user id in arg1 and the whole row
                    // entity in obj; what happens next is up to the host's Handler.
                    final Message message = new Message();
                    message.arg1 = data.getUser_id();
                    message.what = 0x0000;
                    message.obj = data;
                    handler.sendMessage(message);
                }
            });
            //个人页
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from building or starting the intent is caught and ignored, so
                    // a failed launch does nothing.
                    try {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        // The user id is passed as a string under "uid", together with a fixed
                        // enter_type marker.
                        intent.putExtra("uid", String.valueOf(data.getUser_id()));
                        intent.putExtra("enter_type", "enter_jiayou");
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            bindFooterView(holder);
        }
    }

    /**
     * 设置底部控件
     *
     * @param holder RecyclerView.ViewHolder holder
     */
    private void bindFooterView(RecyclerView.ViewHolder holder) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        // Each known state shows exactly one of the four footer children and hides the other
        // three; llFooter itself is never changed.
        switch (footerState) {
            case 1103:
                viewHolder.proFooter.setVisibility(View.VISIBLE);
                viewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                viewHolder.tvFooterNomore.setVisibility(View.GONE);
                viewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1104:
                viewHolder.proFooter.setVisibility(View.GONE);
                viewHolder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                viewHolder.tvFooterNomore.setVisibility(View.GONE);
                viewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1105:
                viewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                viewHolder.proFooter.setVisibility(View.GONE);
                viewHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                viewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1106:
                viewHolder.tvFooterLoadmore.setVisibility(View.GONE);
                viewHolder.proFooter.setVisibility(View.GONE);
                viewHolder.tvFooterNomore.setVisibility(View.GONE);
                viewHolder.tvFooterAgain.setVisibility(View.VISIBLE);
                // The retry listener is set on every bind in state 1106 and sends the empty
                // message 1103, the same number as the loading state.
                viewHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still reports one item.
        return dataList.size() + 1;
    }

    /**
     * 设置某个item的布局
     */
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 entries, positions 0 to 2 give 1 and
        // position 3 gives 3.
        if (position < getItemCount() - 1) {
            return 1;
        } else {
            return 3;
        }
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // Only the footer slot is rebound, so data rows are not redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    public void addData(List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList) {
        // Null or empty input is ignored; otherwise the rows are appended and the whole list is
        // redrawn.
        if (dataList != null && dataList.size() != 0) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * clear and clearData do the same thing: empty the list and redraw, after which only the
     * footer remains with its current state.
     */
    public void clear() {
        this.dataList.clear();
        this.notifyDataSetChanged();
    }


    /**
     * 清空数据
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }


    /**
     * 底部ProgressBar+加载更多
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;

        public FooterViewHolder(View view) {
            super(view);
            // Fills the five annotated fields from the row through its ViewBinding class.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Finds every child view once when the holder is created; rootView is the whole row and takes
     * the profile click.
     */
    public class GoddessViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private ImageView avatarImage;
        private ImageView heartImage;
        private ImageView voiceImage;
        private TextView rankText;
        private TextView likeNumText;
        private TextView nameText;
        private TextView locationText;
        private TextView ageText;
        private TextView heightText;
        private View divider;
        private ImageView playImage;

        public GoddessViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarImage = itemView.findViewById(R.id.iv_image);
            heartImage = itemView.findViewById(R.id.smv_hi);
            voiceImage = itemView.findViewById(R.id.iv_voice);
            rankText = itemView.findViewById(R.id.tv_rank);
            likeNumText = itemView.findViewById(R.id.tv_pai_like_num);
            nameText = itemView.findViewById(R.id.tv_name);
            locationText = itemView.findViewById(R.id.tv_location);
            ageText = itemView.findViewById(R.id.tv_age);
            heightText = itemView.findViewById(R.id.tv_height);
            divider = itemView.findViewById(R.id.line);
            playImage = itemView.findViewById(R.id.imv_play);
        }
    }
}
