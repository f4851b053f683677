/*
 * Binds a user's dynamic feed to a ListView. Each entry becomes a dated row with text, read count,
 * like control and optional image, and one footer row is always appended after the entries.
 * Callers add or clear entries and set the footer state and message, and the footer's retry view
 * calls the TryAgainListener. Likes are applied locally by LikeClickListener and
 * LikeAnimationListener, which then call sendForumComment or sendPaiLike; those requests undo the
 * local like on a non-success return code. Tapping an entry row opens its direct link through
 * UrlRouter.
 */
package com.brivatix.forum.fragment.adapter;

import com.cyrofen.base.databinding.FooterHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatAdapterUtils;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.brivatix.forum.activity.Pai.ImageTintUtil;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.forum.ThumbsUpEntity;
import com.cyrofen.base.entity.my.ResultUserDynamicEntity;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

import api.NewsApiHolder;
import app.http2.EntityCallback;
import ui.ThumbsUpTipHelper;
import image.ImageLoader;
import image.ImageOptions;
import app.http.ApiClient;
import user.UserManager;

public class UserDynamicAdapter extends BaseAdapter {
    /**
     * View type of the single footer row, returned by getItemViewType for the last position.
     */
    public static int TYPE_FOOTER = 1;
    /**
     * View type of every entry row.
     */
    public static int TYPE_ITEM = 0;
    public Context context;
    /**
     * Kept from the constructor without a copy, so addEntities and clearEntities change the
     * caller's list too.
     */
    public List<ResultUserDynamicEntity.UserDynamicEntity> entities;
    /**
     * Shown in the footer in state 2 in place of the no-more text when not empty; setting it alone
     * does not redraw.
     */
    public String footerMessage;
    /**
     * Footer mode read by getView: 1 shows the progress bar, 2 the end text or message, 3 the
     * retry view; starts at 1.
     */
    public int footerState = 1;
    public LayoutInflater inflater;
    /**
     * Called by the footer's retry view; when null, the tap does nothing.
     */
    public TryAgainListener tryAgainListener;

    /**
     * Extends FooterHolder.OnFooterClickListener, so implementers must also satisfy that
     * interface.
     */
    public interface TryAgainListener extends FooterHolder.OnFooterClickListener {
        void OnTryAgain();
    }

