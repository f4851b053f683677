/*
 * Renders a one-item header for a user's article list: the avatar, a title built from the
 * username, and a count of published works. Tapping the avatar opens that user's home page.
 * PersonArticleAdapter creates this adapter for items of type 999999, which is also the view type
 * it reports. LinearLayoutHelper lays out the single row, and ButterKnife fills HeaderHolder's
 * views when the holder is constructed.
 */
package com.brivatix.forum.activity.My.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.cyrofen.base.entity.my.PayListEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.qfui.rlayout.RImageView;

import image.ImageLoader;
import image.ImageOptions;

public class PersonArticleHeaderAdapter extends QfModuleAdapter<PayListEntity.DataEntity.UserEntity, PersonArticleHeaderAdapter.HeaderHolder> {
    public Context context;
    public PayListEntity.DataEntity.UserEntity user;

    public PersonArticleHeaderAdapter(Context context, PayListEntity.DataEntity.UserEntity user) {
        this.context = context;
        this.user = user;
    }

    @Override
    public PayListEntity.DataEntity.UserEntity getData() {
        return user;
    }

    @Override
    @NonNull
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_article_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindItemViewHolder(@NonNull HeaderHolder holder, int position, int type) {
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        RImageView ivAvatar = holder.ivAvatar;
        String icon = user.getIcon();
        // The placeholder and the error image are both the default avatar, so an icon that is
        // missing or fails to load still shows it.
        ImageOptions.Builder builder = ImageOptions.Companion.builder();
        builder.placeholderRes = R.mipmap.icon_default_avatar;
        builder.placeholder = null;
        builder.errorRes = R.mipmap.icon_default_avatar;
        builder.error = null;
        imageLoader.load(ivAvatar, icon, builder.build());
        // The title reads username plus 的内容作品 ("content works"); the count line wraps post_num, so
        // 12 posts gives 发布作品 12 篇.
        holder.titleTv.setText(user.getUsername() + "的内容作品");
        holder.numTv.setText("发布作品 " + user.getPost_num() + " 篇");
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                // The user id is passed as a String extra under "uid", built by concatenating it
                // to an empty string.
                intent.putExtra("uid", "" + user.getUser_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 999999;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {


        /**
         * The fields are package-private so the binding class in the same package can assign them.
         */
        @BindView(R.id.iv_avatar_article_head)
        RImageView ivAvatar;
        @BindView(R.id.name_article_head)
        TextView titleTv;
        @BindView(R.id.num_article_head)
        TextView numTv;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
