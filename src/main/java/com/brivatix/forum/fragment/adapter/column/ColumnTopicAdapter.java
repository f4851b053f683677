/*
 * A RecyclerView adapter that shows one header row, a list of topic cards and one footer row, all
 * drawn from a module data entity. setData replaces the three lists and addData appends to them;
 * the header row hands the top and head lists to a nested delegate adapter, and each feed item
 * becomes a TopicItemEntity card. Tapping like on a card plays an animation, flips the count and
 * state locally, then calls requestLike, which rolls the change back on a non-success return. The
 * footer shows footerState and forwards try-again taps to footerClickListener. In a staggered
 * grid, the header and footer span every column.
 */
package com.brivatix.forum.fragment.adapter.column;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.Pai.ImageTintUtil;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.brivatix.forum.entity.home.TopicItemEntity;
import com.brivatix.forum.util.UrlRouter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.databinding.FooterHolder;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.util.UriImageLoader;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.http2.EntityCallback;

import app.http.ApiClient;

import image.ImageLoader;
import image.ImageOptions;

import retrofit2.Call;

import api.NewsApiHolder;

import user.UserManager;

public class ColumnTopicAdapter extends RecyclerView.Adapter<BaseView> {

    /**
     * Row types are chosen by position alone: position 0 is the header, the last position is the
     * footer, and every position between them is a topic.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_HEADER = 3;
    public Context context;
    /**
     * Passed to FooterHolder.bindState whenever the footer binds; setFooterState replaces it and
     * refreshes only the last row.
     */
    public int footerState = 1107;
    /**
     * Index i here is adapter position i + 1, because the header takes position 0;
     * onBindViewHolder skips binding for a null entry.
     */
    public List<TopicItemEntity> feedList;
    /**
     * Both lists are handed to the header's nested adapter on every header bind, topList through
     * setData and headList through addData.
     */
    public List<ModuleItemEntity> headList;
    public List<ModuleItemEntity> topList;

    public ColumnTopicAdapter(Context context) {
        this.context = context;
        feedList = new ArrayList<>();
        topList = new ArrayList<>();
        headList = new ArrayList<>();
    }

    /**
     * Clears all three lists before refilling them, so calling this with a new page discards
     * earlier pages; each feed item's raw data is converted into a TopicItemEntity before a full
     * refresh.
     */
    public void setData(ModuleDataEntity.DataEntity dataEntity) {
        topList.clear();
        headList.clear();
        feedList.clear();

        topList.addAll(dataEntity.getTop());
        headList.addAll(dataEntity.getHead());
        List<ModuleItemEntity> feed = dataEntity.getFeed();
        for (ModuleItemEntity item : feed) {
            TopicItemEntity infoFlowEntity = BaseQfDelegateAdapter.getInfoFlowEntity(item.getData(), TopicItemEntity.class);
            feedList.add(infoFlowEntity);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing; top and head items reach the nested header adapter only when the
     * header row is rebound, since only the feed insertion is announced here.
     */
    public void addData(ModuleDataEntity.DataEntity dataEntity) {
        topList.addAll(dataEntity.getTop());
        headList.addAll(dataEntity.getHead());
        List<ModuleItemEntity> feed = dataEntity.getFeed();
        for (ModuleItemEntity item : feed) {
            TopicItemEntity infoFlowEntity = BaseQfDelegateAdapter.getInfoFlowEntity(item.getData(), TopicItemEntity.class);
            feedList.add(infoFlowEntity);
        }
        // feedList.size() is read after the append, so it already includes the new items.
        notifyItemRangeInserted(feedList.size(), dataEntity.getFeed().size());
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always the last row, so only that row is redrawn; because no payload-aware
        // bind is overridden, RecyclerView falls back to the full onBindViewHolder.
        notifyItemChanged(getItemCount() - 1, 2);
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Holds a nested RecyclerView whose VirtualLayoutManager and recycled view pool are shared
     * with the ForumPlateHeadDelegateAdapter it creates.
     */
    public class HeaderHolder extends BaseView {
        public VirtualLayoutManager layoutManager;
        public RecyclerView recyclerView;
        public ForumPlateHeadDelegateAdapter headAdapter;

        public HeaderHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) getView(R.id.recyclerView);
            layoutManager = new VirtualLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            headAdapter = new ForumPlateHeadDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager, 0);
            recyclerView.setAdapter(headAdapter);
            // Change animations on the nested list are set to zero duration, so rebinding the
            // header on every outer bind does not animate its items.
            if (recyclerView.getItemAnimator() != null) {
                recyclerView.getItemAnimator().setChangeDuration(0);
            }
        }
    }

