/*
 * Backs a contacts list where row 0 is a header holding a search bar and a nested list of fixed
 * contacts, and each later row shows contacts.get(position - 1). Each contact row carries an
 * optional letter header, remark name and friend icon. Tapping a contact opens ChatActivity for
 * that user, and tapping the search bar calls the SearchClickListener set by setSearchListener.
 * setData replaces both lists and refreshes all rows, while setHideTop toggles the header and
 * redraws only row 0.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.entity.my.AllContactsEntity;
import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.brivatix.forum.wedgit.FullyLinearLayoutManager;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 作用:联系人 合并群聊和消息Adapter
 */
public class ChatContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    public final static int VIEW_TYPE_ITEM = 1204;
    public final static int VIEW_TYPE_TOP = 1205;
    public LayoutInflater inflater;
    public Context context;
    public List<AllContactsEntity> contacts;
    public List<ResultContactsEntity.ContactsDataEntity.FixedEntity> fixedContacts;
    /**
     * Optional; search taps are ignored while it is null.
     */
    public SearchClickListener listener;
    /**
     * When true the header row is bound with GONE visibility but still occupies position 0.
     */
    public boolean hideTop = false;

    public ChatContactsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        contacts = new ArrayList<>();
        fixedContacts = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header regardless of data, matching the extra slot in getItemCount.
        if (position == 0) {
            return VIEW_TYPE_TOP;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_TOP) {
            return new ContactViewHolder(inflater.inflate(R.layout.item_chat_contacts_detail, parent, false));
        }
        return new TopViewHolder(inflater.inflate(R.layout.item_chat_contacts_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder viewHolder = (TopViewHolder) holder;
            // The nested list receives the fixed contacts only when there is at least one.
            if (fixedContacts != null && fixedContacts.size() > 0) {
                viewHolder.getTopAdapter().setData(fixedContacts);
            }
            if (hideTop) {
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }

            //游客隐藏搜索框
            if (UserManager.getInstance().isLogin()) {
                viewHolder.searchParent.setVisibility(View.VISIBLE);
            }else {
                viewHolder.searchParent.setVisibility(View.GONE);
            }
            viewHolder.searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSearchClick();
                    }
                }
            });

        } else {
            final ContactViewHolder viewHolder = (ContactViewHolder) holder;
            // Shifted by one because position 0 is the header.
            final AllContactsEntity entity = contacts.get(position - 1);

            if (entity.isLetter()) {
                viewHolder.letterView.setVisibility(View.VISIBLE);
                viewHolder.letterView.setText(entity.getLetter());
            } else {
                viewHolder.letterView.setVisibility(View.GONE);
            }

            // contacts.get(position) is the next entry: the divider hides before a new letter
            // group and on the last row, where position equals contacts.size().
            if (position < contacts.size()) {
                if (!contacts.get(position).isLetter()) {
                    viewHolder.lineView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lineView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.lineView.setVisibility(View.GONE);
            }

            ImageLoader.Companion.loadImage(viewHolder.avatarView, entity.getContactsDetailEntity().getAvatar() + "");
            viewHolder.nameView.setText(entity.getContactsDetailEntity().getNickname() + "");
            final String show_name = entity.getContactsDetailEntity().getShow_name();
            if (StringUtils.isEmpty(show_name)) {
                viewHolder.bakNameView.setVisibility(View.GONE);
            } else {
                viewHolder.bakNameView.setVisibility(View.VISIBLE);
                viewHolder.bakNameView.setText(context.getResources().getString(R.string.text_bak_name) + show_name);
            }
            // The friend icon appears only when is_friend is exactly 1; any other value hides it.
            if (entity.getContactsDetailEntity().getIs_friend() == 1) {
                viewHolder.followIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.followIcon.setVisibility(View.GONE);
            }

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    final String uid = entity.getContactsDetailEntity().getUser_id() + "";
                    // Blank nickname or avatar are sent as empty strings.
                    final String nickname = StringUtils.isEmpty(entity.getContactsDetailEntity().getNickname()) ? "" : entity.getContactsDetailEntity().getNickname();
                    final String image = StringUtils.isEmpty(entity.getContactsDetailEntity().getAvatar()) ? "" : entity.getContactsDetailEntity().getAvatar();
                    // ChatActivity receives the user under the extras "uid", "nickname" and
                    // "headimagename".
                    intent.putExtra("uid", uid);
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("headimagename", image);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty contact list still yields one row.
        return contacts.size() + 1;
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout searchParent;
        public RelativeLayout searchBar;
        public RecyclerView recyclerView;
        public ChatContactsTopAdapter topAdapter;

        public TopViewHolder(View itemView) {
            super(itemView);

            searchParent = itemView.findViewById(R.id.rl_search_parent);
            searchBar = itemView.findViewById(R.id.rl_searchbar);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            // Each header holder builds its own nested adapter, layout manager and divider once;
            // later binds only push data into it.
            topAdapter = new ChatContactsTopAdapter(context);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            recyclerView.addItemDecoration(new ChatContactsTopAdapter.ItemDivider(context));
            recyclerView.setAdapter(topAdapter);
        }

        public ChatContactsTopAdapter getTopAdapter() {
            return topAdapter;
        }
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public ImageView avatarView;
        public TextView nameView;
        public TextView bakNameView;
        public ImageView followIcon;
        public TextView letterView;
        public View lineView;

        public ContactViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.img_fans_avatar);
            nameView = itemView.findViewById(R.id.tv_fans_name);
            followIcon = itemView.findViewById(R.id.icon_follow);
            bakNameView = itemView.findViewById(R.id.tv_bak_name);
            letterView = itemView.findViewById(R.id.tv_letter);
            lineView = itemView.findViewById(R.id.line);
            itemLayout = itemView.findViewById(R.id.rl_view);
        }
    }

    /**
     * Both lists are copied into the adapter's own lists, and null arguments leave them empty.
     */
    public void setData(List<ResultContactsEntity.ContactsDataEntity.FixedEntity> topInfo, List<AllContactsEntity> contactsList) {
        fixedContacts.clear();
        if (topInfo != null) {
            fixedContacts.addAll(topInfo);
        }

        contacts.clear();
        if (contactsList != null) {
            contacts.addAll(contactsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getSectionForPosition(int position) {
        // Expects a contact row position, 1 or more, and returns the char code of that entry's
        // first letter without uppercasing.
        String letter = contacts.get(position - 1).getLetter();
        return letter.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first adapter position whose uppercased first letter equals the section
        // code, or -1 when none matches.
        if (getItemCount() > 1) {
            for (int i = 1; i < getItemCount(); i++) {
                String letter = contacts.get(i - 1).getLetter();
                char firstLetter = letter.toUpperCase().charAt(0);
                if (firstLetter == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public String[] getSectionStrings() {
        return null;
    }

    // 清空数据
    public void clearContacts() {
        // Only contacts are cleared; the fixed contacts stay in place for the header.
        contacts.clear();
        notifyDataSetChanged();
    }

    public List<AllContactsEntity> getContacts() {
        // Returns the adapter's own list, not a copy, so changes made through it show only after a
        // notify call.
        return contacts;
    }

    public void setHideTop(boolean hide) {
        hideTop = hide;
        // Only the header is rebound, and onBindViewHolder applies the new flag there.
        notifyItemChanged(0);
    }

    public interface SearchClickListener {
        void onSearchClick();
    }

    public void setSearchListener(SearchClickListener listener) {
        this.listener = listener;
    }
}
