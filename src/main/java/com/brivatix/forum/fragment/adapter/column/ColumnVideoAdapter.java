/*
 * Shows a short-video column as a staggered list with one header row, one video card per feed
 * entry, and one footer row; feed entry i sits at position i + 1. The header row hosts a nested
 * module list built from topItems and headItems; video cards use one of two holder layouts, chosen
 * by styleId; the footer shows a load state set through setFooterState. Like taps go through the
 * click and animation listener classes, which flip the entity's like state and call back into
 * requestLike. Data comes either as a ready list of ShortVideoEntity or as module data whose feed
 * items are converted entry by entry.
 */
package com.brivatix.forum.fragment.adapter.column;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.brivatix.forum.activity.Pai.ImageTintUtil;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.brivatix.forum.util.UrlRouter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.QfConstant;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.common.CommonUserEntity;
import com.cyrofen.base.entity.infoflowmodule.ShortVideoEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.util.QfImageLoader;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.http2.EntityCallback;

import image.ImageLoader;
import image.ImageOptions;

import api.NewsApiHolder;

import app.http.ApiClient;

import retrofit2.Call;

/**
 * Holders are cast by view type and by styleId, so onCreateViewHolder and onBindViewHolder must
 * keep making the same choice for each type.
 */
public class ColumnVideoAdapter extends RecyclerView.Adapter<BaseView> {
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    public static final int VIEW_TYPE_HEADER = 3;
    /**
     * Read once from resources in the constructor; both holder creation and binding branch on it,
     * so it must not change once holders exist or the holder casts stop matching.
     */
    public int styleId; // 短视频列表UI：2为新鲜动列表UI，3为时尚动列表UI，其余为普通UI
    public Context context;
    /**
     * Video entries only; adapter positions are offset by one because the header takes position 0.
     */
    public List<ShortVideoEntity> feedItems;
    /**
     * When false, the like area is hidden in both card layouts, but its click listener is still
     * attached.
     */
    public boolean showLike = true;
    public OnTryAgainListener listener;
    /**
     * Starts at the state in which setState hides the progress bar and all three footer texts.
     */
    public int footerState = 1107;
    public boolean showVideoTime = false;
    /**
     * Top and head modules, bound into the header's nested adapter, with top modules first.
     */
    public List<ModuleItemEntity> topItems = new ArrayList<>();
    public List<ModuleItemEntity> headItems = new ArrayList<>();

    public ColumnVideoAdapter(Context context) {
        this.context = context;
        feedItems = new ArrayList<>();
        // Kept fixed for the adapter's lifetime; later changes would not recreate holders that
        // already exist.
        styleId = this.context.getResources().getInteger(R.integer.style_id); // 根据配置获取短视频显示UI
    }

