/*
 * Flattens the letter groups into one row list of letter headers and members, and records where
 * each letter starts; the fast-scroll index reads that record through the SectionIndexer methods.
 * A pick is held as a ticked uid plus the member object. A tap toggles both, redraws, then calls
 * the listener with the live uid list. Every member row can be ticked; only the cap of 10 refuses
 * a tap.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.chat.GroupSelectContactsEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group to pick for removal, under their letters (the fast-scroll index): a tap
 * ticks or unticks a member, at most 10; the listener is told the ticked uids after each change.
 */
public class GroupMemberDeleteAdapter extends BaseAdapter implements SectionIndexer {

    /** Told the uids ticked so far, after each change. */
    public interface OnUserAddListener {
        void onUserAdd(List<Integer> uids);
    }

    /**
     * Caps the ticked members at 10; unticking is never blocked.
     */
    private static final int MAX_SELECTED = 10;

    private final Activity activity;
    private final LayoutInflater inflater;
    /** Letter headers (String) and members (ContactsDetailEntity), in list order. */
    private final List<Object> rows = new ArrayList<>();
    /**
     * The letters in order, one per group; index i matches index i of sectionPositions.
     */
    private final List<String> sections = new ArrayList<>();
    /**
     * Row index of each letter's header; the values are ascending because headers are added in
     * order.
     */
    private final List<Integer> sectionPositions = new ArrayList<>();
    private final List<Integer> selectedUids = new ArrayList<>();
    private final List<ContactsDetailEntity> selectedUsers = new ArrayList<>();
    private OnUserAddListener onUserAddListener;

    public GroupMemberDeleteAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setOnUserAddListener(OnUserAddListener listener) {
        this.onUserAddListener = listener;
    }

    /** Shows these letter groups of members. */
    public void setData(List<GroupSelectContactsEntity.ContactsEntity> groups) {
        rows.clear();
        sections.clear();
        sectionPositions.clear();
        // The ticked uids are not cleared here, so picks survive a reload of the rows.
        if (groups != null) {
            for (GroupSelectContactsEntity.ContactsEntity group : groups) {
                sections.add(group.getLetter());
                // Each header's position is the row count before it: groups A [a1, a2] and B [b1]
                // give rows A, a1, a2, B, b1, with headers at 0 and 3.
                sectionPositions.add(rows.size());
                rows.add(group.getLetter());
                if (group.getList() != null) {
                    rows.addAll(group.getList());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, which later taps keep changing.
     */
    public List<Integer> getSelectedUids() {
        return selectedUids;
    }

    public List<ContactsDetailEntity> getSelectedUsers() {
        return selectedUsers;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, so a recycled header view only returns for a header row and a member view
        // only for a member row; getView depends on this when it reuses convertView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        if (row instanceof String) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pick_at_letter, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_letter)).setText((String) row);
            return convertView;
        }
        final ContactsDetailEntity user = (ContactsDetailEntity) row;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_member_delete, parent, false);
        }
        final ImageView check = convertView.findViewById(R.id.iv_check_member_delete);
        ImageView face = convertView.findViewById(R.id.iv_face_member_delete);
        TextView name = convertView.findViewById(R.id.tv_name_member_delete);
        ImageLoader.loadImage(face, user.getAvatar());
        name.setText(user.getNickname());
        // Boxed as Integer, so selectedUids.remove(uid) below removes by value and not by index.
        final Integer uid = user.getUser_id();
        check.setImageResource(selectedUids.contains(uid) ? R.mipmap.ic_selected_blue : R.mipmap.icon_checkbox_unselect);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedUids.contains(uid)) {
                    selectedUids.remove(uid);
                    // Removes the member object by equality, the same object that was added when
                    // it was ticked.
                    selectedUsers.remove(user);
                } else {
                    // At the cap a new tick is refused with a toast, nothing changes, and the
                    // listener isn't called.
                    if (selectedUids.size() >= MAX_SELECTED) {
                        Toast.makeText(activity, "最多选择" + MAX_SELECTED + "人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedUids.add(uid);
                    selectedUsers.add(user);
                }
                notifyDataSetChanged();
                if (onUserAddListener != null) {
                    // The listener receives the live uid list, not a copy.
                    onUserAddListener.onUserAdd(selectedUids);
                }
            }
        });
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A section index outside the known letters maps to the top of the list.
        if (sectionIndex < 0 || sectionIndex >= sectionPositions.size()) {
            return 0;
        }
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // Returns the last section whose header is at or before the position: with headers at 0
        // and 3, position 2 gives 0 and position 4 gives 1; with no sections the result is 0.
        for (int i = 0; i < sectionPositions.size(); i++) {
            if (sectionPositions.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }
}
