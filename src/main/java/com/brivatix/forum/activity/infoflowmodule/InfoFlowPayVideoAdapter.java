/*
 * Renders a paid-video module of an info-flow page as one row whose content depends on the
 * entity's item_per_row. With 2 per row, the row shows a nested two-column grid filled by
 * PayVideoListAdapter, which reads this adapter's videoEntity to place its columns. With any other
 * value it shows a single large card, and MainViewHolder.bind fills that card from the first
 * video: tag, inline player, view, like and comment counts, and a tap target that opens the detail
 * page. The newest holder is kept in lastHolder, whose play, stop and isAlmostVisible methods act
 * on the inline player.
 */
package com.brivatix.forum.activity.infoflowmodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.video.PayContentVideoDetailActivity;
import com.brivatix.forum.wedgit.playvideo.ListItemVideoPlayView;
import com.brivatix.forum.wedgit.ShadowUtils;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.util.DrawableUtils;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

public class InfoFlowPayVideoAdapter extends QfModuleAdapter<InfoFlowVideoEntity, InfoFlowPayVideoAdapter.MainViewHolder> {
    public Context context;
    /**
     * Replaced on every onCreateViewHolder call, so it points to the newest holder only; it is
     * null until the first holder is created.
     */
    public MainViewHolder lastHolder;

    public InfoFlowVideoEntity videoEntity;

    public InfoFlowPayVideoAdapter(Context context, InfoFlowVideoEntity videoEntity) {
        this.context = context;
        this.videoEntity = videoEntity;
    }

