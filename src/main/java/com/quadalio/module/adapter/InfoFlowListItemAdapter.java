/*
 * Each instance is a one-item module adapter that shows a single InfoFlowListEntity as a row built
 * in code. onCreateViewHolder builds the title, the info line and an image strip whose slot count
 * and placement are fixed by the constructor, and stores those three views in the row's tag.
 * onQfBindViewHolder reads them back, fills the texts, loads attachment images with Glide into the
 * existing slots, and sets a click that routes to the entity's link. Subclass constructors pass
 * the slot count, side or below placement and view type.
 */
package com.quadalio.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.cyrofen.base.entity.home.InfoFlowEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

import router.Router;

/**
 * One thread row of an info-flow list: title, then the summary and time, with the first images
 * of its attachments (none, one or three; one image may sit at the left of the texts). A tap opens
 * the row's link.
 */
public abstract class InfoFlowListItemAdapter extends QfModuleAdapter<InfoFlowListEntity, BaseViewHolder> {

    protected final Context context;
    protected final InfoFlowListEntity entity;
    /**
     * This many image slots are always built, whatever the entity's attachment count.
     */
    private final int imageCount;
    /**
     * True puts the images beside the texts in a horizontal row; false puts the texts above the
     * images.
     */
    private final boolean imageLeft;
    private final int viewType;

    protected InfoFlowListItemAdapter(Context context, InfoFlowListEntity entity, int imageCount, boolean imageLeft, int viewType) {
        this.context = context;
        this.entity = entity;
        this.imageCount = imageCount;
        this.imageLeft = imageLeft;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // One row per adapter, so each module shows one entity.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        int pad = DensityUtils.dp2px(context, 15);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(imageLeft ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout images = new LinearLayout(context);
        images.setOrientation(LinearLayout.HORIZONTAL);
        // Side images are a fixed 110 by 75 dp; images below share the width equally (width 0,
        // weight 1) at 80 dp tall.
        int width = imageLeft ? DensityUtils.dp2px(context, 110) : 0;
        int height = DensityUtils.dp2px(context, imageLeft ? 75 : 80);
        for (int i = 0; i < imageCount; i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#EEEEEE"));
            LinearLayout.LayoutParams lp = imageLeft
                    ? new LinearLayout.LayoutParams(width, height)
                    : new LinearLayout.LayoutParams(0, height, 1);
            // A 4 dp gap goes between images, never before the first.
            if (i > 0) {
                lp.leftMargin = DensityUtils.dp2px(context, 4);
            }
            images.addView(image, lp);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#222222"));
        title.setMaxLines(2);
        texts.addView(title);
        TextView info = new TextView(context);
        info.setTextSize(12);
        info.setTextColor(Color.parseColor("#999999"));
        texts.addView(info);
        // In side mode the strip is added even with no slots; the texts take the rest of the width
        // after half the padding, e.g. 30 px of padding gives 15 px.
        if (imageLeft) {
            row.addView(images);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin = pad / 2;
            row.addView(texts, lp);
        } else {
            row.addView(texts);
            // Below the texts, the strip is added only when there are slots.
            if (imageCount > 0) {
                row.addView(images, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
        BaseViewHolder holder = new BaseViewHolder(row);
        // The order title, info, images must match the indices used when binding.
        holder.itemView.setTag(new Object[]{title, info, images});
        return holder;
    }

    @Override
    public void onQfBindViewHolder(@NonNull BaseViewHolder holder, int position, int offsetTotal) {
        // the row itself (a swipe-menu list wraps it in a menu layout that becomes itemView)
        Object[] views = (Object[]) holder.convertView.getTag();
        // Indices follow the tag array built in onCreateViewHolder.
        TextView title = (TextView) views[0];
        TextView info = (TextView) views[1];
        LinearLayout images = (LinearLayout) views[2];
        title.setText(entity.getTitle());
        String desc = entity.getDesc() == null ? "" : entity.getDesc();
        String time = entity.getTime() == null ? "" : entity.getTime();
        // A null description or time counts as empty; e.g. an empty description with time "10:00"
        // shows "10:00", and description "Hi" shows "Hi  10:00".
        info.setText(TextUtils.isEmpty(desc) ? time : desc + "  " + time);
        List<InfoFlowEntity.AttacheEntity> attaches = entity.getAttaches();
        // Loops over the slots, not the attachments; a slot without an attachment or URL is
        // cleared so a reused view keeps no old image.
        for (int i = 0; i < images.getChildCount(); i++) {
            ImageView image = (ImageView) images.getChildAt(i);
            if (attaches != null && i < attaches.size() && !TextUtils.isEmpty(attaches.get(i).getUrl())) {
                Glide.with(context).load(attaches.get(i).getUrl()).into(image);
            } else {
                image.setImageDrawable(null);
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // The link is read at tap time, and an empty one is ignored.
            if (!TextUtils.isEmpty(entity.getDirect())) {
                Router.jump(context, entity.getDirect(), 0);
            }
        });
    }

    @Override
    public InfoFlowListEntity getModuleData() {
        // Returns the entity given at construction.
        return entity;
    }
}
