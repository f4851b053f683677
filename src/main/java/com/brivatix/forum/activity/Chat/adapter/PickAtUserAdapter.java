/*
 * Lists group contacts for picking one, under letter headings, with a search row at the top and
 * section lookup for a letter index bar. setContacts copies the groups, and buildEntries flattens
 * them into entities: one header entry per group followed by its members. It also records, for
 * each letter, the list position of that group's header. getView turns position 0 into the search
 * row and position n into entity n-1. Tapping a contact returns it to the calling activity as its
 * result and finishes that activity.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.chat.GroupSelectContactsEntity;
import com.brivatix.forum.entity.chat.PickAtEntity;
import com.cyrofen.base.util.UriImageLoader;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickAtUserAdapter extends BaseAdapter implements SectionIndexer {
    public Activity activity;
    public LayoutInflater inflater;
    public List<GroupSelectContactsEntity.ContactsEntity> contacts = new ArrayList<>();
    public List<PickAtEntity> entities = new ArrayList<>();
    /**
     * Maps a section letter to the list position of its header, already counting the search row at
     * 0.
     */
    public Map<String, Integer> sectionPositions = new HashMap<>();
    /**
     * Index bar entries: an arrow for the search row, A to Z, and a last slot that buildEntries
     * may overwrite with the last group's letter.
     */
    public String[] sectionLetters = new String[]{"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "~"};
    /**
     * Letters that actually have a header in the current list; getPositionForSection skips any
     * letter missing here.
     */
    public List<String> availableSections = new ArrayList<>();
    public SearchClickListener searchListener;

    public PickAtUserAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Null is ignored and keeps the previous list. Otherwise the given groups replace the old
     * ones, and the flat list is rebuilt before the view is told to refresh.
     */
    public void setContacts(List<GroupSelectContactsEntity.ContactsEntity> contacts) {
        if (contacts == null) {
            return;
        }
        this.contacts.clear();
        this.contacts.addAll(contacts);
        buildEntries();
        notifyDataSetChanged();
    }

    public List<PickAtEntity> getEntities() {
        return entities;
    }

    /**
     * Worked example: group A with two contacts and group B with one give entities [A, c1, c2, B,
     * c3]. index reaches 1 at A's header and 4 at B's, which match their list positions once the
     * search row sits at 0.
     */
    public final void buildEntries() {
        this.availableSections.clear();
        availableSections.clear();
        sectionPositions.clear();
        entities.clear();
        this.availableSections.add(sectionLetters[0]);// 开始添加搜索栏为 索引通讯录
        this.sectionPositions.put(sectionLetters[0], 0);
        int index = 0;
        List<String> letters = Arrays.asList(sectionLetters);
        for (int i = 0; i < contacts.size(); i++) {
            String letter = contacts.get(i).getLetter();
            // 最后一组的字母不在索引表中时，用它替换末尾的索引
            if (i == contacts.size() - 1) {
                if (!letters.contains(letter)) {
                    // The change is made to the array field itself, so it stays for later rebuilds
                    // and getSections returns it.
                    sectionLetters[sectionLetters.length - 1] = letter;
                }
            }
            PickAtEntity item = new PickAtEntity();
            item.setLetter(letter);
            entities.add(item);
            index++;
            sectionPositions.put(letter, index);
            availableSections.add(letter);
            for (int j = 0; j < contacts.get(i).getList().size(); j++) {
                PickAtEntity detail = new PickAtEntity();
                detail.setContactsDetailEntity(contacts.get(i).getList().get(j));
                entities.add(detail);
                index++;
            }
        }
    }

    @Override
    public int getCount() {
        return entities.size() + 1;// 显示内容+搜索框item
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Walks back from the touched section to the nearest letter present: touching D when only A
     * and B exist jumps to B's header. Section 0 is always present and maps to the search row.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = section; i >= 0; i--) {
            if (availableSections.contains(sectionLetters[i])) {
                return sectionPositions.get(sectionLetters[i]);
            }
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Position-to-section lookup is not tracked, so every row reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row from one of three layouts; convertView is never reused.
        if (position == 0) {
            // 头部搜索item
            convertView = inflater.inflate(R.layout.item_chat_contacts_top, parent, false);
            convertView.findViewById(R.id.rl_search_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchListener != null) {
                        searchListener.onSearchClick();
                    }
                }
            });
            return convertView;
        } else {
            // 通讯录内容
            final PickAtEntity entity = entities.get(position - 1);
            if (StringUtils.isEmpty(entity.getLetter())) {
                convertView = inflater.inflate(R.layout.item_pick_at_detail, parent, false);
                ImageView faceImageView = (ImageView) convertView.findViewById(R.id.iv_face);
                TextView nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
                final View v = convertView.findViewById(R.id.divider_short);
                // The next entry's letter tells a following contact from a following header. The
                // short divider therefore shows only between contacts of one group, and never
                // after the last row.
                if (position < entities.size() && entities.get(position) != null && entities.get(position - 1).getLetter().equals(entities.get(position).getLetter())) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
                UriImageLoader.INSTANCE.loadUri(faceImageView, Uri.parse(entity.getContactsDetailEntity().getAvatar()));
                nameTextView.setText(entity.getContactsDetailEntity().getNickname());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picked contact goes back as the "entity" extra on the activity's own
                        // intent, with RESULT_OK, and the picker closes.
                        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("entity", entity.getContactsDetailEntity()));
                        activity.finish();
                    }
                });
            } else {
                // 字母分组标题
                convertView = inflater.inflate(R.layout.item_pick_at_letter, parent, false);
                TextView letterTextView = (TextView) convertView.findViewById(R.id.tv_letter);
                letterTextView.setText(entity.getLetter() + "");
            }
            return convertView;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View itemView;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    /**
     * Set searchListener to be told when the search row is tapped; if none is set, the tap does
     * nothing.
     */
    public interface SearchClickListener {
        void onSearchClick();
    }
}
