/*
 * A RecyclerView adapter that shows a grid of photo or video thumbnails, taken from a list of
 * PhotoInfoEntity. onBindViewHolder sizes each tile from the screen width and chooses the overlays
 * from the entity's mask status and position. It then calls loadImage, which draws the image
 * blurred through Glide or plainly through ImageLoader. Taps on a photo are reported by position
 * to the listener, if one is set. The context must be an Activity, because it is cast to one when
 * measuring the screen.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivatix.forum.R;
import com.cyrofen.base.entity.my.PhotoInfoEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

public class MakeFriAdapter extends RecyclerView.Adapter<MakeFriAdapter.PhotoViewHolder> {
  public Context context;
  public List<PhotoInfoEntity> entities;
  public OnItemClickListener2 listener;

  public void setListener(OnItemClickListener2 listener) {
    this.listener = listener;
  }

  public MakeFriAdapter(Context context, List<PhotoInfoEntity> entities) {
    this.entities = entities;
    this.context = context;


  }

  @Override
  public int getItemCount() {
    return entities.size();
  }

  /**
   * A blurred load uses Glide's BlurTransformation (radius 26, sampling 1) over a center crop. A
   * plain load fades in over 300 ms. Both share the same grey placeholder and failure icon.
   */
  public final void loadImage(String url, ImageView img, boolean gray) {
    if (gray) {
        Glide.with(context).load("" + url).placeholder(R.color.color_c3c3c3).error(R.mipmap.icon_pai_friend_failure)
             .centerCrop().
           apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(26, 1))).into(img);
    } else {
      ImageLoader imageLoader = ImageLoader.INSTANCE;
      String imageUrl = "" + url;
      ImageOptions.Builder builder = ImageOptions.Companion.builder();
      builder.errorResId = R.mipmap.icon_pai_friend_failure;
      builder.errorDrawable = null;
      builder.placeholderResId = R.color.color_c3c3c3;
      builder.placeholderDrawable = null;
      builder.fadeDuration = 300;
      imageLoader.displayImage(img, imageUrl, builder.build());
    }
  }

  @Override
  public void onBindViewHolder(PhotoViewHolder holder, final int position) {
    PhotoInfoEntity entity = entities.get(position);
    String playUrl = entity.getVideo_url();
    if (StringUtils.isEmpty(playUrl)) {
      holder.playIcon.setVisibility(View.GONE);
    } else {
      holder.playIcon.setVisibility(View.VISIBLE);
    }
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.photoView.getLayoutParams();
    // Three tiles fit the screen width minus 46 dp, each with a height of its width divided by
    // 0.89. For example, a 1080 px screen at density 3 gives (1080 - 138) / 3 / 0.89, which is
    // about 352 px.
    params.height = (int) ((DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dp2px(context, 46)) / 3 / 0.89f);
    FrameLayout.LayoutParams grayParam = (FrameLayout.LayoutParams) holder.grayIcon.getLayoutParams();
    // The grey overlay uses the same formula without the division by 3, so it is three times as
    // tall as the tile.
    grayParam.height = (int) ((DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dp2px(context, 46)) / 0.89f);
    //加载图片
    boolean gray = false;
    // The first item is never masked. For later items, status 1 shows the grey overlay and the
    // lock, and status 2 shows only the lock and blurs the image. Both hide the play icon. Each
    // branch sets every overlay, because recycled holders keep the state from their last bind.
    if (entity.getMaskStatus() == 1) {
      if (position == 0) {
        holder.grayIcon.setVisibility(View.GONE);
          holder.lockIcon.setVisibility(View.GONE);
      } else {
        holder.grayIcon.setVisibility(View.VISIBLE);
          holder.lockIcon.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.GONE);
      }
    } else if (entity.getMaskStatus() == 2) {
      holder.grayIcon.setVisibility(View.GONE);
      if (position == 0) {
          holder.lockIcon.setVisibility(View.GONE);
      } else {
          holder.lockIcon.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.GONE);
        gray = true;
      }
    } else {
        holder.grayIcon.setVisibility(View.GONE);
      holder.lockIcon.setVisibility(View.GONE);
    }
    loadImage(entity.getUrl(), holder.photoView, gray);
    // The click reports the position captured at bind time, not the holder's current adapter
    // position.
    holder.photoView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(position);
        }
      }
    });
  }

  @Override
  public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mf_photo, parent, false));
  }

  public static class PhotoViewHolder extends RecyclerView.ViewHolder {

    public ImageView photoView;
    public ImageView playIcon;
    public ImageView lockIcon;
    public ImageView grayIcon;


    public PhotoViewHolder(View itemView) {
      super(itemView);
      lockIcon = itemView.findViewById(R.id.iv_lock);
      grayIcon = itemView.findViewById(R.id.iv_gray);
      photoView = (ImageView) itemView.findViewById(R.id.sdv_photo);
      playIcon = itemView.findViewById(R.id.imv_play);

    }
  }

  public interface OnItemClickListener2 {
    void onItemClick(int position);
  }
}
