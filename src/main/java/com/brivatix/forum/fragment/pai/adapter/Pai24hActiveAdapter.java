/*
 * Feeds a RecyclerView with a ranked list of active users, followed by one footer row that reports
 * loading progress. Callers append pages with addData and move the footer through its four states
 * with setFooterState. onBindViewHolder sends each position to bindItem or bindFooter. Each user
 * row shows an avatar, name, tags, a count, up to four pictures, a rank badge for the first three
 * rows, and a button that either follows the user through requestFollow or opens a chat. Follow
 * state lives in the entity objects in entities, and every change ends with a notify call so the
 * row is redrawn.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.util.StaticUtil;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.pai.PaiActiveEntity;
import com.cyrofen.base.util.SettingAlertUtils;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.UserLevelLayout;

import app.share.DialogFactory;
import app.http2.EntityCallback;
import image.ImageLoader;
import image.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Pai24hActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as loading so that a fresh list shows the spinner until the first page arrives or the
     * caller sets another state.
     */
    public int footerState = STATE_LOADING;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    /**
     * Only these four values change the footer; any other value leaves the footer views as they
     * were last drawn.
     */
    public static final int STATE_LOADING = 5;//正在加载中
    public static final int STATE_LOAD_MORE = 6;//点击加载更多
    public static final int STATE_NO_MORE = 7;//没有更多了
    public static final int STATE_ERROR = 8;//加载错误
    /**
     * Holds only the user rows; the footer is not an entry here, so every position before the
     * footer is also an index into this list.
     */
    public List<PaiActiveEntity> entities;
    public Context context;
    /**
     * Built once in the constructor and reused for every follow request; requestFollow hands it to
     * the service helper, and onAfter dismisses it when the call ends.
     */
    public ProgressDialog progressDialog;
    /**
     * Receives the retry message sent from the error footer; the owner of the handler decides how
     * to reload.
     */
    public Handler handler;
    /**
     * Picks the placeholder picture in loadImage.
     */
    public Random random;

    public Pai24hActiveAdapter(Context context, Handler handler) {
        this.context = context;
        this.random = new Random();
        this.handler = handler;
        this.entities = new ArrayList<>();
        progressDialog = DialogFactory.createProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.pai_user_following));
    }

    /**
     * An empty page marks the end of the list by switching the footer to no-more; the list passed
     * in must not be null. The first page refreshes everything, and later pages insert only the
     * new range: with 10 rows and 5 new ones, rows 10 to 14 are inserted and the footer moves to
     * position 15.
     */
    public void addData(List<PaiActiveEntity> entities_new) {
        if (entities_new.size() > 0) {
            int curSize = entities.size();
            if (curSize == 0) {
                entities.addAll(entities_new);
                notifyDataSetChanged();
            } else {
                entities.addAll(curSize, entities_new);
                notifyItemRangeInserted(curSize, entities_new.size());
            }
        } else {
            setFooterState(STATE_NO_MORE);
        }
    }

    /**
     * Empties the rows and redraws; footerState is kept, so the footer still shows its last state.
     */
    public void clear() {
        entities.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer: 3 users give a count of 4, and even an empty list
        // shows the footer.
        return entities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 users, position 3 returns TYPE_FOOTER and
        // positions 0 to 2 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * position is an index into entities and must be in range. The flag is written on the entity,
     * so it survives view recycling, and the row is redrawn to switch between the follow and chat
     * icons.
     */
    public void updateFollowState(int position, int follow) {
        entities.get(position).setIs_followed(follow);
        notifyItemChanged(position);
    }

    /** A user's follow state changed on another screen: that user's row shows it. */
    public void updateUserState(int userId, int followState) {
        // Every row whose user id matches is updated, so a user listed twice changes in both
        // places; no match changes nothing.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getUser_id() == userId) {
                updateFollowState(i, followState);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout
                    .participate_list_item, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
        // Dispatches by holder class rather than by position, which matches what
        // onCreateViewHolder built for that view type.
        if (viewHolder instanceof ItemViewHolder) {
            bindItem(viewHolder, index);
        } else {
            bindFooter(viewHolder);
        }
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footer = (FooterViewHolder) holder;
        // Each known state shows exactly one of the four footer views and hides the others with
        // GONE, so the footer collapses to that one view.
        switch (footerState) {
            case STATE_LOADING:
                footer.proFooter.setVisibility(View.VISIBLE);
                footer.tvFooterLoadmore.setVisibility(View.GONE);
                footer.tvFooterNomore.setVisibility(View.GONE);
                footer.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_LOAD_MORE:
                footer.proFooter.setVisibility(View.GONE);
                footer.tvFooterLoadmore.setVisibility(View.VISIBLE);
                footer.tvFooterNomore.setVisibility(View.GONE);
                footer.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_NO_MORE:
                footer.proFooter.setVisibility(View.GONE);
                footer.tvFooterLoadmore.setVisibility(View.GONE);
                footer.tvFooterNomore.setVisibility(View.VISIBLE);
                footer.tvFooterAgain.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                footer.proFooter.setVisibility(View.GONE);
                footer.tvFooterLoadmore.setVisibility(View.GONE);
                footer.tvFooterNomore.setVisibility(View.GONE);
                footer.tvFooterAgain.setVisibility(View.VISIBLE);
                // The listener is set each time the error state is drawn; tapping retry only sends
                // an empty message to the handler, and footerState stays unchanged until the owner
                // calls setFooterState.
                footer.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //通知外部重新加载
                        handler.sendEmptyMessage(1204);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void bindItem(RecyclerView.ViewHolder viewHolder, final int index) {
        ItemViewHolder paiViewHolder = (ItemViewHolder) viewHolder;
        // index is the adapter position; it is valid as a list index here because the footer
        // position never reaches bindItem.
        final PaiActiveEntity entity = entities.get(index);//拿到当前的数据PaiActiveEntity
        paiViewHolder.name.setText(entity.getUser_name());
        //设置头像以及资格认证显示
        paiViewHolder.customAvatar.loadAvatar(entity.getUser_icon(),entity.getUser_badges());
        // The first row has no divider above it; every other row shows one.
        if (index == 0) {
            paiViewHolder.divider.setVisibility(View.GONE);
        } else {
            paiViewHolder.divider.setVisibility(View.VISIBLE);
        }

        //设置rank1、2、3及受否显示
        switch (index) {
            // Positions 0, 1 and 2 get the first, second and third rank badges. Later rows use
            // INVISIBLE rather than GONE, so the badge's space is kept and the names line up
            // across rows.
            case 0:
                paiViewHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank1);
                paiViewHolder.rank.setVisibility(View.VISIBLE);
                break;
            case 1:
                paiViewHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank2);
                paiViewHolder.rank.setVisibility(View.VISIBLE);
                break;
            case 2:
                paiViewHolder.rank.setImageResource(R.mipmap.icon_subscribe_rank3);
                paiViewHolder.rank.setVisibility(View.VISIBLE);
                break;
            default:
                paiViewHolder.rank.setVisibility(View.INVISIBLE);
                break;
        }

        //加粉icon处理、
        paiViewHolder.userLevelLayout.setTags(entity.getTags());
        // A follow flag of 0 shows the follow icon; any other value counts as already followed and
        // shows the chat icon instead.
        if (entity.getIs_followed() == 0) {
            paiViewHolder.follow.setVisibility(View.VISIBLE);
            paiViewHolder.follow.setImageResource(R.drawable.selector_bg_follow);
            //处理点击加粉事件
            paiViewHolder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at click time, not at bind time, so a user who logs in
                    // after the row is drawn can still follow.
                    if(UserManager.getInstance().isLogin()){
                        requestFollow(index, entity);
                    }else {
                        Intent intent=new Intent(context, LoginActivity.class);
                        context.startActivity(intent);}
                }
            });
        } else {
                paiViewHolder.follow.setVisibility(View.VISIBLE);
                paiViewHolder.follow.setImageResource(R.drawable.selector_btn_chat);
            //处理点击事件
            paiViewHolder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().isLogin()){
                        // The chat screen gets the id, name and icon as strings; joining with an
                        // empty string turns a null name or icon into the text "null".
                        Intent intent = new Intent(context, ChatActivity.class);
                        String uid= entity.getUser_id()+"";
                        intent.putExtra("uid",uid);
                        String nickname= entity.getUser_name()+"";
                        intent.putExtra("nickname",nickname);
                        String headImageName= entity.getUser_icon()+"";
                        intent.putExtra("headimagename",headImageName);
                        context.startActivity(intent);

                    }else {
                        Intent intent=new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }

        paiViewHolder.number.setText(entity.getNum_str());
        // Up to four pictures are shown in fixed slots. With 2 images, slots 1 and 2 load them and
        // slots 3 and 4 go INVISIBLE, so the shown pictures keep their width; with no images the
        // whole container goes GONE. A count above 4 matches no case, so the slots keep whatever
        // this holder showed before.
        switch (entity.getImg().size()) {//当前用户图片数为0到4
            case 0://无图片  加载这个
                paiViewHolder.listPic01.setVisibility(View.INVISIBLE);
                paiViewHolder.listPic02.setVisibility(View.INVISIBLE);
                paiViewHolder.listPic03.setVisibility(View.INVISIBLE);
                paiViewHolder.listPic04.setVisibility(View.INVISIBLE);//这些显示View.VISIBLE；   View.INVISIBLE:隐藏 控件隐藏后控件原本占的空间仍然保留，也就是说控件被隐藏之后控件原来所在的位置上会留下一片空白  ；   View.GONE:隐藏  把控件隐藏后整个控件的位置会被当成没有而没有位置留下
                paiViewHolder.pic_container.setVisibility(View.GONE);
                break;
            case 1:
                loadImage(entity.getImg().get(0), paiViewHolder.listPic01);
                paiViewHolder.listPic01.setVisibility(View.VISIBLE);
                paiViewHolder.listPic02.setVisibility(View.INVISIBLE);
                paiViewHolder.listPic03.setVisibility(View.INVISIBLE);
                paiViewHolder.listPic04.setVisibility(View.INVISIBLE);//这些显示View.VISIBLE；   View.INVISIBLE:隐藏 控件隐藏后控件原本占的空间仍然保留，也就是说控件被隐藏之后控件原来所在的位置上会留下一片空白  ；   View.GONE:隐藏  把控件隐藏后整个控件的位置会被当成没有而没有位置留下
                paiViewHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadImage(entity.getImg().get(0), paiViewHolder.listPic01);
                paiViewHolder.listPic01.setVisibility(View.VISIBLE);//设置照片可见
                loadImage(entity.getImg().get(1), paiViewHolder.listPic02);
                paiViewHolder.listPic02.setVisibility(View.VISIBLE);
                paiViewHolder.listPic03.setVisibility(View.INVISIBLE);
                paiViewHolder.listPic04.setVisibility(View.INVISIBLE);//把其它照片隐藏
                paiViewHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 3:
                loadImage(entity.getImg().get(0), paiViewHolder.listPic01);
                paiViewHolder.listPic01.setVisibility(View.VISIBLE);
                loadImage(entity.getImg().get(1), paiViewHolder.listPic02);
                paiViewHolder.listPic02.setVisibility(View.VISIBLE);
                loadImage(entity.getImg().get(2), paiViewHolder.listPic03);
                paiViewHolder.listPic03.setVisibility(View.VISIBLE);
                paiViewHolder.listPic04.setVisibility(View.INVISIBLE);
                paiViewHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            case 4:
                loadImage(entity.getImg().get(0), paiViewHolder.listPic01);
                paiViewHolder.listPic01.setVisibility(View.VISIBLE);
                loadImage(entity.getImg().get(1), paiViewHolder.listPic02);
                paiViewHolder.listPic02.setVisibility(View.VISIBLE);
                loadImage(entity.getImg().get(2), paiViewHolder.listPic03);
                paiViewHolder.listPic03.setVisibility(View.VISIBLE);
                loadImage(entity.getImg().get(3), paiViewHolder.listPic04);
                paiViewHolder.listPic04.setVisibility(View.VISIBLE);
                paiViewHolder.pic_container.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }


        // Opens the user's home page, passing the row position and a flag saying the screen was
        // entered from this list.
        paiViewHolder.listItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", entity.getUser_id() + "");
                intent.putExtra("active_position", index);
                intent.putExtra("enter_from_24_active", true);
                context.startActivity(intent);
            }
        });

        // Runs last so it overrides the VISIBLE set in either follow branch: a logged-in user sees
        // no button on their own row.
        paiViewHolder.follow.setVisibility(UserManager.getInstance().isLogin() && UserManager.getInstance().getUid() == entity.getUser_id() ? View.GONE : View.VISIBLE);
    }

    private void requestFollow(final int position, final PaiActiveEntity entity) {
        // The progress dialog is handed to the service helper; onAfter dismisses it whatever the
        // outcome.
        UserService userService = DialogRequestUtil.requestService(progressDialog, UserService.class);
        userService.followUser(entity.getUser_id() + "", 1).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                // Only ret 0 counts as success. The flag is then set on the same entity object the
                // row reads, the row is redrawn with the chat icon, a toast confirms the follow,
                // and showSettingAlert runs with the value 2. Failures and other ret codes only
                // dismiss the dialog in onAfter.
                if (result.getRet() == 0) {
                    entity.setIs_followed(1);
                    notifyItemChanged(position);
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                    SettingAlertUtils.INSTANCE.showSettingAlert(context, 2);
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable ex, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int code) {
            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }
        });
    }

    private void loadImage(String url, ImageView imageView) {
        // random is a public field and may have been set to null from outside, so it is recreated
        // before use.
        if (random == null) {
            random = new Random();
        }
        // nextInt(7) yields 0 to 6, so defaultDrawables needs at least seven entries; the same
        // random drawable serves as both placeholder and error picture.
        Drawable drawable = StaticUtil.defaultDrawables[random.nextInt(7)];
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        // Appending an empty string turns a null url into the text "null" instead of passing null
        // to the loader.
        String imageUrl = url + "";
        ImageOptions.Builder builder = ImageOptions.Companion.placeholder(drawable);
        builder.error = drawable;
        // With no fade and a center crop, recycled slots swap pictures at once and the picture
        // fills the slot, cropping any overflow.
        builder.fadeDuration = 0;
        builder.centerCrop = true;
        imageLoader.display(imageView, imageUrl, builder.build());
    }

    /**
     * Redraws only the last position, which getItemViewType always treats as the footer.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * ButterKnife.bind fills these fields from the ids in their annotations; the binding class
     * sets and clears the same fields.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ca_avatar)
        LayerIconsAvatar customAvatar;
        @BindView(R.id.name_participate)
        TextView name;
        @BindView(R.id.level_view)
        UserLevelLayout userLevelLayout;
        @BindView(R.id.rank_participate)
        ImageView rank;
        @BindView(R.id.number_participate)
        TextView number;
        @BindView(R.id.follow_participate)
        ImageView follow;
        @BindView(R.id.participate_pic_container)
        LinearLayout pic_container;
        @BindView(R.id.participate_list_pic_01)
        ImageView listPic01;
        @BindView(R.id.participate_list_pic_02)
        ImageView listPic02;
        @BindView(R.id.participate_list_pic_03)
        ImageView listPic03;
        @BindView(R.id.participate_list_pic_04)
        ImageView listPic04;
        @BindView(R.id.participate_List_item_container)
        LinearLayout listItemContainer;
        @BindView(R.id.divider)
        View divider;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * bindFooter toggles four of these views by footerState and never touches llFooter.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
