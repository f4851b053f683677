/*
 * Shows the files picked for a post as square tiles, with a trailing add tile while fewer than
 * maxCount files are present. The files list is shared by reference with the caller and changed in
 * place by deletes, previews and drags. Each delete also removes the file's upload task from
 * publishTask when one is set. Each photo tile registers an upload listener on its FileEntity, so
 * progress, finish, error and retry states are drawn on the holder that bound it last. Reordering
 * arrives through the ItemTouchAdapter callbacks.
 */
package com.brivatix.forum.activity.Pai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.explosion.ExplosionField;
import com.brivatix.forum.activity.photo.PhotoAndVideoPreviewActivity;
import com.brivatix.forum.entity.pai.PaiPublishTask;
import com.brivatix.forum.newforum.callback.ChooseImageTouchCallback;
import com.brivatix.forum.wedgit.DisplayMetricsHelper;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.JsReplyProgressBar;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.Collections;
import java.util.List;

import image.ImageLoader;

import listener.NoDoubleClickListener;

public class PaiPublishAddImageAdapter extends RecyclerView.Adapter<PaiPublishAddImageAdapter.ViewHolder> implements ChooseImageTouchCallback.ItemTouchAdapter {
    /**
     * Cap on photo tiles; at 9 files the add tile is dropped.
     */
    public int maxCount = 9;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    public LayoutInflater inflater;
    public Context context;
    public NoDoubleClickListener addClickListener;
    public PaiPublishTask publishTask;
    /**
     * Side of each square tile in pixels: screen width minus 50dp, split four ways. At 1080px wide
     * and density 3 that is (1080 - 150) / 4 = 232.
     */
    public int itemSize = 0;
    public ExplosionField explosionField;
    /**
     * False while a delete animation runs, so a second delete tap during that time is ignored.
     */
    public boolean canRemove = true;
    public List<FileEntity> files;

