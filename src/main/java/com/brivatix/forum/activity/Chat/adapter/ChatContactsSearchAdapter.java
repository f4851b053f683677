/*
 * Shows contact search results in a RecyclerView and sends a tap either to a chat screen or to a
 * user page. The adapter owns its list: replaceData refills it and clear empties it, and each
 * rebinds every row. onCreateViewHolder inflates one row layout and hides the follow icon and
 * letter header. onBindViewHolder fills the avatar, the nickname and an optional remark, then sets
 * a click handler whose action depends on the type given to the constructor.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatContactsSearchAdapter extends RecyclerView.Adapter<ChatContactsSearchAdapter.ChatItemContactsViewHolder> {
    /**
     * The adapter owns this list. replaceData copies items into it, so the caller's list object is
     * never kept.
     */
    public List<ContactsDetailEntity> entities;
    public Context context;
    public int type; // 0: open chat, 1: open user page
    public LayoutInflater inflater;

    public ChatContactsSearchAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
        entities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Copies the given items into the existing list rather than keeping the argument, then rebinds
     * every row. The argument must be non-null, because addAll throws on null.
     */
    public void replaceData(List<ContactsDetailEntity> orderIds) {
        entities.clear();
        entities.addAll(orderIds);
        notifyDataSetChanged();
    }

    public void clear() {
        entities.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ChatItemContactsViewHolder holder, final int position) {
        // Prefixing with an empty string means a null avatar reaches the loader as the text
        // "null", not as null; the nickname on the next lines is handled the same way.
        ImageLoader.INSTANCE.load(holder.avatarView, "" + entities.get(position).getAvatar());
        final ContactsDetailEntity data = entities.get(position);
        holder.nameView.setText("" + data.getNickname());
        // Both branches set the visibility because holders are recycled. Without the GONE branch,
        // a row with no show_name could keep the remark from an earlier row.
        if (StringUtils.isEmpty(data.getShow_name())) {
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText("备注名：" + data.getShow_name());
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses user_id unless it is 0, then falls back to uid. For example, user_id 0 with
                // uid 42 gives "42", and user_id 7 gives "7" whatever uid holds.
                String uid = entities.get(position).getUser_id() == 0 ? "" + entities.get(position).getUid() : "" + entities.get(position).getUser_id();
                if (type == 0) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    String nick_name = entities.get(position).getNickname();
                    // When StringUtils reports the nickname or the avatar as empty, an empty
                    // string is sent in its place. ChatActivity reads these as the uid, nickname
                    // and headimagename extras.
                    if (StringUtils.isEmpty(nick_name)) {
                        nick_name = "";
                    }
                    String head_image_name = entities.get(position).getAvatar();
                    if (StringUtils.isEmpty(head_image_name)) {
                        head_image_name = "";
                    }
                    intent.putExtra("uid", uid);
                    intent.putExtra("nickname", nick_name);
                    intent.putExtra("headimagename", head_image_name);
                    context.startActivity(intent);
                } else if (type == 1) {
                    // Builds an in-app link from the app_name_pinyin string resource, such as that
                    // value followed by "://user/?uid=42", and lets UrlRouter resolve it. A type
                    // other than 0 or 1 does nothing on a tap.
                    String url = context.getString(R.string.app_name_pinyin) + "://user/?uid=" + uid;
                    UrlRouter.openUrl(context, url, false);
                }
            }
        });
    }

    @Override
    public ChatItemContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_contacts_detail, parent, false);
        return new ChatItemContactsViewHolder(view);
    }

    public class ChatItemContactsViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView remarkView;
        public ImageView followIcon;
        public TextView letterView;

        public ChatItemContactsViewHolder(View view) {
            super(view);
            rootView = view;
            avatarView = (ImageView) view.findViewById(R.id.img_fans_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_fans_name);
            remarkView = (TextView) view.findViewById(R.id.tv_bak_name);
            followIcon = (ImageView) view.findViewById(R.id.icon_follow);
            letterView = (TextView) view.findViewById(R.id.tv_letter);
            followIcon.setVisibility(View.GONE);//搜索时去点关注等号
            // Both views are hidden once, when the holder is built, so bind never has to reset
            // them on recycled rows.
            letterView.setVisibility(View.GONE);
        }
    }
}
