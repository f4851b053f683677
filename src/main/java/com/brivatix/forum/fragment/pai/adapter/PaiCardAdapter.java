/*
 * Binds a list of friend-meet entries to card rows for an AdapterView. getView inflates
 * item_pai_card only when no recycled row is offered, keeps its child views in a CardViewHolder
 * stored as the view's tag, then fills avatar, distance, name, age, height, constellation and like
 * count from the entry at that position. The age and height labels are hidden together with their
 * dividers when they carry no value.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.pai.PaiFriendMeetEntity;

import java.util.List;

import photo.ImageUtils;
import image.ImageLoader;
import image.ImageOptions;

/**
 * 交友列表页
 */
public class PaiCardAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Entries are read straight from this list by getCount, getItem and getView, so it must not be
     * null.
     */
    private List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> items;

    public PaiCardAdapter(Context context, List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CardViewHolder viewHolder;
        // Without a recycled row the layout is inflated and its children looked up once; otherwise
        // the holder stored in the tag is reused.
        if (convertView == null) {
            viewHolder = new CardViewHolder();
            convertView = inflater.inflate(R.layout.item_pai_card, parent, false);

            viewHolder.avatarImage = convertView.findViewById(R.id.smv_image);
            viewHolder.distanceText = convertView.findViewById(R.id.tv_distance);
            viewHolder.nameText = convertView.findViewById(R.id.tv_name);
            viewHolder.ageText = convertView.findViewById(R.id.tv_age);
            viewHolder.heightText = convertView.findViewById(R.id.tv_height);
            viewHolder.constellationText = convertView.findViewById(R.id.tv_constellation);
            viewHolder.heartNumText = convertView.findViewById(R.id.tv_heart_num);
            viewHolder.divider1 = convertView.findViewById(R.id.line1);
            viewHolder.divider2 = convertView.findViewById(R.id.line2);
            viewHolder.playImage = convertView.findViewById(R.id.imv_play);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) convertView.getTag();
        }

        PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList data = items.get(position);

        ImageOptions.Builder options = ImageOptions.Companion.newBuilderWithPlaceholder(R.mipmap.icon_pai_friend_failure);
        options.errorRes = R.mipmap.icon_pai_friend_failure;
        options.errorDrawable = null;
        options.crossFade = true;
        // Concatenating with an empty string turns a null result into the text "null" instead of
        // passing null to the loader.
        ImageLoader.INSTANCE.loadImage(viewHolder.avatarImage, "" + ImageUtils.escapeHash(data.getUser_avatar()), options.build());
        viewHolder.distanceText.setText("" + data.getDistance());
        viewHolder.nameText.setText("" + data.getUser_name());

        viewHolder.ageText.setText("" + data.getAge());

        // Exactly "0岁" counts as unknown age and hides the label and divider 1; any other value,
        // null included, shows them.
        if ("0岁".equals(data.getAge())) {
            viewHolder.ageText.setVisibility(View.GONE);
            viewHolder.divider1.setVisibility(View.GONE);
        } else {
            viewHolder.ageText.setVisibility(View.VISIBLE);
            viewHolder.divider1.setVisibility(View.VISIBLE);
            viewHolder.ageText.setText(data.getAge());
        }

        // Both branches set visibility because rows are recycled and would otherwise keep the play
        // icon of an earlier entry: type 2 shows it, any other type hides it.
        if (data.getUser_avatar_type() == 2) {
            viewHolder.playImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playImage.setVisibility(View.GONE);
        }
        // Null or empty height hides the height label and divider 2; otherwise both are shown.
        if (!TextUtils.isEmpty(data.getHeight())) {
            viewHolder.heightText.setText("" + data.getHeight());
            viewHolder.heightText.setVisibility(View.VISIBLE);
            viewHolder.divider2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.heightText.setVisibility(View.GONE);
            viewHolder.divider2.setVisibility(View.GONE);
        }
        viewHolder.constellationText.setText("" + data.getConstellation());
        viewHolder.heartNumText.setText(data.getLike_times_total());

        return convertView;
    }


    /**
     * Holds the row's child views so lookups happen only once per inflated row.
     */
    public class CardViewHolder {
        private ImageView avatarImage;
        private TextView distanceText;
        private TextView nameText;
        private TextView ageText;
        private TextView heightText;
        private TextView constellationText;
        private TextView heartNumText;
        private View divider1;
        private View divider2;

        private ImageView playImage;
    }
}
