/*
 * Reads the Entrance inside each EntranceEntity, shows its title and icon, and on a tap routes its
 * direct link through Router. The dialog passed in is dismissed on every tap, whether or not a
 * link was opened.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.EntranceEntity;
import com.brivatix.forum.wedgit.dialog.PublishListDialog;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.skinlibrary.bean.config.Entrance;

import java.util.List;

import router.Router;

/**
 * The entrances of the publish sheet, four to a row: each its icon and title; a tap opens the
 * entrance's link and closes the sheet.
 */
public class PublishListDialogRecyclerAdapter extends RecyclerView.Adapter<PublishListDialogRecyclerAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount treats null as empty.
     */
    private final List<EntranceEntity> entities;
    private final Context context;
    private final PublishListDialog dialog;

    public PublishListDialogRecyclerAdapter(List<EntranceEntity> entities, Context context, PublishListDialog dialog) {
        this.entities = entities;
        this.context = context;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With no Entrance, the method returns before setting the text, icon or click listener.
        final Entrance entrance = entities.get(position).getEntrance();
        if (entrance == null) {
            return;
        }
        holder.tvTitle.setText(entrance.getTitle());
        // An empty icon url skips the image load.
        if (!TextUtils.isEmpty(entrance.getIcon())) {
            ImageLoader.loadImage(holder.ivIcon, entrance.getIcon());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link only closes the dialog. Router.jump gets the tapped view's context
                // and a third argument of 0.
                if (!TextUtils.isEmpty(entrance.getDirect())) {
                    Router.jump(v.getContext(), entrance.getDirect(), 0);
                }
                // Called after the jump has been started, so the sheet closes as the target opens.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon_publish_list);
            tvTitle = itemView.findViewById(R.id.tv_title_publish_list);
        }
    }
}
