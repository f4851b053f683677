/*
 * Feeds a list widget with one row per liker from the list given to the constructor, reusing rows
 * through a holder kept in each view's tag. getView inflates item_liker only when no recycled view
 * is passed, caches the avatar, name and popularity views in a LikerViewHolder, then binds the
 * liker at that position. The list is kept by reference, not copied, so later changes to it show
 * once the adapter is notified.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.my.MakeFriendsData;
import com.cyrofen.base.util.ImageLoader;

import java.util.List;

public class MakeFriendsLikerAdapter extends BaseAdapter {

    public List<MakeFriendsData.Liker> likers;
    public LayoutInflater inflater;
    public Context context;

    public MakeFriendsLikerAdapter(Context context, List<MakeFriendsData.Liker> likers) {
        this.likers = likers;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return likers.size();
    }

    @Override
    public Object getItem(int position) {
        return likers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LikerViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LikerViewHolder();
            view = inflater.inflate(R.layout.item_liker, null);
            viewHolder.avatar = (ImageView) view.findViewById(R.id.img_head);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.popularityView = (TextView) view.findViewById(R.id.tv_popularity_num);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups, as
            // the else branch shows.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // Every convertView must come from this adapter and carry a LikerViewHolder tag, or
            // this cast fails.
            viewHolder = (LikerViewHolder) view.getTag();
        }
        MakeFriendsData.Liker liker = likers.get(position);
        ImageLoader.ImageLoader.displayImage(viewHolder.avatar, Uri.parse(liker.getAvatar()));
        viewHolder.nameView.setText(liker.getUser_name());
        viewHolder.popularityView.setText(liker.getLiked_times());
        return view;
    }

    /**
     * The static accessors take the holder explicitly and read or write the same public fields.
     */
    public static class LikerViewHolder {
        public ImageView avatar;
        public TextView nameView;
        public TextView popularityView;

        public static ImageView getAvatar(LikerViewHolder holder) {
            return holder.avatar;
        }

        public static TextView getNameView(LikerViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getPopularityView(LikerViewHolder holder) {
            return holder.popularityView;
        }

        public static void setAvatar(LikerViewHolder holder, ImageView avatar) {
            holder.avatar = avatar;
        }

        public static void setNameView(LikerViewHolder holder, TextView nameView) {
            holder.nameView = nameView;
        }

        public static void setPopularityView(LikerViewHolder holder, TextView popularityView) {
            holder.popularityView = popularityView;
        }
    }


}