    /**
     * Scales the attachment to the card width, which is half of the screen width minus 35dp, then
     * keeps the height at 0.7 times that width or more. Example with a 1080px screen at density 3:
     * width is (1080 - 105) / 2 = 487.5; a 500x500 image gives 487; a 1000x500 image computes
     * 243.75 and is raised to 341. Expects a positive width.
     */
    private int computeImageHeight(int width, int height) {
        float ratio = 0.7f;
        float pai_width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 35)) / 2f;
        float pai_compute_height = (float) height / (float) width * pai_width;
        float pai_heigth;
        float pai_max_height = ratio * pai_width;
        // Despite its name, pai_max_height works as a floor, so very wide images still get a
        // usable card height.
        if (pai_compute_height < pai_max_height) {
            pai_heigth = pai_max_height;
        } else {
            pai_heigth = pai_compute_height;
        }

        // styleId为3时限制超长图的高度
        if (styleId == 3) {
            float styleIdEspecial = 2.2f;
            if (pai_heigth > styleIdEspecial * pai_width) {
                pai_heigth = styleIdEspecial * pai_width;
            }
        }
        return (int) pai_heigth;
    }

    /**
     * Linear scan that returns the index of the first entry with this id, or -1 when none matches.
     */
    private int indexOfId(int id) {
        int index = -1;
        for (int i = 0; i < feedItems.size(); i++) {
            if (id == feedItems.get(i).getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Applies a like or unlike to the entry with this id and redraws only that card; an unknown id
     * does nothing. Example: count 0 with isLike false gives -1, which is clamped to 0.
     */
    public void updateLikeState(int id, boolean isLike) {
        int index = indexOfId(id);
        int likeNum;
        if (index >= 0) {
            likeNum = feedItems.get(index).getLike_num();
            if (isLike) {
                feedItems.get(index).setIs_liked(1);
                likeNum += 1;
            } else {
                feedItems.get(index).setIs_liked(0);
                likeNum -= 1;
            }
            likeNum = likeNum < 0 ? 0 : likeNum;
            feedItems.get(index).setLike_num(likeNum);
            // The feed index is passed on as it is, with no added header offset.
            notifyItemChanged(index);
        }
    }

    public boolean isShowLike() {
        return showLike;
    }

    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
    }

    public void setShowVideoTime(boolean showVideoTime) {
        this.showVideoTime = showVideoTime;
    }

    /**
     * Appends to the feed and reports the inserted count, counted from the old feed size.
     */
    public void addData(List<ShortVideoEntity> list) {
        int start = feedItems.size();
        feedItems.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Removes only the first entry with this id; an unknown id does nothing.
     */
    public void deletePai(int id) {
        int index = indexOfId(id);
        if (index >= 0) {
            feedItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Passes VIEW_TYPE_FOOTER as a payload so that the payload bind refreshes only the footer
     * views and does not run a full rebind of the last row.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1, (Integer) VIEW_TYPE_FOOTER);
    }

    /**
     * Replaces only the feed; the header lists are left as they are.
     */
    public void setData(List<ShortVideoEntity> feedData) {
        feedItems.clear();
        feedItems.addAll(feedData);
        notifyDataSetChanged();
    }

    /**
     * Converts each module feed item into a ShortVideoEntity and appends it, leaving the header
     * lists as they are.
     */
    public void appendFeed(ModuleDataEntity.DataEntity data) {
        for (ModuleItemEntity bean : data.getFeed()) {
            ShortVideoEntity entity = BaseQfDelegateAdapter.getInfoFlowEntity(bean.getData(), ShortVideoEntity.class);
            feedItems.add(entity);
        }
        notifyItemRangeInserted(feedItems.size(), data.getFeed().size());
    }

    /**
     * Clears the header lists and refills only the feed, so the header binds empty module lists on
     * its next bind.
     */
    public void resetFeed(ModuleDataEntity.DataEntity data) {
        topItems.clear();
        headItems.clear();
        feedItems.clear();
        for (ModuleItemEntity bean : data.getFeed()) {
            ShortVideoEntity entity = BaseQfDelegateAdapter.getInfoFlowEntity(bean.getData(), ShortVideoEntity.class);
            feedItems.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all three lists from module data, then redraws everything so the header and footer
     * rows are rebound too.
     */
    public void setData(ModuleDataEntity.DataEntity data) {
        topItems.clear();
        headItems.clear();
        feedItems.clear();
        topItems.addAll(data.getTop());
        headItems.addAll(data.getHead());
        for (ModuleItemEntity bean : data.getFeed()) {
            ShortVideoEntity entity = BaseQfDelegateAdapter.getInfoFlowEntity(bean.getData(), ShortVideoEntity.class);
            feedItems.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the header lists as well as the feed; the header shows the new modules only when
     * row 0 is bound again.
     */
    public void addData(ModuleDataEntity.DataEntity data) {
        topItems.addAll(data.getTop());
        headItems.addAll(data.getHead());
        for (ModuleItemEntity bean : data.getFeed()) {
            ShortVideoEntity entity = BaseQfDelegateAdapter.getInfoFlowEntity(bean.getData(), ShortVideoEntity.class);
            feedItems.add(entity);
        }
        notifyItemRangeInserted(feedItems.size(), data.getFeed().size());
    }

    public List<ShortVideoEntity> getFeedItems() {
        return feedItems;
    }

    @Override
    public int getItemCount() {
        // Header and footer are always counted, so an empty or null feed still gives two rows.
        if (feedItems == null) {
            return 2;
        } else {
            return 2 + feedItems.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, the last position is the footer, and everything in between is
        // a video card.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_VIDEO;
    }

    /**
     * Makes the header and footer span every column of a staggered grid; video cards keep their
     * single column.
     */
    public void setFullSpanIfNeeded(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER || getItemViewType(position) == VIEW_TYPE_HEADER) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * Returns true whenever the item view uses staggered-grid layout params, whether or not the
     * full span is already set.
     */
    private boolean isFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            return true;
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow(BaseView holder) {
        super.onViewAttachedToWindow(holder);
        // Span is set at attach time, because the staggered-grid layout params are in place by
        // then.
        if (isFullSpan(holder)) {
            setFullSpanIfNeeded(holder, holder.getLayoutPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder_, int position) {
        if (getItemViewType(position) == VIEW_TYPE_VIDEO) {
            // Subtracts one because the header takes adapter position 0.
            final ShortVideoEntity entity = feedItems.get(position - 1);
            holder_.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtils counts as too fast are dropped, so one tap does not
                    // open the link twice.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    UrlRouter.openUrl(context, entity.getDirect(), false);
                }
            });
            // Styles 2 and 3 share the compact holder; every other style uses the regular holder,
            // matching onCreateViewHolder.
            if (styleId == 3 || styleId == 2) {
                final CompactVideoHolder holder = (CompactVideoHolder) holder_;
                bindCompactVideoHolder(holder, entity, position);
            } else {
                final VideoHolder holder = (VideoHolder) holder_;
                bindVideoHolder(holder, entity, position);
            }
        } else if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            FooterHolder2 holder = (FooterHolder2) holder_;
            holder.setState(footerState);
            holder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnTryAgain();
                    }
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            HeaderHolder headerHolder = (HeaderHolder) holder_;
            // The nested adapter is refilled on every header bind: top modules are set first and
            // head modules are appended after them.
            headerHolder.headAdapter.setData(topItems);
            headerHolder.headAdapter.addData(headItems);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read and
        // cast to int, and only the footer payload has any effect.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int state = (int) payloads.get(0);
            if (state == VIEW_TYPE_FOOTER) {
                // Checks the holder type, because the footer payload is posted to the last
                // position.
                if (holder instanceof FooterHolder2) {
                    FooterHolder2 footerHolder = (FooterHolder2) holder;
                    footerHolder.setState(footerState);
                    footerHolder.retryText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.OnTryAgain();
                            }
                        }
                    });
                }
            }
        }
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than header or video creates a footer holder.
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview, parent, false));
        } else if (viewType == VIEW_TYPE_VIDEO) {
            if (styleId == 3) { // 时尚动列表UI
                return new CompactVideoHolder(LayoutInflater.from(context).inflate(R.layout.layout_short_video_fashion, parent, false));
            } else if (styleId == 2) { // 新鲜动列表UI
                return new CompactVideoHolder(LayoutInflater.from(context).inflate(R.layout.layout_short_video_fresh, parent, false));
            } else { // 通用列表
                return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.layout_short_video, parent, false));
            }
        } else {
            return new FooterHolder2(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
        }
    }

    /**
     * Sends the like toggle for this entry and keeps the like area disabled until the call
     * finishes. The animation listeners have already flipped the local state when this runs; num
     * is the count text from before the tap, used to restore the display.
     */
    void requestLike(final ShortVideoEntity entity, final RelativeLayout rl, final TextView like_num, final String num, final int position) {
        rl.setEnabled(false);
        ApiClient.getRetrofit().create(PaiService.class).requestPaiLike(entity.getId() + "", 0, 2).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> data) {
                // 上报点赞或取消点赞日志
                if (entity.getIs_liked() == 0) {
                    NewsApiHolder.INSTANCE.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(), String.valueOf(entity.getId()), entity.getContent(), 1, "6");
                } else {
                    NewsApiHolder.INSTANCE.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(), String.valueOf(entity.getId()), entity.getContent(), 2, "6");
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int status) {
                like_num.setText(num);
                // position 含头部，列表下标需减一
                if (feedItems.get(position - 1).getIs_liked() == 1) {
                    feedItems.get(position - 1).setIs_liked(0);
                } else {
                    feedItems.get(position - 1).setIs_liked(1);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int rspCode) {

            }

            @Override
            public void onAfter() {
                rl.setEnabled(true);
                rl.setClickable(true);
            }
        });
    }

    /**
     * Binds a regular card: sets the cover height and image, corner rounding, ad and friend
     * markers, author, like state, video time, and the like listener.
     */
    public final void bindVideoHolder(final VideoHolder holder, final ShortVideoEntity entity, int position) {
        // Only the first attachment sets the cover size and image.
        if (entity.getAttaches() != null && entity.getAttaches().size() > 0) {
            CommonAttachEntity attach = entity.getAttaches().get(0);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.cover.getLayoutParams();
            layoutParams.height = computeImageHeight(attach.getWidth(), attach.getHeight());
            holder.cover.setLayoutParams(layoutParams);
            ImageOptions.Builder builder = ImageOptions.DEFAULT.placeholder(R.color.color_c3c3c3);
            builder.errorResId = R.color.color_c3c3c3;
            builder.errorDrawable = null;
            builder.centerCrop = true;
            ImageLoader.INSTANCE.display(holder.cover, "" + attach.getUrl(), builder.build());
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.cover.getLayoutParams();
            // With no attachment, 500x500 gives a square cover, as tall as the card is wide.
            layoutParams.height = computeImageHeight(500, 500);
            holder.cover.setLayoutParams(layoutParams);

            // 无图时使用默认图
            Drawable drawable = QfConstant.PLACEHOLDER_DRAWABLES[new java.util.Random().nextInt(7)];
            ImageOptions.Builder builder = ImageOptions.DEFAULT.placeholder(drawable);
            builder.errorDrawable = drawable;
            builder.errorResId = 0;
            builder.centerCrop = true;
            builder.cornerRadius(8);
            ImageLoader.INSTANCE.display(holder.cover, "", builder.build());
        }
        int radius = DensityUtils.dp2px(context, 4f);
        // With no text, the cover is the bottom of the card, so all of its corners are rounded
        // along with the bottom background's lower corners. With text, only the cover's top
        // corners are rounded.
        if (StringUtils.isEmpty(entity.getContent())) {
            holder.content.setVisibility(View.GONE);
            holder.cover.getHelper().setAllCornerRadius(radius);
            holder.bottomBg.setCornerRadius(0f, 0f, radius, radius);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(SpanLinkUtil.buildLinkText(context,holder.content,entity.getContent(), entity.getContent(), false, null, 0, 0, false));
            holder.cover.getHelper().setTopCornerRadius(radius, radius, 0, 0);
            holder.bottomBg.setCornerRadius(0);
        }

        if (entity.getShow_ad() == 1) {
            holder.adText.setVisibility(View.VISIBLE);
        } else {
            holder.adText.setVisibility(View.GONE);
        }

        CommonUserEntity author = entity.getAuthor();
        if (author != null) {
            if (!StringUtils.isEmpty(author.getAvatar())) {
                QfImageLoader.INSTANCE.load(holder.avatar, author.getAvatar());
            }
            holder.username.setText(author.getUsername());
        }

        // Reads the author's tags without the null check used above, so a null author or null tags
        // fail here.
        if (entity.getAuthor().getTags().getIs_join_meet() == 1) {
            holder.friendIcon.setVisibility(View.VISIBLE);
        } else {
            holder.friendIcon.setVisibility(View.GONE);
        }

        holder.likeNum.setText(entity.getLike_num() + "");
        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openUrl(context, entity.getAuthor().getDirect(), false);
            }
        });


        // A liked entry shows the like icon tinted with the skin's main color; an unliked one
        // shows the plain icon.
        if (entity.getIs_liked() == 1) {
            ImageTintUtil.tintImageWithMainColor(context, ContextCompat.getDrawable(context, R.mipmap.icon_short_video_list_like), holder.likeIcon);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.icon_short_video_list_like);
        }

        // Duration is shown only when it is non-empty, the entry is not an ad, and showVideoTime
        // is on.
        if (!StringUtils.isEmpty(entity.getVideo_time()) && entity.getShow_ad() != 1 && showVideoTime) {
            holder.videoTime.setVisibility(View.VISIBLE);
            holder.videoTime.setText(entity.getVideo_time());
        } else {
            holder.videoTime.setVisibility(View.GONE);
        }
        if (showLike) {
            holder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.likeLayout.setVisibility(View.GONE);
        }
        // 点赞的点击事件
        holder.likeLayout.setOnClickListener(new VideoLikeClickListener(this,holder, entity,position));
    }

    /**
     * Binds a compact card for styles 2 and 3. The cover's layout params are changed in place,
     * including the bottom margin set at the end; setLayoutParams is not called.
     */
    public final void bindCompactVideoHolder(final CompactVideoHolder holder, final ShortVideoEntity entity, int position) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.cover.getLayoutParams();
        if (entity.getAttaches() != null && entity.getAttaches().size() > 0) {
            CommonAttachEntity attach = entity.getAttaches().get(0);
            int height = computeImageHeight(attach.getWidth(), attach.getHeight());
            layoutParams.height = height;
            ImageOptions.Builder builder = ImageOptions.DEFAULT.placeholder(R.color.color_c3c3c3);
            builder.errorResId = R.color.color_c3c3c3;
            builder.errorDrawable = null;
            builder.centerCrop = true;
            builder.cornerRadius(8);
            ImageLoader.INSTANCE.display(holder.cover, "" + attach.getUrl(), builder.build());
        } else {
            // 无图时使用默认图
            Drawable drawable = QfConstant.PLACEHOLDER_DRAWABLES[new java.util.Random().nextInt(7)];
            layoutParams.height = computeImageHeight(500, 500);
            ImageOptions.Builder builder = ImageOptions.DEFAULT.placeholder(drawable);
            builder.errorDrawable = drawable;
            builder.errorResId = 0;
            builder.centerCrop = true;
            builder.cornerRadius(8);
            ImageLoader.INSTANCE.display(holder.cover, "", builder.build());
        }

        CommonUserEntity author = entity.getAuthor();
        if (author != null) {
            if (!StringUtils.isEmpty(author.getAvatar())) {
                QfImageLoader.INSTANCE.load(holder.avatar, author.getAvatar());
            }
            holder.username.setText(author.getUsername());
        }

        // Only the avatar opens the author link on this layout; the regular card uses the whole
        // user row.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openUrl(context, entity.getAuthor().getDirect(), false);
            }
        });

        // Same conditions as the regular card's duration, but here only the background image is
        // toggled; no duration text is set.
        if (!StringUtils.isEmpty(entity.getVideo_time()) && entity.getShow_ad() != 1 && showVideoTime) {
            holder.videoBg.setVisibility(View.VISIBLE);
        } else {
            holder.videoBg.setVisibility(View.GONE);
        }

        if (entity.getIs_liked() == 1) {
            ImageTintUtil.tintImageWithMainColor(context, ContextCompat.getDrawable(context, R.mipmap.icon_short_video_list_like), holder.likeIcon);
            holder.likeNum.setTextColor(ConfigHelper.getColorMainInt(context));
        } else {
            int iconInt;
            int textColorInt;
            // Unliked colors depend on the style: style 2 uses the gray icon and gray text, and
            // any other compact style uses white.
            if (styleId == 2) { // 新鲜动
                textColorInt = Color.parseColor("#888888");
                iconInt = R.mipmap.icon_like_small_normal;
            } else {
                textColorInt = Color.parseColor("#FFFFFF");
                iconInt = R.mipmap.icon_like_small_white;
            }
            holder.likeIcon.setImageResource(iconInt);
            holder.likeNum.setTextColor(textColorInt);
        }
        if (showLike) {
            holder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.likeLayout.setVisibility(View.GONE);
        }
        holder.likeNum.setText(entity.getLike_num() + "");

        // 点赞的点击事件
        holder.likeLayout.setOnClickListener(new CompactLikeClickListener(this, holder, entity, position));
        // The 5dp gap below the cover is kept only when a content line is shown under it.
        if (!StringUtils.isEmpty(entity.getContent())) {
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 5);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(SpanLinkUtil.buildLinkText(context,holder.content,entity.getContent(), entity.getContent(), false, null, 0, 0, false));
        } else {
            holder.content.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
        }
    }

    public void setOnTryAgainListener(OnTryAgainListener l) {
        listener = l;
    }

    public interface OnTryAgainListener {
        void OnTryAgain();
    }

    /**
     * Views of the regular card layout, found once by id when the holder is created.
     */
    public class VideoHolder extends BaseView {
        public RImageView cover;
        public ImageView avatar;
        public TextView username;
        public TextView likeNum;
        public ImageView likeIcon;
        public TextView content;
        public ImageView friendIcon;
        public RoundedImageView bottomBg; // 底部的长方形背景
        public TextView adText; // 广告标识
        public RelativeLayout likeLayout;
        public LinearLayout userLayout;
        public TextView videoTime; // 视频时间

        public VideoHolder(View itemView) {
            super(itemView);
            cover = getView(R.id.riv_cover);
            avatar = getView(R.id.iv_avatar);
            username = getView(R.id.tv_username);
            likeNum = getView(R.id.tv_like_num);
            likeIcon = getView(R.id.imv_like);
            content = getView(R.id.tv_content);
            bottomBg = getView(R.id.imv_bottom_bg);
            adText = getView(R.id.tv_ad);
            friendIcon = getView(R.id.imv_friend);
            likeLayout = getView(R.id.rl_like);
            userLayout = getView(R.id.ll_user);
            videoTime = getView(R.id.tv_video_time);
        }
    }

    /**
     * Views shared by the two compact layouts; each of those layouts must supply all of these ids.
     */
    public class CompactVideoHolder extends BaseView {
        public ImageView cover;
        public ImageView avatar;
        public TextView username;
        public TextView likeNum;
        public ImageView likeIcon;
        public TextView content;
        public RelativeLayout likeLayout;
        public ImageView videoBg; // 短视频 视频时间背景

        public CompactVideoHolder(View itemView) {
            super(itemView);
            cover = getView(R.id.riv_cover);
            avatar = getView(R.id.iv_avatar);
            username = getView(R.id.tv_username);
            likeNum = getView(R.id.tv_like_num);
            likeIcon = getView(R.id.imv_like);
            content = getView(R.id.tv_content);
            videoBg = getView(R.id.iv_video);
            likeLayout = getView(R.id.rl_like);
        }
    }

    public class FooterHolder2 extends BaseView {

        public TextView noMoreText, retryText, loadMoreText;
        public ProgressBar progress;
        public LinearLayout footerLayout;

        public FooterHolder2(View itemView) {
            super(itemView);
            noMoreText = getView(R.id.tv_footer_nomore);
            retryText = getView(R.id.tv_footer_again);
            progress = getView(R.id.pro_footer);
            footerLayout = getView(R.id.ll_footer);
            loadMoreText = getView(R.id.tv_footer_loadmore);
        }

        /**
         * Shows at most one footer view per state: 1103 the progress bar, 1106 the retry text,
         * 1105 the no-more text, 1104 the load-more text. 1107 hides all four, and any other value
         * leaves the views as they were.
         */
        public void setState(int state) {
            switch (state) {
                case 1103:
                    progress.setVisibility(View.VISIBLE);
                    retryText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                case 1106:
                    progress.setVisibility(View.GONE);
                    retryText.setVisibility(View.VISIBLE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                case 1105:
                    progress.setVisibility(View.GONE);
                    retryText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.VISIBLE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
                case 1104:
                    progress.setVisibility(View.GONE);
                    retryText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.VISIBLE);
                    break;
                case 1107:
                    progress.setVisibility(View.GONE);
                    retryText.setVisibility(View.GONE);
                    noMoreText.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Hosts a nested module list inside header row 0.
     */
    public class HeaderHolder extends BaseView {
        public ForumPlateHeadDelegateAdapter headAdapter;
        public VirtualLayoutManager layoutManager;
        public RecyclerView recyclerView;

        public HeaderHolder(View itemView) {
            super(itemView);
            recyclerView = this.getView(R.id.recyclerView);
            layoutManager = new VirtualLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // The head adapter is handed the nested list's own recycled view pool and layout
            // manager, and the divider reads the sub-adapters from it.
            headAdapter = new ForumPlateHeadDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager, 0);
            recyclerView.addItemDecoration(new ModuleDivider(context, headAdapter.getAdapters()));
            recyclerView.setAdapter(headAdapter);
        }
    }

}