    public PaiPublishAddImageAdapter(Context context, List<FileEntity> files, PaiPublishTask publishTask) {
        this.files = files;
        this.context = context;
        this.publishTask = publishTask;
        itemSize = (DisplayMetricsHelper.getInstance(context).getScreenWidth() - DensityUtils.dp2px(context, 50f)) / 4;
        inflater = LayoutInflater.from(context);
        explosionField = new ExplosionField(context);

    }
    /**
     * Swaps in a new list reference and redraws everything; later deletes and moves act on this
     * list.
     */
    public void updateData(List<FileEntity> files){
        this.files = files;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Below the cap, one extra slot holds the add tile: 4 files give 5 tiles, and 9 files give
        // 9.
        if (files.size() < maxCount) {
            return files.size() + 1;
        } else {
            return files.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot after the last file is the add tile; with 9 files no position reaches 9, so
        // none is shown.
        if (position == files.size()) {
            return TYPE_ADD;
        }
        return TYPE_PHOTO;
    }

    public final boolean isShowAddItem(int position) {
        // Both branches yield files.size(), so this is true exactly at the add tile's position.
        return position == (files.size() == 0 ? 0 : files.size());
    }

    public NoDoubleClickListener getAddClickListener() {
        return this.addClickListener;
    }

    public void setAddClickListener(NoDoubleClickListener l) {
        this.addClickListener = l;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both tile types share one layout, and onBindViewHolder tells them apart.
        View view = inflater.inflate(R.layout.item_photo_nine, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Every tile is forced to the square itemSize. The center icon is hidden first so a
        // recycled view does not keep a play or resend icon.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.sdv_photo.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        holder.sdv_photo.setLayoutParams(params);
        holder.imv_center.setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_ADD) {
            ImageLoader.INSTANCE.loadResource(holder.sdv_photo, R.mipmap.ic_photoboard_add_press);
            holder.sdv_del.setVisibility(View.GONE);
            // The add tile only forwards taps to the listener set through setAddClickListener.
            holder.sdv_photo.setOnClickListener(addClickListener);
        } else {
            // Uses the holder's current adapter position rather than the position argument.
            final FileEntity fileEntity = files.get(holder.getAdapterPosition());
            holder.sdv_del.setVisibility(View.VISIBLE);
            String url = fileEntity.getPath();
            LogUtils.d("当前url为" + url);
            ImageLoader.INSTANCE.loadPath(holder.sdv_photo, url);
            holder.sdv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!canRemove) {
                        return;
                    }

                    // The task is looked up through files before the entry is removed below,
                    // because afterwards that index points to another file or past the end.
                    if (publishTask != null) {
                        publishTask.removeUploadTask(files.get(holder.getAdapterPosition()));
                    }

                    view.setVisibility(View.INVISIBLE);
                    explosionField.explode(holder.sdv_photo);
                    // The entry is removed at once, but the full redraw and re-enabling wait 490ms
                    // so the explosion plays over the old tile. Any exception from that redraw is
                    // dropped.
                    canRemove = false;
                    files.remove(holder.getAdapterPosition());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                            canRemove = true;
                        }
                    }, 490);
                }
            });
            // Both listener calls redraw this holder. onProgressUpdate sets the bar's maximum to
            // 100 and scales the progress, so 0.42 shows as 42.
            fileEntity.setUploadListener(new FileEntity.UploadListener() {
                @Override
                public void onUploadStateChange(FileEntity entity) {
                    updateUploadState(holder, entity);
                }

                @Override
                public void onProgressUpdate(double progress) {
                    updateUploadState(holder, fileEntity);
                    holder.progressBar.setMProgress(100);
                    holder.progressBar.setProgress((int) (progress * 100));
                }
            });
            updateUploadState(holder, fileEntity);
            holder.sdv_photo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    int index = holder.getAdapterPosition();
                    // The preview gets the shared list and the tapped index. If the file is
                    // deleted there, the returned index is used to remove both its upload task and
                    // the file.
                    PhotoAndVideoPreviewActivity.navToActivity(context, files, index, new GetDataListener<Integer>() {
                        @Override
                        public void getData(Integer integer) {
                            if (publishTask != null) {
                                publishTask.removeUploadTask(files.get(integer));
                            }
                            // intValue() selects List.remove(int); passing the Integer would call
                            // remove(Object) and search for an Integer element instead.
                            files.remove(integer.intValue());
                            notifyDataSetChanged();

                        }
                    });
                }
            });

        }
    }

    /**
     * Redraws the progress bar and center icon from the entity's upload state. It runs on every
     * bind and on each listener event, so states 1 to 4 each set the visibility they need.
     */
    public final void updateUploadState(@NonNull final ViewHolder holder, FileEntity entity) {
        switch (entity.getUploadState()) {
            case 1:
                //开始上传
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.imv_center.setVisibility(View.GONE);
                break;
            // State 2 has no break, so it shares state 4's handling.
            case 2:
                //结束上传
            case 4:
                //文件错误
                holder.imv_center.setClickable(false);
                //文件上传结束显示播放图标
                if(entity.getType()==2){//视频
                    holder.imv_center.setImageResource(R.mipmap.ic_js_reply_attach_play);
                    holder.imv_center.setVisibility(View.VISIBLE);
                }else{
                    holder.imv_center.setVisibility(View.GONE);
                }
                //图片销毁进度依
                holder.progressBar.setVisibility(View.GONE);
                break;
            case 3:
                //上传出错
                holder.imv_center.setImageResource(R.mipmap.ic_js_attach_resend);
                holder.imv_center.setVisibility(View.VISIBLE);
                holder.imv_center.setClickable(true);
                //图片销毁进度依
                holder.progressBar.setVisibility(View.GONE);
                holder.imv_center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        publishTask.restartTask(entity);
                    }
                });
                break;
            default:
                //缺省状态
                holder.imv_center.setClickable(false);
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_photo)
        ImageView sdv_photo;
        @BindView(R.id.sdv_del)
        ImageView sdv_del;
        @BindView(R.id.imv_center)
        ImageView imv_center;
        @BindView(R.id.progressBar)
        JsReplyProgressBar progressBar;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onStartDrag(int position, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onMove(int fromPosition, int toPosition, RecyclerView.ViewHolder holder) {
        // Adjacent swaps shift every file between the two positions by one instead of exchanging
        // only the ends: moving 0 to 3 turns A,B,C,D into B,C,D,A.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(files, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(files, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public void onSwiped(int position) {
        // Removes the file at the swiped position from the shared list.
        files.remove(position);
    }

    @Override
    public void onFinishDrag(int position, RecyclerView.ViewHolder holder) {

    }
}