    public UserDynamicAdapter(Context context, List<ResultUserDynamicEntity.UserDynamicEntity> entities) {
        this.entities = entities;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Static accessors used by the listener classes; each returns the field directly.
     */
    public static Context getContext(UserDynamicAdapter adapter) {
        return adapter.context;
    }

    public static List<ResultUserDynamicEntity.UserDynamicEntity> getEntities(UserDynamicAdapter adapter) {
        return adapter.entities;
    }

    /**
     * Appends after the existing entries, before the footer, and redraws; an empty list only
     * triggers the redraw.
     */
    public void addEntities(List<ResultUserDynamicEntity.UserDynamicEntity> addEntities) {
        this.entities.addAll(addEntities);
        notifyDataSetChanged();
    }

    public void setTryAgainListener(TryAgainListener listener) {
        this.tryAgainListener = listener;
    }

    @Override
    public int getCount() {
        // One extra position for the footer: with 3 entries the count is 4 and position 3 is the
        // footer. An empty list still yields 1, the footer alone.
        return this.entities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no entity, so null is returned for it.
        if (position + 1 == getCount()) {
            return null;
        }
        return this.entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when entries are added or cleared.
        return (long) position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; every other position is an entry row.
        return position + 1 == getCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        DynamicItemHolder holder;
        FooterHolder2 footerHolder;
        int itemType = getItemViewType(position);
        ResultUserDynamicEntity.UserDynamicEntity entity = null;
        // entity stays null for the footer position, which lies past the end of the list.
        if (this.entities.size() > 0 && this.entities.size() > position) {
            entity = this.entities.get(position);
        }
        // A new row inflates the layout for its type and caches its views in a holder set as the
        // tag; a recycled row reuses that tag. ListView passes back only a convertView of the same
        // view type, so the cast to the matching holder class holds.
        if (convertView == null) {
            if (itemType == TYPE_ITEM) {
                holder = new DynamicItemHolder();
                rowView = this.inflater.inflate(R.layout.item_first, parent, false);
                holder.dayView = (TextView) rowView.findViewById(R.id.tv_day);
                holder.monthView = (TextView) rowView.findViewById(R.id.tv_month);
                holder.contentView = (TextView) rowView.findViewById(R.id.tv_content);
                holder.readNumView = (TextView) rowView.findViewById(R.id.tv_read_num);
                holder.likeNameView = (TextView) rowView.findViewById(R.id.tv_like_name);
                holder.likeIcon = (ImageView) rowView.findViewById(R.id.iv_like);
                holder.imageContainer = (FrameLayout) rowView.findViewById(R.id.fl_image);
                holder.numLayout = (LinearLayout) rowView.findViewById(R.id.ll_num);
                holder.imageView = (ImageView) rowView.findViewById(R.id.iv_image);
                holder.hotScoreView = (TextView) rowView.findViewById(R.id.tv_hot_score);
                holder.firstLayout = (LinearLayout) rowView.findViewById(R.id.ll_first);
                holder.secondLayout = (LinearLayout) rowView.findViewById(R.id.ll_second);
                holder.likeOperation = (LinearLayout) rowView.findViewById(R.id.ll_zan_operation);
                holder.oldYearLayout = (LinearLayout) rowView.findViewById(R.id.ll_old_year);
                holder.oldYearView = (TextView) rowView.findViewById(R.id.tv_old_year);
                rowView.setTag(holder);
                footerHolder = null;
            } else if (itemType == TYPE_FOOTER) {
                footerHolder = new FooterHolder2();
                rowView = this.inflater.inflate(R.layout.item_footer, parent, false);
                footerHolder.noMoreView = (TextView) rowView.findViewById(R.id.tv_footer_nomore);
                footerHolder.tryAgainView = (TextView) rowView.findViewById(R.id.tv_footer_again);
                footerHolder.progressBar = (ProgressBar) rowView.findViewById(R.id.pro_footer);
                footerHolder.permissionLayout = (RelativeLayout) rowView.findViewById(R.id.ll_permission_msg);
                footerHolder.messageView = (TextView) rowView.findViewById(R.id.tv_msg);
                rowView.setTag(footerHolder);
                holder = null;
            } else {
                rowView = convertView;
                footerHolder = null;
                holder = null;
            }
        } else if (itemType == TYPE_FOOTER) {
            footerHolder = (FooterHolder2) convertView.getTag();
            rowView = convertView;
            holder = null;
        } else {
            holder = (DynamicItemHolder) convertView.getTag();
            rowView = convertView;
            footerHolder = null;
        }
        if (itemType == TYPE_FOOTER) {
            // Chosen by footerState: 1 shows only the progress bar; 2 hides progress and retry,
            // then shows the message panel if footerMessage has text, otherwise the no-more text;
            // 3 shows only the retry view. Any other value changes no visibility, so a recycled
            // footer keeps its last look.
            int i = this.footerState;
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        footerHolder.progressBar.setVisibility(View.GONE);
                        footerHolder.tryAgainView.setVisibility(View.VISIBLE);
                        footerHolder.noMoreView.setVisibility(View.GONE);
                        footerHolder.permissionLayout.setVisibility(View.GONE);
                    }
                } else {
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.tryAgainView.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(this.footerMessage)) {
                        footerHolder.permissionLayout.setVisibility(View.VISIBLE);
                        footerHolder.messageView.setText(this.footerMessage);
                        footerHolder.noMoreView.setVisibility(View.GONE);
                    } else {
                        footerHolder.permissionLayout.setVisibility(View.GONE);
                        footerHolder.noMoreView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.tryAgainView.setVisibility(View.GONE);
                footerHolder.noMoreView.setVisibility(View.GONE);
                footerHolder.permissionLayout.setVisibility(View.GONE);
            }
            // A new listener is set on each bind; it reads tryAgainListener at tap time, so a
            // listener set later still takes effect.
            footerHolder.tryAgainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserDynamicAdapter.this.tryAgainListener != null) {
                        UserDynamicAdapter.this.tryAgainListener.OnTryAgain();
                    }
                }
            });
        } else if (itemType == TYPE_ITEM) {
            String contentTmp;
            // Source 1 shows the entry's content; any other source shows its subject. A null or
            // empty value becomes an empty string.
            if (entity.getSource() == 1) {
                contentTmp = entity.getContent();
            } else {
                contentTmp = entity.getSubject();
            }
            if (StringUtils.isEmpty(contentTmp)) {
                contentTmp = "";
            }
            // The year banner shows only when show_year has text; it is hidden otherwise so a
            // recycled row does not keep an old year.
            if (!StringUtils.isEmpty(entity.getShow_year())) {
                holder.oldYearLayout.setVisibility(View.VISIBLE);
                holder.oldYearView.setText(entity.getShow_year());
            } else {
                holder.oldYearLayout.setVisibility(View.GONE);
            }
            // The same text is passed twice to formatContent, and the formatted result is set on
            // the content view.
            holder.contentView.setText(SpanLinkUtil.formatContent(this.context, holder.contentView, "" + contentTmp, "" + contentTmp, true, null, 0, 0, true));
            holder.readNumView.setText(entity.getHits());
            // Day and month appear only when both have text; if either is empty, the first date
            // layout is hidden and the second one shown.
            if (StringUtils.isEmpty(entity.getDate_day()) || StringUtils.isEmpty(entity.getDate_month())) {
                holder.firstLayout.setVisibility(View.GONE);
                holder.secondLayout.setVisibility(View.VISIBLE);
            } else {
                holder.firstLayout.setVisibility(View.VISIBLE);
                holder.secondLayout.setVisibility(View.GONE);
                holder.dayView.setText(entity.getDate_day());
                holder.monthView.setText(entity.getDate_month());
            }
            // A zero count shows a fixed label instead of the number 0.
            if (entity.getPingcount() == 0) {
                holder.likeNameView.setText("点赞");
            } else {
                holder.likeNameView.setText(String.valueOf(entity.getPingcount()));
            }
            // Liked entries get the pressed icon tinted with the main color and main-colored text;
            // others get the normal icon and grey text. Both branches set the icon and the color,
            // so recycled rows are fully reset.
            if (entity.getIs_liked() == 1) {
                ImageTintUtil.tintImageWithMainColor(this.context, ContextCompat.getDrawable(this.context, R.mipmap.icon_like_small_pressed), holder.likeIcon);
                holder.likeNameView.setTextColor(ConfigHelper.getColorMainInt(this.context));
            } else {
                holder.likeIcon.setImageResource(R.mipmap.icon_like_small_normal);
                ChatAdapterUtils.setTextColorRes(this.context, R.color.color_BBBBBB, holder.likeNameView);
            }
            // A new listener per bind captures this entity, holder and position. The entity's
            // is_liked is read at tap time, so an entry already liked is ignored.
            holder.likeOperation.setOnClickListener(new LikeClickListener(this, entity, holder, position));
            // A first video with a URL shows the container without the count layout and uses the
            // first attachment's URL, if any, as its picture. Without one, a first attachment with
            // a URL shows the picture and its num in the count layout. With neither, the container
            // is hidden.
            if (entity.getVideo() == null || entity.getVideo().size() <= 0 || StringUtils.isEmpty(entity.getVideo().get(0).getUrl())) {
                if (entity.getAttaches() == null || entity.getAttaches().size() <= 0 || StringUtils.isEmpty(entity.getAttaches().get(0).getUrl())) {
                    holder.imageContainer.setVisibility(View.GONE);
                } else {
                    holder.imageContainer.setVisibility(View.VISIBLE);
                    holder.numLayout.setVisibility(View.VISIBLE);
                    // A grey color resource serves as both placeholder and error image,
                    // center-cropped.
                    ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.newBuilder();
                    options.errorRes = R.color.color_c3c3c3;
                    options.errorDrawable = null;
                    options.placeholderRes = R.color.color_c3c3c3;
                    options.placeholderDrawable = null;
                    options.centerCrop = true;
                    ImageLoader.instance.display(holder.imageView, entity.getAttaches().get(0).getUrl(), options.build());
                    holder.hotScoreView.setText(entity.getAttaches().get(0).getNum());
                }
            } else {
                holder.imageContainer.setVisibility(View.VISIBLE);
                holder.numLayout.setVisibility(View.GONE);
                if (entity.getAttaches() != null && entity.getAttaches().size() > 0 && !StringUtils.isEmpty(entity.getAttaches().get(0).getUrl())) {
                    ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.newBuilder();
                    options.errorRes = R.color.color_c3c3c3;
                    options.errorDrawable = null;
                    options.placeholderRes = R.color.color_c3c3c3;
                    options.placeholderDrawable = null;
                    options.centerCrop = true;
                    ImageLoader.instance.display(holder.imageView, entity.getAttaches().get(0).getUrl(), options.build());
                }
            }
        }
        // Set on every row, footer included; the bounds check makes a tap on the footer do
        // nothing, since its position equals the entity count.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0 && getEntities(UserDynamicAdapter.this).size() > 0 && UserDynamicAdapter.this.entities.size() > position) {
                    UrlRouter.open(UserDynamicAdapter.this.context, UserDynamicAdapter.this.entities.get(position).getDirect(), false);
                }
            }
        });
        return rowView;
    }

    /**
     * Empties the shared list and redraws, leaving only the footer row.
     */
    public void clearEntities() {
        this.entities.clear();
        notifyDataSetChanged();
    }

    public List<ResultUserDynamicEntity.UserDynamicEntity> getEntities() {
        return this.entities;
    }

    /**
     * Sends the like for a non-forum entry. On success it logs the thumbs-up for the current user.
     * On a non-success return code it undoes the like applied by LikeAnimationListener, setting
     * is_liked back to 0 and lowering the count by one. The position must still index the same
     * entry when the reply arrives.
     */
    public final void sendPaiLike(final String tid, final int position, final String content) {
        ApiClient.getInstance().create(PaiService.class).requestPaiLike(tid + "", 0, 2).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
                NewsApiHolder.Companion.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(), String.valueOf(tid), content, 1, "6");
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<Void>> call, Throwable t, int errorNo) {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                UserDynamicAdapter.getEntities(UserDynamicAdapter.this).get(position).setIs_liked(0);
                UserDynamicAdapter.this.entities.get(position).setPingcount(UserDynamicAdapter.this.entities.get(position).getPingcount() - 1);
                UserDynamicAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Sends the like for a forum entry (source 0). The event is logged before the request, so it
     * is logged whatever the result. On success it refreshes the user, follow and dynamic data,
     * logs the thumbs-up and shows the like tip for the response.
     */
    public final void sendForumComment(final String authorId, final String tid, final String subject, final int position, final int fid) {
        AdStatisticsUtils.logEvent("" + tid, "帖子", "" + fid, 1);
        ApiClient.getInstance().create(ForumService.class).requestPingForum(1, authorId + "", tid + "", subject, 2).enqueue(new EntityCallback<BaseEntity<ThumbsUpEntity>>() {
            @Override
            public void onSuc(BaseEntity<ThumbsUpEntity> response) {
                UserManager.getInstance().refreshUserInfo();
                UserManager.getInstance().refreshFollowInfo();
                UserManager.getInstance().refreshDynamicList();
                NewsApiHolder.Companion.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(), tid, subject, 1, "4");
                ThumbsUpTipHelper.show(response.getData());
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int errorNo) {
            }

            @Override
            public void onOtherRet(BaseEntity<ThumbsUpEntity> response, int ret) {
                // Same rollback as in sendPaiLike: a non-success return code resets is_liked to 0
                // and lowers the count by one at this position, then redraws.
                UserDynamicAdapter.getEntities(UserDynamicAdapter.this).get(position).setIs_liked(0);
                UserDynamicAdapter.this.entities.get(position).setPingcount(UserDynamicAdapter.this.entities.get(position).getPingcount() - 1);
                UserDynamicAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Changes the footer mode and redraws so getView applies it right away.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyDataSetChanged();
    }

    /**
     * Only stores the text; it appears at the next redraw, for example after setFooterState(2).
     */
    public void setFooterMessage(String message) {
        this.footerMessage = message;
    }

    /**
     * Cached views of the footer row, kept as the row's tag.
     */
    public static class FooterHolder2 {
        public ProgressBar progressBar;
        public TextView messageView;
        public TextView noMoreView;
        public RelativeLayout permissionLayout;
        public TextView tryAgainView;
    }

    /**
     * Cached views of an entry row, kept as the row's tag so getView skips findViewById on reuse.
     */
    public static class DynamicItemHolder {
        public TextView contentView;
        public TextView dayView;
        public FrameLayout imageContainer;
        public ImageView imageView;
        public TextView likeNameView;
        public ImageView likeIcon;
        public LinearLayout likeOperation;
        public LinearLayout firstLayout;
        public TextView hotScoreView;
        public LinearLayout secondLayout;
        public LinearLayout numLayout;
        public LinearLayout oldYearLayout;
        public TextView oldYearView;
        public TextView monthView;
        public TextView readNumView;
    }
}
