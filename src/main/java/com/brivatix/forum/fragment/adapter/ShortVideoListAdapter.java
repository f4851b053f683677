/*
 * Keeps its own list of videos. setData and addData fill it, and deletePai and updateLikeState
 * change it in place, each sending the matching notify call. The footer is always the row after
 * the last video, so getItemCount, getItemViewType and setFooterState all use dataList.size() as
 * its position. Views are built in code: cards sit in one column of a StaggeredGridLayoutManager
 * while the footer spans both. bindFooter maps footerState to text and wires the retry tap only
 * for the failed state.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.infoflowmodule.ShortVideoEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import image.ImageLoader;
import router.Router;

/**
 * The short videos in two columns: the cover, the text, the author and the like count; a tap
 * opens the video. The last row (full width) is the paging footer: 1103 loading, 1104 more,
 * 1105 no more, 1106 failed (a tap goes to the OnTryAgainListener).
 */
public class ShortVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_FOOTER = 2;

    public interface OnTryAgainListener {
        void OnTryAgain();
    }

    private final Context context;
    private final List<ShortVideoEntity> dataList = new ArrayList<>();
    private OnTryAgainListener onTryAgainListener;
    /**
     * Starts at 1104, which bindFooter shows as an empty footer, until a load sets another state.
     */
    private int footerState = 1104;

    public ShortVideoListAdapter(Context context) {
        this.context = context;
    }

    public void setOnTryAgainListener(OnTryAgainListener listener) {
        this.onTryAgainListener = listener;
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the adapter's notify
     * calls.
     */
    public List<ShortVideoEntity> getDataList() {
        return dataList;
    }

    /**
     * Copies the entries into dataList, so later changes to the caller's list are not seen here.
     */
    public void setData(List<ShortVideoEntity> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<ShortVideoEntity> list) {
        int start = dataList.size();
        dataList.addAll(list);
        // Only the new range is announced, placed where the footer was; for example, with 10
        // videos, adding 6 inserts them at positions 10 to 15 and the footer moves to 16.
        notifyItemRangeInserted(start, list.size());
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last row, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public void deletePai(int id) {
        Iterator<ShortVideoEntity> it = dataList.iterator();
        while (it.hasNext()) {
            ShortVideoEntity entity = it.next();
            // Removes every entry with that id, not just the first, then rebinds all rows.
            if (entity != null && entity.getId() == id) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    public void updateLikeState(int sideId, boolean like) {
        for (int i = 0; i < dataList.size(); i++) {
            ShortVideoEntity entity = dataList.get(i);
            // Acts only when the stored state differs, so a repeated like or unlike is not counted
            // twice; for example, with 5 likes and not liked, like true marks it liked with 6. The
            // count never drops below 0.
            if (entity != null && entity.getId() == sideId && (entity.getIs_liked() == 1) != like) {
                entity.setIs_liked(like ? 1 : 0);
                entity.setLike_num(Math.max(0, entity.getLike_num() + (like ? 1 : -1)));
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataList.size() ? TYPE_VIDEO : TYPE_FOOTER;
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView content;
        final TextView author;

        VideoHolder(LinearLayout card, ImageView cover, TextView content, TextView author) {
            super(card);
            this.cover = cover;
            this.content = content;
            this.author = author;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int pad = DensityUtils.dp2px(context, 6);
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(pad, pad * 2, pad, pad * 2);
            footer.setTextColor(Color.parseColor("#999999"));
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes the footer take the whole width under both columns.
            lp.setFullSpan(true);
            footer.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is a fixed 220 dp high and cropped to fill it.
        card.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 220)));
        TextView content = new TextView(context);
        content.setMaxLines(2);
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#222222"));
        content.setPadding(pad, pad, pad, 0);
        card.addView(content);
        TextView author = new TextView(context);
        author.setTextSize(12);
        author.setTextColor(Color.parseColor("#999999"));
        author.setPadding(pad, pad / 2, pad, pad);
        card.addView(author);
        return new VideoHolder(card, cover, content, author);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof VideoHolder)) {
            bindFooter((TextView) holder.itemView);
            return;
        }
        VideoHolder videoHolder = (VideoHolder) holder;
        final ShortVideoEntity entity = dataList.get(position);
        // A null entry binds nothing.
        if (entity == null) {
            return;
        }
        List<CommonAttachEntity> attaches = entity.getAttaches();
        // Uses the first attachment's thumbnail, else that attachment's url; with no attachments
        // the cover is given null.
        String cover = attaches == null || attaches.isEmpty() ? null
                : attaches.get(0).getThumb_url() != null ? attaches.get(0).getThumb_url() : attaches.get(0).getUrl();
        ImageLoader.loadImage(videoHolder.cover, cover);
        videoHolder.content.setText(entity.getContent() == null ? "" : entity.getContent());
        String name = entity.getAuthor() == null || entity.getAuthor().getUsername() == null ? "" : entity.getAuthor().getUsername();
        // The author's name and the like count share one line, for example a name, two spaces, a
        // heart and 12; a missing author leaves just the spaces, heart and count.
        videoHolder.author.setText(name + "  ♥ " + entity.getLike_num());
        holder.itemView.setOnClickListener(v -> Router.jump(context, entity.getDirect(), 0));
    }

    private void bindFooter(TextView footer) {
        // Clears the listener first, since the footer view is reused and only the failed state
        // should respond to taps.
        footer.setOnClickListener(null);
        switch (footerState) {
            case 1103:
                footer.setText("加载中...");
                break;
            case 1105:
                footer.setText("没有更多了");
                break;
            case 1106:
                footer.setText("加载失败，点击重试");
                footer.setOnClickListener(v -> {
                    if (onTryAgainListener != null) {
                        onTryAgainListener.OnTryAgain();
                    }
                });
                break;
            // 1104 and any state not listed above show no text.
            default:
                footer.setText("");
                break;
        }
    }
}
