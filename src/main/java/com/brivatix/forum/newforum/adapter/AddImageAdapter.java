/*
 * Shows a forum post's attachments as square thumbnails, followed by an add tile while fewer than
 * selectMax are present. Tapping the add tile opens PictureSelector for the remaining slots and
 * appends the returned files to list as CommonAttachEntity rows. Tapping a thumbnail opens
 * ImagePreviewAndPingTuActivity, whose callback replaces the list contents and the item's
 * attach_type. Drag callbacks from ChooseImageTouchCallback reorder list in place. All of these
 * edits go into the list object the adapter was given, so whoever else holds that reference sees
 * them.
 */
package com.brivatix.forum.newforum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.activity.ImagePreviewAndPingTuActivity;
import com.brivatix.forum.newforum.callback.ChooseImageTouchCallback;
import com.brivatix.forum.newforum.utils.ForumPublishDataManager;
import com.brivatix.forum.wedgit.DisplayMetricsHelper;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.qfui.rlayout.RImageView;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

import listener.NoDoubleClickListener;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> implements ChooseImageTouchCallback
        .ItemTouchAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference from the constructor or updateData. Positions 0 to size-1 are attachments,
     * and position size, when it is shown, is the add tile.
     */
    private List<CommonAttachEntity> list;
    /**
     * Its attach_type is passed to the preview screen and overwritten with the layout that screen
     * returns.
     */
    private ForumItemEntity forumItemEntity;
    /**
     * Side length in pixels of every tile, both thumbnails and the add tile; it is computed once
     * in the constructor.
     */
    private int imageHeight;
    /**
     * View types returned by getItemViewType: TYPE_CAMERA is the add tile and TYPE_PICTURE is an
     * attachment.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private int selectMax = 9;
    private List<FileEntity> selectFiles = new ArrayList<>();

    public AddImageAdapter(Context context, List<CommonAttachEntity> list, ForumItemEntity forumItemEntity) {
        this.list = list;
        this.context = context;
        this.forumItemEntity = forumItemEntity;
        // Screen width minus 72dp, split into four equal sides. For example, a 1080px screen at
        // density 3 gives (1080 - 216) / 4 = 216px per tile.
        imageHeight = ((DisplayMetricsHelper.getInstance(context).getScreenWidth() - DensityUtils.dp2px(context,
                72)) /
                4);
        mInflater = LayoutInflater.from(context);
    }

    /** At most this many pictures (9 unless set). */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        // A full redraw is needed because getItemCount, and whether the add tile exists, both
        // depend on selectMax.
        notifyDataSetChanged();
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile. With 3 items and selectMax 9 the count is 4 and position
        // 3 shows the tile; at 9 items the count is 9 and no tile appears.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last attachment is the add tile. When the list is full,
        // no position reaches list.size(), so every row is a picture.
        if (position == list.size()) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * Adjacent swaps carry the dragged element one step at a time and shift the elements in
     * between by one, which matches what notifyItemMoved reports. For example, moving 0 to 3 swaps
     * (0,1), (1,2) and (2,3), turning A B C D into B C D A.
     */
    @Override
    public void onMove(int fromPosition, int toPosition, @NonNull RecyclerView.ViewHolder holder) {
        //交换位置
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

    }


    /**
     * Swipe removal edits list directly, so the attachment also leaves every other holder of that
     * list.
     */
    @Override
    public void onSwiped(int pos) {
        //侧滑删除
        list.remove(pos);
    }

    @Override
    public void onStartDrag(int pos, RecyclerView.ViewHolder viewHolder) {

    }


    @Override
    public void onFinishDrag(int pos, RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Replaces the reference instead of copying, so later edits go into data and the previous list
     * no longer receives them.
     */
    public void updateData(List<CommonAttachEntity> data) {
        list = data;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.add_image)
        RImageView add_image;
        @BindView(R.id.imv_play)
        ImageView imv_play;
        @BindView(R.id.pgb_holder)
        ProgressBar pgb_holder;

        /**
         * Binding runs in the constructor, so every field is set before onBindViewHolder first
         * uses the holder.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both the thumbnail and the add tile are resized on every bind, because a recycled holder
        // may play either role.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemImage.getLayoutParams();
        layoutParams.width = imageHeight;
        layoutParams.height = imageHeight;

        RelativeLayout.LayoutParams layoutParamsAdd = (RelativeLayout.LayoutParams) holder.add_image
                .getLayoutParams();
        layoutParamsAdd.width = imageHeight;
        layoutParamsAdd.height = imageHeight;

        holder.add_image.setLayoutParams(layoutParamsAdd);
        holder.itemImage.setLayoutParams(layoutParams);

        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.add_image.setVisibility(View.VISIBLE);
            holder.add_image.setBackgroundColor(context.getResources().getColor(R.color.color_f7f7f7));
            holder.itemImage.setVisibility(View.GONE);
            ImageLoader.INSTANCE.setImageResource(holder.add_image, R.mipmap.add_beauty_pic);
            holder.add_image.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Scans the existing attachments: type 2 counts as a video, and any other type
                    // counts as an image.
                    boolean hasImage = false;
                    boolean hasVideo = false;
                    for (CommonAttachEntity entity : list) {
                        if (entity.getType() == 2) {
                            hasVideo = true;
                        } else {
                            hasImage = true;
                        }
                    }
                    // uploadType is 1 when a video is present, 0 when there are only images, and
                    // -1 for an empty list. The camera is enabled in every case except 0, that is,
                    // when nothing or a video has been added.
                    int uploadType = -1;
                    if (hasVideo) {
                        uploadType = 1;
                    } else if (hasImage) {
                        uploadType = 0;
                    }
                    boolean cameraEnble = false;
                    if (uploadType != 0) {
                        cameraEnble = true;
                    }
                    // Offers only the free slots; for example, selectMax 9 with 3 attachments
                    // allows 6 more.
                    PictureSelector.getInstance()
                            .setUploadType(uploadType)
                            .setCameraEnabled(cameraEnble)
                            .setUploadPosition(Position.FORUM)
                            .setMaxCount(selectMax - list.size())
                            .start(new OnResultCallbackListener() {
                                @Override
                                public void onResult(List<FileEntity> lst) {
                                    for (FileEntity media : lst) {
                                        CommonAttachEntity entity = new CommonAttachEntity();
                                        // For a video (type 2), url is the prefixed key plus a
                                        // frame query and is the address the grid displays, while
                                        // origin_url keeps the bare prefixed key. For other types
                                        // both fields hold the same address. publishInitConfig is
                                        // read per file, so it must already be set when the picker
                                        // returns.
                                        if (media.getType() == 2) {
                                            entity.setUrl(ForumPublishDataManager.getInstance().publishInitConfig
                                                    .qiniu_prefix + media.getUrlKey() + "?vframe/png/offset/0");
                                            entity.setOrigin_url(ForumPublishDataManager.getInstance().publishInitConfig
                                                    .qiniu_prefix + media.getUrlKey());
                                        } else {
                                            entity.setUrl(ForumPublishDataManager.getInstance().publishInitConfig
                                                    .qiniu_prefix + media.getUrlKey());
                                            entity.setOrigin_url(ForumPublishDataManager.getInstance().publishInitConfig
                                                    .qiniu_prefix + media.getUrlKey());
                                        }
                                        entity.setWidth(media.getWidth());
                                        entity.setHeight(media.getHeight());
                                        entity.setType(media.getType());
                                        // Results are appended after the existing attachments in
                                        // the picker's order, then one full redraw also moves the
                                        // add tile or removes it.
                                        list.add(entity);
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                }
            });
        } else {
            holder.add_image.setVisibility(View.GONE);
            holder.itemImage.setVisibility(View.VISIBLE);
            // position is always below list.size() here, because only the slot after the last
            // attachment is TYPE_CAMERA.
            final String url = list.get(position).getUrl();
            LogUtils.d("当前url为" + url);

            ImageOptions.Builder builder = ImageOptions.Companion.placeholder(R.color.color_c3c3c3);
            builder.errorResId = R.color.color_c3c3c3;
            builder.transformation = null;
            builder.centerCrop = true;
            ImageLoader.INSTANCE.display(holder.itemImage, url, builder.build());
            // Type 2 entries get the play overlay. imv_play is also hidden explicitly for other
            // types, since a recycled holder may still show it.
            if (list.get(position).getType() == 2) {
                holder.imv_play.setVisibility(View.VISIBLE);
            } else {
                holder.imv_play.setVisibility(View.GONE);
            }

            // getAdapterPosition is read at click time, so the index stays correct after drags
            // have moved the row without rebinding it.
            holder.itemImage.setOnClickListener(v -> {
                ImagePreviewAndPingTuActivity.navToActivity(context, list, holder.getAdapterPosition(), forumItemEntity
                        .attach_type, new ImagePreviewAndPingTuActivity.PingTuDataCallBack() {
                    @Override
                    public void getData(List<CommonAttachEntity> curList, String layout) {
                        // Refills the same list object instead of replacing it, keeping every
                        // outside reference in sync, and stores the returned layout on the item.
                        list.clear();
                        list.addAll(curList);
                        forumItemEntity.attach_type = layout;
                        notifyDataSetChanged();
                    }
                });
            });
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Both view types share one layout; onBindViewHolder decides which child is visible.
        View view = mInflater.inflate(R.layout.item_post_image_add, viewGroup, false);
        return new ViewHolder(view);
    }
}