    /**
     * Looks up each card view once at creation so binding only sets values and listeners.
     */
    public class TopicHolder extends BaseView {
        public ImageView contentImage, avatarImage, likeIcon;
        public TextView nameText, likeCountText, contentText, videoTimeText;
        public LinearLayout likeLayout;
        public ImageView friendIcon;
        public View rootView;

        public TopicHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            contentImage = (ImageView) getView(R.id.riv_content);
            avatarImage = (ImageView) getView(R.id.sdv_head);
            nameText = (TextView) getView(R.id.tv_name);
            likeLayout = (LinearLayout) getView(R.id.ll_zan);
            likeIcon = (ImageView) getView(R.id.imv_zan);
            friendIcon = (ImageView) getView(R.id.iv_friend);
            videoTimeText = (TextView) getView(R.id.tv_video);
            likeCountText = (TextView) getView(R.id.tv_zan_num);
            contentText = (TextView) getView(R.id.tv_content);
        }
    }

    /**
     * May stay null; the footer's try-again handler checks it before calling OnTryAgain.
     */
    public FooterHolder.OnFooterClickListener footerClickListener;

    public void setFooterClickListener(FooterHolder.OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per topic: with 3 topics the count is 5 and the footer sits at
        // position 4; with no topics the header is 0 and the footer is 1.
        return feedList == null ? 2 : 2 + feedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_TOPIC;
        }
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TOPIC:
                return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_home_fragment_topic_content, parent, false));
            case TYPE_FOOTER:
                return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false));
            case TYPE_HEADER:
                return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TOPIC:
                // Subtracting one skips the header row.
                final TopicItemEntity topic = feedList.get(position - 1);
                TopicHolder topicHolder = (TopicHolder) holder;
                if (topic != null) {
                    topicHolder.likeCountText.setText("" + topic.getLike_num());

                    // An is_liked of 0 shows the plain white icon; any other value shows the
                    // pressed icon tinted with the main color.
                    if (topic.getIs_liked() == 0) {
                        topicHolder.likeIcon.setImageResource(R.mipmap.icon_home_like_white);
                    } else {
                        ImageTintUtil.tintImageWithMainColor(context,ContextCompat.getDrawable(context,R.mipmap.icon_like_small_pressed),topicHolder.likeIcon);
                    }

                    topicHolder.likeLayout.setVisibility(View.VISIBLE);
                    topicHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Blocks further taps right away; clickability is restored by
                            // requestLike's onAfter or, for a logged-out user, after the login
                            // screen is opened.
                            topicHolder.likeLayout.setClickable(false);
                            if (UserManager.getInstance().isLogin()) {
                                if (!ClickUtils.isFastClick()) {
                                    topicHolder.likeLayout.setEnabled(false);
                                    // The state at tap time is captured so that the animation-end
                                    // handler flips from it, even though topic is changed inside
                                    // that handler.
                                    final int is_liked = topic.getIs_liked();
                                    final AnimatorSet animatorSet = (AnimatorSet) new AnimatorInflater().loadAnimator(context, R.animator.btn_like_click);
                                    animatorSet.setTarget(topicHolder.likeIcon);
                                    animatorSet.start();
                                    animatorSet.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            // The old count is kept so requestLike can put it back
                                            // if the server does not report success.
                                            String last_like = topic.getLike_num();
                                            try {
                                                // Counts containing "w" are shown in an abbreviated
                                                // form and are left unchanged; a count that fails to
                                                // parse is also left as is, because the exception is
                                                // swallowed. For example, "12" with is_liked 0
                                                // becomes "13".
                                                if (!topic.getLike_num().contains("w")) {
                                                    int num;
                                                    num = Integer.parseInt(topic.getLike_num());
                                                    if (is_liked == 1) {
                                                        num--;
                                                    } else if (is_liked == 0) {
                                                        num++;
                                                    }
                                                    topic.setLike_num("" + num);
                                                    topicHolder.likeCountText.setText("" + num);
                                                }

                                            } catch (Exception e) {
                                            }

                                            // The icon and is_liked are flipped before the request
                                            // is sent, so the card shows the new state at once.
                                            if (is_liked == 1) {
                                                topicHolder.likeIcon.setImageResource(R.mipmap.icon_home_like_white);
                                                topic.setIs_liked(0);
                                            } else if (is_liked == 0) {
                                                ImageTintUtil.tintImageWithMainColor(context,ContextCompat.getDrawable(context,R.mipmap.icon_like_small_pressed),topicHolder.likeIcon);
                                                topic.setIs_liked(1);
                                            }

                                            int tid = topic.getId();
                                            requestLike(tid, topicHolder.likeLayout, topicHolder.likeCountText, last_like, topic);
                                        }
                                    });
                                    // Runs right after the animation starts, not when it ends;
                                    // requestLike disables the layout again while its request is
                                    // in flight.
                                    topicHolder.likeLayout.setEnabled(true);
                                }
                            } else {
                                // A logged-out user is sent to LoginActivity instead of liking,
                                // and the card becomes clickable again straight away.
                                context.startActivity(new Intent(context, LoginActivity.class));
                                topicHolder.likeLayout.setClickable(true);
                            }
                        }
                    });

                    List<TopicItemEntity.AttachesEntity> attaches = topic.getAttaches();
                    // The cover, its height and the video time label are set only when a first
                    // attachment exists.
                    if (null != attaches && attaches.size() > 0 && null != attaches.get(0)) {
                        // Attachment type 2 shows the topic's video time; any other type hides the
                        // label but keeps its space, because INVISIBLE is used.
                        if (attaches.get(0).getType() == 2) {
                            topicHolder.videoTimeText.setVisibility(View.VISIBLE);
                            topicHolder.videoTimeText.setText(topic.getVideo_time());
                        } else {
                            topicHolder.videoTimeText.setVisibility(View.INVISIBLE);

                        }
                        ViewGroup.LayoutParams lp = topicHolder.contentImage.getLayoutParams();
                        // The height comes from the attachment's own width and height, so the grid
                        // can lay out the cell before the image loads.
                        lp.height = computeImageHeight(attaches.get(0).getWidth(), attaches.get(0).getHeight());
                        topicHolder.contentImage.setLayoutParams(lp);
                        String imageUrl = "" + attaches.get(0).getUrl();
                        ImageOptions.Builder optionsBuilder = ImageOptions.Companion.placeholder(R.color.grey_image_default_bg);
                        optionsBuilder.loadingResId = R.color.grey_image_default_bg;
                        optionsBuilder.imgLoadListener = null;
                        optionsBuilder.cornerRadius(4);
                        optionsBuilder.asGif = true;
                        ImageLoader.INSTANCE.load(topicHolder.contentImage, imageUrl, optionsBuilder.build());

                    }
                    topicHolder.contentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the cover opens the topic's direct link through the app
                            // router.
                            UrlRouter.route(context, topic.getDirect(), false);
                        }
                    });
                    final TopicItemEntity.AuthorEntity author = topic.getAuthor();
                    if (author != null) {
                        // The avatar, its tap route, the name and the friend badge all depend on
                        // the author being present.
                        UriImageLoader.INSTANCE.loadUri(topicHolder.avatarImage, Uri.parse("" + author.getAvatar()));

                        topicHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter.route(context, author.getDirect(), false);
                            }
                        });
                        topicHolder.nameText.setText("" + author.getUsername());

                        TopicItemEntity.AuthorEntity.TagsEntity tags = author.getTags();
                        if (tags != null) {
                            // The friend badge shows only when is_join_meet is 1; when tags are
                            // null, the badge keeps whatever visibility the recycled view last
                            // had.
                            if (tags.getIs_join_meet() == 1) {
                                topicHolder.friendIcon.setVisibility(View.VISIBLE);
                            } else {
                                topicHolder.friendIcon.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // The content is passed twice and all link options are left off, so the text
                    // is shown through SpanLinkUtil's span building.
                    topicHolder.contentText.setText(SpanLinkUtil.buildSpannableText(context, topicHolder.contentText, topic.getContent(), topic.getContent(), false, null, 0, 0, false));

                }
                break;
            case TYPE_FOOTER:
                FooterHolder footerHolder = (FooterHolder) holder;
                // The footer's appearance follows footerState, which setFooterState updates.
                footerHolder.bindState(footerState);
                footerHolder.tryAgainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (footerClickListener != null) {
                            footerClickListener.OnTryAgain();
                        }
                    }
                });
                break;
            case TYPE_HEADER:
                // Every bind of the header pushes the current top and head lists into the nested
                // adapter again.
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.headAdapter.setData(topList);
                headerHolder.headAdapter.addData(headList);
                break;
        }
    }

    //计算封面图片高度
    private int computeImageHeight(int imgWidth, int imgHeight) {
        int heightImg = 0;
        // One column's width: the screen width minus 35dp, halved below, which suggests two
        // columns.
        float screenWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 35.0F);
        float top = screenWidth / 2;
        float mix = 0.7F * top;
        // The scaled height is kept unless it falls below 70% of the column width. With a column
        // of 487.5px the floor is 341.25; an 800x600 image gives 0.75 * 487.5 = 365, while a
        // 1000x500 image gives 243.75 and is raised to 341.
        if (!(((float) imgHeight / (float) imgWidth) * top < mix)) {
            heightImg = (int) (((float) imgHeight / (float) imgWidth) * top);
        } else {
            heightImg = (int) mix;
        }
        return heightImg;
    }

    @Override
    public void onViewAttachedToWindow(BaseView holder) {
        super.onViewAttachedToWindow(holder);
        // Only views laid out by a StaggeredGridLayoutManager carry params that can span columns;
        // with other layout managers nothing is changed.
        if (isStaggeredItem(holder)) {
            int position = holder.getLayoutPosition();
            setFullSpanIfNeeded(holder, position);
        }
    }

    /**
     * Casts without checking, so callers must first confirm staggered layout params, as
     * onViewAttachedToWindow does through isStaggeredItem.
     */
    public void setFullSpanIfNeeded(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER ||
                getItemViewType(position) == TYPE_HEADER) {

            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
            sglp.setFullSpan(true);
        }
    }

    private boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // A null check is made first because a view not yet laid out can have no layout params.
        if (lp == null || !(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return false;
        }
        return true;
    }

    /**
     * Sends the like request for topic tid; the local state has already been flipped by the
     * caller, and the callbacks either log the result or undo it.
     */
    public final void requestLike(final int tid, final LinearLayout linearLayout, final TextView zanText, final String last_like_num, final TopicItemEntity topic) {
        // Keeps the like area disabled until onAfter runs.
        linearLayout.setEnabled(false);
        ApiClient.getInstance()
                .create(PaiService.class)
                .requestPaiLike("" + tid, 0, 2).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int code) {
            }

            @Override
            public void onSuc(BaseEntity<Void> baseEntity) {
                // is_liked was flipped before the request, so 0 here means the tap removed a like;
                // that case sends action code 1 to thumbsUpLogV2, and a new like sends 2.
                if (topic.getIs_liked() == 0) {
                    NewsApiHolder.Companion.getService()
                            .thumbsUpLogV2(UserIdProvider.getCurrentUserId(),
                                    String.valueOf(tid),
                                    topic.getContent(),
                                    1,
                                    "6"
                            );
                } else {
                    NewsApiHolder.Companion.getService()
                            .thumbsUpLogV2(UserIdProvider.getCurrentUserId(),
                                    String.valueOf(tid),
                                    topic.getContent(),
                                    2,
                                    "6"
                            );
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int code) {
                // Puts back the count text and flips is_liked back; the icon and the stored
                // like_num keep their changed values.
                zanText.setText(last_like_num);
                if (topic.getIs_liked() == 1) {
                    topic.setIs_liked(0);
                } else {
                    topic.setIs_liked(1);
                }

            }

            @Override
            public void onAfter() {
                // Re-enables and makes the like area clickable again once the request finishes,
                // whatever its result.
                linearLayout.setEnabled(true);
                linearLayout.setClickable(true);
            }
        });
    }

}