    @Override
    public int getItemCount() {
        // The entire module, grid or single card, occupies one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 128;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public InfoFlowVideoEntity getModuleData() {
        return videoEntity;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_video_list_new, parent, false);
        MainViewHolder holder = new MainViewHolder(convertView);
        lastHolder = holder;
        return holder;
    }


    @Override
    public void onQfBindViewHolder(@NonNull MainViewHolder holder, int position, int offsetTotal) {
        // Any value other than 2, such as 0, 1 or 3, falls to the single-card layout.
        if (videoEntity.getItem_per_row() == 2) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every bind, replacing whatever the
            // nested list held before.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // The grid adapter receives this adapter so it can look up each item's index in
            // videoEntity's list for its column margins.
            holder.recyclerView.setAdapter(new PayVideoListAdapter(InfoFlowPayVideoAdapter.this, R.layout.infoflow_video_list_item_small, videoEntity.getItems()));
        } else {
            // Hides the grid so only the single card is shown.
            holder.recyclerView.setVisibility(View.GONE);
            holder.oneLineLayout.setVisibility(View.VISIBLE);
            LogUtils.d("外部onQfBindViewHolder执行" + videoEntity.getTitle());
            // Uses only the first item, so this branch needs a non-empty items list; an empty list
            // makes get(0) throw IndexOutOfBoundsException.
            holder.bind(getModuleData().getItems().get(0), videoEntity);
        }
    }


    /**
     * These three lifecycle overrides only add logging on top of the default behaviour.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull MainViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.d("onViewAttachedToWindow111111111111111" + "holder.getAdapterPosition()" + holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MainViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtils.d("onViewDetachedFromWindow111111111111111" + "holder.getAdapterPosition()" + holder.getAdapterPosition());
    }

    @Override
    public void onViewRecycled(@NonNull MainViewHolder holder) {
        super.onViewRecycled(holder);
        LogUtils.d("onViewRecycled111111111111111" + "holder.getAdapterPosition()" + holder.getAdapterPosition());

    }

    /**
     * Holds both layouts, the nested grid and the single card, because the bind step chooses
     * between them for each entity.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public ListItemVideoPlayView playView;

        public RelativeLayout oneLineLayout;

        public LinearLayout bottomLayout;
        public TextView tagText;
        public TextView lookNumberText;
        public TextView titleText;
        public TextView praiseNumberText;
        public TextView commentNumberText;
        public ImageView praiseIcon;

        public ContentPayVideoInfo videoInfo;
        public InfoFlowVideoEntity videoEntity;

        public MainViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recyclerView);
            playView = itemView.findViewById(R.id.item_play_view);

            oneLineLayout = itemView.findViewById(R.id.onelie);

            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            tagText = itemView.findViewById(R.id.tv_tag);
            praiseIcon = itemView.findViewById(R.id.praise_icon);
            lookNumberText = itemView.findViewById(R.id.tv_look_number);
            titleText = itemView.findViewById(R.id.tv_title);
            praiseNumberText = itemView.findViewById(R.id.tv_praise_number);
            commentNumberText = itemView.findViewById(R.id.tv_comment_number);
        }

        /**
         * Each call replaces the texts and the click listener, so a recycled holder shows only the
         * latest video.
         */
        public void bind(final ContentPayVideoInfo videoInfo, final InfoFlowVideoEntity videoEntity) {
            this.videoInfo = videoInfo;
            this.videoEntity = videoEntity;
            LogUtils.d("内部convert 执行" + videoInfo.getTitle());

            // The top activity, not the holder's own context, supplies drawables, the theme colour
            // and dp conversion below, so an activity must be on screen when binding.
            Activity activity = ActivityUtils.getTopActivity();
            // 标签
            if (videoInfo.getTag_type() == 1) {
                // The tag shows only when tag_type is exactly 1.
                tagText.setVisibility(View.VISIBLE);
            } else {
                tagText.setVisibility(View.GONE);
            }
            // 视频
            playView.setData(videoInfo, videoEntity);

            // 播放量
            if (!videoInfo.getView_num().equals("0")) {
                // view_num is a string compared with "0", so it must not be null; for example "35"
                // shows as "35次", while "0" shows the label 播放 instead.
                lookNumberText.setText(videoInfo.getView_num() + "次");
            } else {
                lookNumberText.setText("播放");
            }
            // 标题
            titleText.setText(videoInfo.getTitle() + "");
            // 详情
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a play URL, the detail page opens at the video's current progress. When
                    // it hands a video back, that progress is copied into videoInfo and inline
                    // playback starts here. Without a URL, only the id is passed.
                    if (!StringUtils.isEmpty(videoInfo.getAttach().getPlay_url())) {
                        PayContentVideoDetailActivity.naveToActivity(ActivityUtils.getTopActivity(), videoInfo.getId() + "", videoInfo.getCurrentProgress(), true, new GetDataListener<ContentPayVideoInfo>() {
                            @Override
                            public void getData(ContentPayVideoInfo object) {
                                videoInfo.setCurrentProgress(object.getCurrentProgress());
                                play();
                            }
                        });
                    } else {
                        PayContentVideoDetailActivity.naveToActivity(ActivityUtils.getTopActivity(), videoInfo.getId() + "");
                    }
                }
            });
            // 点赞
            if (videoInfo.getIs_like()) {
                // A liked video gets the selected icon tinted with the configured main colour, and
                // its like count uses that colour too.
                praiseIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(activity, R.mipmap.praise_icon_selected), ConfigHelper.getColorMainInt(activity)));
                praiseNumberText.setTextColor(ConfigHelper.getColorMainInt(activity));
            } else {
                praiseIcon.setImageResource(R.mipmap.praise_icon);
                praiseNumberText.setTextColor(Color.parseColor("#222222"));
            }
            // 评论
            if (!videoInfo.getReply_num().equals("0")) {
                // Counts arrive as strings; "0" is replaced by the label 评论 instead of showing
                // zero.
                commentNumberText.setText(videoInfo.getReply_num() + "");
            } else {
                commentNumberText.setText("评论");
            }
            // 点赞
            if (!videoInfo.getLike_num().equals("0")) {
                // The same rule applies to likes: "0" becomes the label 点赞.
                praiseNumberText.setText(videoInfo.getLike_num() + "");
            } else {
                praiseNumberText.setText("点赞");
            }
            // Applied on every bind, with the dimensions converted from dp to pixels for the top
            // activity's screen density.
            ShadowUtils.setShadow(bottomLayout, Color.parseColor("#ffffff"),
                    DensityUtils.dp2px(activity, 0.0f), Color.parseColor("#29000000"),
                    DensityUtils.dp2px(activity, 4.0f), 0, DensityUtils.dp2px(activity, 1.5f));
        }

        /**
         * top is how far the row has scrolled above the list's top. On a 3x density screen the
         * height is 600px and the limit is 400px, so a row scrolled 300px up counts as visible and
         * one scrolled 450px up does not. A row at or below the top gives zero or a negative value
         * and always passes.
         */
        public boolean isAlmostVisible() {
            int top = -itemView.getTop();
            LogUtils.d("当前控件具体顶部高度" + top);
            // A fixed 200dp stands in for the card height, whatever the row's measured height is.
            int height = DensityUtils.dp2px(context, 200.0f);
            LogUtils.d("当前控件的高度 需要减掉间距高度" + height);
            // 向上滚出的距离不超过约 200dp 的 2/3 时视为可见
            return top <= height * 2 / 3;
        }

        /**
         * play and stop only forward to the inline player view.
         */
        public void play() {
            playView.startPlay();
        }

        public void stop() {
            playView.stopPlayback();
        }
    }
}
