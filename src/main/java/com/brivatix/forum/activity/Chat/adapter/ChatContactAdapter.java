/*
 * Drives a contact picker list in which row 0 shows the first fixed contact plus an entry that
 * opens ShareGroupActivity, and each later row shows one entry of contacts, shifted by one. In
 * multi-choose mode a tap toggles the row's adapter position in selectedPositions, adds or removes
 * a matching ChatRecentlyEntity in recentEntities, and posts message 1 to the handler. In single
 * mode a tap posts message 100 carrying that entity instead. setContactData fills the rows, and
 * selectUser and unselectUser let the host change checkmarks by uid. Uids in addedUids are drawn
 * as already added and their rows are disabled.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ShareGroupActivity;
import com.brivatix.forum.entity.my.AllContactsEntity;
import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 作用:选择服务号联系人Adapter
 */
public class ChatContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    /**
     * View-type codes returned by getItemViewType: TOP only for position 0, ITEM for every other
     * position.
     */
    public final static int VIEW_TYPE_ITEM = 1204;
    public final static int VIEW_TYPE_TOP = 1205;
    public LayoutInflater inflater;
    /**
     * Contact rows, including letter-group headers flagged by isLetter; adapter position p shows
     * contacts.get(p - 1).
     */
    public List<AllContactsEntity> contacts;
    /**
     * Only element 0 is ever read; it feeds the top row and the uid checks in selectUser and
     * unselectUser.
     */
    public List<ResultContactsEntity.ContactsDataEntity.FixedEntity> fixedContacts;
    /**
     * Adapter positions, not contact indexes, of the checked rows; 0 stands for the top row's
     * fixed contact.
     */
    public List<Integer> selectedPositions;
    public Activity activity;
    public boolean multiChoose;
    public ArrayList<String> addedUids; // 之前已经加过的用户(需要展示到图标以示区别)
    /**
     * Filled only by setRecentUids and read only when building the exclusion list passed to
     * ShareGroupActivity.
     */
    public List<String> recentUids; // 选中的用户
    public ShareEntity shareEntity;
    /**
     * Receives message codes 1 after a selection toggle, 100 for a single pick with a
     * ChatRecentlyEntity as obj, and 1000 just before ShareGroupActivity is opened.
     */
    public Handler handler;

    /**
     * This is the same list object the constructor receives, so adds and removes made here are
     * visible to the caller; its size drives the nine-contact limit.
     */
    public List<ChatRecentlyEntity> recentEntities; // 最近转发的人

    public ChatContactAdapter(Activity activity, boolean isMultiChoose, Handler handler, List<ChatRecentlyEntity> recentlyListEntities
            , ArrayList<String> addedUids, ShareEntity shareEntity) {
        this.activity = activity;
        this.handler = handler;
        this.multiChoose = isMultiChoose;
        inflater = LayoutInflater.from(activity);
        contacts = new ArrayList<>();
        fixedContacts = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        recentUids = new ArrayList<>();
        recentEntities = recentlyListEntities;
        this.addedUids = addedUids;
        this.shareEntity = shareEntity;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the top row even when fixedContacts is empty, because getItemCount always
        // reserves that slot.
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
            return new ContactViewHolder(inflater.inflate(R.layout.item_chat_contact_detail, parent, false));
        }
        return new TopViewHolder(inflater.inflate(R.layout.item_chat_contact_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder viewHolder = (TopViewHolder) holder;
            // With no fixed contact the top row is left unbound: no name, avatar or click
            // listeners are set on it.
            if (fixedContacts != null && fixedContacts.size() > 0) {
                viewHolder.nameView.setText(fixedContacts.get(0).getNickname() + "");
                ImageLoader.Companion.loadImage(viewHolder.avatarView, fixedContacts.get(0).getAvatar() + "");
                if (multiChoose) {
                    // The top row is tracked in selectedPositions under position 0.
                    if (selectedPositions.contains(position)) {
                        viewHolder.chooseView.setImageResource(R.mipmap.icon_group_add_contacts_selected);
                    } else {
                        viewHolder.chooseView.setImageResource(R.mipmap.icon_round_unchoose);
                    }
                    // An already-added uid overrides the checked or unchecked icon and disables
                    // the layout, so taps on it do not reach the click listener.
                    if (addedUids.contains(fixedContacts.get(0).getTarget_val())) {
                        viewHolder.chooseView.setImageResource(R.mipmap.icon_group_add_contacts_added);
                        viewHolder.adminLayout.setEnabled(false);
                    } else {
                        viewHolder.adminLayout.setEnabled(true);
                    }
                    viewHolder.chooseView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.chooseView.setVisibility(View.GONE);
                }
                viewHolder.adminLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (multiChoose) {
                            if (selectedPositions.contains(position)) {
                                // Integer.valueOf makes remove() delete by value; passing the int
                                // would delete by index instead.
                                selectedPositions.remove(Integer.valueOf(position));

                                // Drops only the first entity with this uid, matching the single
                                // add made when it was selected.
                                for (int i = 0; i < recentEntities.size(); i++) {
                                    if (recentEntities.get(i).getUid().equals(fixedContacts.get(0).getTarget_val())) {
                                        recentEntities.remove(i);
                                        break;
                                    }
                                }

                            } else {
                                // Caps the total at nine including already-added users: with 3
                                // uids in addedUids and 6 selected, 6 >= 9 - 3, so the toast
                                // appears and nothing changes.
                                if (recentEntities.size() >= 9 - addedUids.size()) {
                                    Toast.makeText(activity, "一次最多只能选9个联系人", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                selectedPositions.add(position);
                                recentEntities.add(new ChatRecentlyEntity(fixedContacts.get(0).getTarget_val(), fixedContacts.get(0).getNickname(), fixedContacts.get(0).getAvatar()));
                            }

                            // Redraws only this row to swap its icon, then notifies the host
                            // through the handler.
                            notifyItemChanged(position);
                            handler.sendEmptyMessage(1);
                        } else {
                            // 其他点击事件
                            Message message = new Message();
                            // Single-choose mode hands the chosen contact to the handler at once
                            // instead of tracking a selection.
                            message.what = 100;
                            message.obj = new ChatRecentlyEntity(fixedContacts.get(0).getTarget_val(), fixedContacts.get(0).getNickname(), fixedContacts.get(0).getAvatar());
                            handler.sendMessage(message);
                        }

                    }
                });

                viewHolder.contactView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores rapid repeat taps so the share picker is not launched twice.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        handler.sendEmptyMessage(1000);

                        // Already-added uids and recent uids are merged into the list sent as the
                        // "entity" extra, with the current selection count as "chooseNum"; the
                        // activity is started for a result with request code 100.
                        ArrayList<String> addedList = new ArrayList<>();
                        addedList.addAll(addedUids);
                        addedList.addAll(recentUids);

                        Intent intent = new Intent(activity, ShareGroupActivity.class);
                        intent.putExtra("isMultiChoose", multiChoose);
                        intent.putExtra("entity", addedList);
                        intent.putExtra("chooseNum", recentEntities.size());
                        intent.putExtra("shareEntity", shareEntity);
                        activity.startActivityForResult(intent, 100);
                    }
                });
            }

        } else {
            final ContactViewHolder viewHolder = (ContactViewHolder) holder;
            // Shifted by one because position 0 belongs to the top row.
            final AllContactsEntity entity = contacts.get(position - 1);

            // A letter entry shows its group header above the contact.
            if (entity.isLetter()) {
                viewHolder.letterView.setVisibility(View.VISIBLE);
                viewHolder.letterView.setText(entity.getLetter());
            } else {
                viewHolder.letterView.setVisibility(View.GONE);
            }

            if (multiChoose) {
                if (selectedPositions.contains(position)) {
                    viewHolder.chooseView.setImageResource(R.mipmap.icon_group_add_contacts_selected);
                } else {
                    viewHolder.chooseView.setImageResource(R.mipmap.icon_round_unchoose);
                }

                // The uid is turned into a string the same way as in selectUser and unselectUser,
                // so comparisons against stored uids line up.
                if (isAdded(entity.getContactsDetailEntity().getUser_id() + "")) {
                    viewHolder.chooseView.setImageResource(R.mipmap.icon_group_add_contacts_added);
                    viewHolder.itemLayout.setEnabled(false);
                } else {
                    viewHolder.itemLayout.setEnabled(true);
                }

                viewHolder.chooseView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.chooseView.setVisibility(View.GONE);
            }

            // contacts.get(position) is the entry after this row; the divider hides when that
            // entry opens a new letter group, and on the last row, e.g. row 5 of 5 contacts, where
            // position equals contacts.size().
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
            // The remark line appears only for a non-empty show_name, prefixed by the
            // text_bak_name string.
            if (StringUtils.isEmpty(show_name)) {
                viewHolder.bakNameView.setVisibility(View.GONE);
            } else {
                viewHolder.bakNameView.setVisibility(View.VISIBLE);
                viewHolder.bakNameView.setText(activity.getResources().getString(R.string.text_bak_name) + show_name);
            }

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank nickname or avatar are replaced with empty strings before the
                    // ChatRecentlyEntity is built.
                    final String uid = entity.getContactsDetailEntity().getUser_id() + "";
                    final String nickname = StringUtils.isEmpty(entity.getContactsDetailEntity().getNickname()) ? "" : entity.getContactsDetailEntity().getNickname();
                    final String image = StringUtils.isEmpty(entity.getContactsDetailEntity().getAvatar()) ? "" : entity.getContactsDetailEntity().getAvatar();
                    if (multiChoose) {
                        // position is the value captured when this row was bound, and it is what
                        // gets stored in selectedPositions.
                        if (selectedPositions.contains(position)) {
                            selectedPositions.remove(Integer.valueOf(position));

                            for (int i = 0; i < recentEntities.size(); i++) {
                                if (recentEntities.get(i).getUid().equals(uid)) {
                                    recentEntities.remove(i);
                                    break;
                                }
                            }

                        } else {
                            // Same nine-contact cap as the top row: already-added users count
                            // against it.
                            if (recentEntities.size() >= 9 - addedUids.size()) {
                                Toast.makeText(activity, "一次最多只能选9个联系人", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            selectedPositions.add(position);
                            recentEntities.add(new ChatRecentlyEntity(uid, nickname, image));
                        }

                        notifyItemChanged(position);
                        handler.sendEmptyMessage(1);
                    } else {
                        // 其他点击事件
                        Message message = new Message();
                        message.what = 100;
                        message.obj = new ChatRecentlyEntity(uid, nickname, image);
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the top row, so an empty contact list still yields one item.
        return contacts.size() + 1;
    }

    /**
     * TopViewHolder 最顶部的布局
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adminLayout;
        public ImageView avatarView;
        public TextView nameView;
        public ImageView chooseView;
        public TextView contactView; // 选择联系人

        public TopViewHolder(View itemView) {
            super(itemView);

            adminLayout = itemView.findViewById(R.id.rl_admin);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_fans_name);
            chooseView = itemView.findViewById(R.id.iv_choose);
            contactView = itemView.findViewById(R.id.tv_contact);
        }
    }


    /**
     * ContactViewHolder 联系人条目的布局
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public ImageView avatarView;
        public TextView nameView;
        public TextView bakNameView;
        public TextView letterView;
        public View lineView;
        public ImageView chooseView;

        public ContactViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.img_fans_avatar);
            nameView = itemView.findViewById(R.id.tv_fans_name);
            bakNameView = itemView.findViewById(R.id.tv_bak_name);
            letterView = itemView.findViewById(R.id.tv_letter);
            lineView = itemView.findViewById(R.id.line);
            chooseView = itemView.findViewById(R.id.iv_choose);
            itemLayout = itemView.findViewById(R.id.rl_view);
        }
    }

    /**
     * 设置联系人数据
     *
     * @param contactsList 联系人列表
     */
    public void setContactData(List<ResultContactsEntity.ContactsDataEntity.FixedEntity> topInfo, List<AllContactsEntity> contactsList) {
        // Both lists are copied into the adapter's own lists, and null arguments leave them empty;
        // selectedPositions is not reset here, so checked positions carry over to the new data.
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
        // first letter without uppercasing it.
        String letter = contacts.get(position - 1).getLetter();
        return letter.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans rows in order and returns the first adapter position whose uppercased first letter
        // equals the section code, e.g. section 'B' (66) matches an entry whose letter starts with
        // "b"; returns -1 when nothing matches.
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
        // Only contacts are cleared; fixedContacts and selectedPositions keep their contents.
        contacts.clear();
        notifyDataSetChanged();
    }

    // 更新选中的用户
    public void selectUser(String u_id) {
        // Resolves u_id to an adapter position, checking the top row first and then contacts at
        // index + 1; an unknown uid leaves -1 and nothing changes. No duplicate check is made
        // before adding.
        int position = -1;

        // Reads fixedContacts.get(0), so at least one fixed contact must be loaded before calling.
        if (!fixedContacts.get(0).getTarget_val().equals(u_id)) {
            for (int i = 0; i < contacts.size(); i++) {
                if (u_id.equals(contacts.get(i).getContactsDetailEntity().getUser_id() + "")
                ) {
                    position = i + 1;
                    break;
                }
            }
        } else {
            position = 0;
        }

        // 变更选中list
        if (position >= 0) {
            // 只有此时才存进去
            selectedPositions.add(position);
            notifyItemChanged(position);
        }

    }

    /**
     * Linear scan of addedUids; u_id must be non-null because equals is called on it.
     */
    public final boolean isAdded(String u_id) {
        boolean added = false;
        for (String s_id: addedUids
             ) {
            if (u_id.equals(s_id)) {
                added = true;
                break;
            }
        }
        return added;
    }

    // 取消选中的用户
    public void unselectUser(String u_id) {
        // itemPosition stays -1 when the uid is not among the checked rows, and then no redraw is
        // requested.
        int itemPosition = -1;

        // 变更选中list
        if (!u_id.equals(fixedContacts.get(0).getTarget_val())) {
            for (int i = 0; i < selectedPositions.size(); i++) {
                // Skips position 0, which has no contacts entry, and maps others back with minus
                // one; e.g. selected [0, 4] and the uid of contacts.get(3) gives itemPosition 4.
                // remove(i) here deletes by index.
                if (selectedPositions.get(i) > 0) {
                    if (u_id.equals(contacts.get(selectedPositions.get(i) - 1).getContactsDetailEntity().getUser_id() + "")) {
                        itemPosition = selectedPositions.get(i);
                        selectedPositions.remove(i);
                        break;
                    }
                }
            }
        } else {
            // Removes the value 0 rather than the first element.
            selectedPositions.remove(Integer.valueOf(0));
            itemPosition = 0;
        }

        // 只有此时才删除
        if (itemPosition >= 0) {
            notifyItemChanged(itemPosition);
        }
    }

    /**
     * Replaces recentUids with the uids of the given entities; null or empty input leaves it
     * empty.
     */
    public void setRecentUids(List<ChatRecentlyEntity> recentlyEntities) {
        recentUids.clear();

        if (recentlyEntities != null && recentlyEntities.size() > 0) {
            for (ChatRecentlyEntity entity : recentlyEntities
            ) {
                recentUids.add(entity.getUid());
            }
        }
    }
}
