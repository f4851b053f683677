/*
 * Every picture is a plain ImageView built in code and sized from the parent's width when its row
 * is created. Binding loads a thumbnail, and a tap opens the single direct link passed to the
 * constructor, which all the pictures share.
 */
package com.cyrofen.base.business.followinfoflow;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.AttachesEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

import image.ImageLoader;
import router.Router;

/**
 * The pictures of a post in the follow feed, as squares of a three-column grid; a tap on one opens
 * the post (direct).
 */
public class FollowFlowImageAdapter extends RecyclerView.Adapter<FollowFlowImageAdapter.ImageHolder> {

    private final Context context;
    private final List<AttachesEntity> attaches;
    private final String direct;

    public FollowFlowImageAdapter(Context context, List<AttachesEntity> attaches, String direct) {
        this.context = context;
        this.attaches = attaches;
        this.direct = direct;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int gap = DensityUtils.dp2px(context, 3);
        // A cell is a third of the parent's width, or 110dp while the parent is not yet measured.
        // The height takes off both margins to match the width left inside the cell: a 1080px
        // parent with a 9px gap gives width 360 and height 342.
        int width = parent.getWidth() > 0 ? parent.getWidth() / 3 : DensityUtils.dp2px(context, 110);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width - 2 * gap);
        lp.setMargins(gap, gap, gap, gap);
        image.setLayoutParams(lp);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        AttachesEntity attach = attaches.get(position);
        // Uses the thumbnail when it is non-empty, otherwise the full url.
        String url = attach.getThumb_url() != null && !attach.getThumb_url().isEmpty() ? attach.getThumb_url() : attach.getUrl();
        ImageLoader.loadImage(holder.image, url);
        holder.image.setOnClickListener(v -> Router.jumpWithLogin(context, direct, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return attaches == null ? 0 : attaches.size();
    }
}
