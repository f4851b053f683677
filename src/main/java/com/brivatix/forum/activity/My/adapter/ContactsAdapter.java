/*
 * Backs a list view for picking up to ten contacts, with a letter index for a side bar.
 * setSectionList copies the sections in and calls buildData. buildData flattens the contact groups
 * into contactItems as a letter header row followed by its contacts, gathers AI service entries
 * into aiServiceItems, and marks as chosen any user whose id is in
 * BaseSettingUtils.selectedUserIds. getView draws row 0 as a search bar plus an AI service strip,
 * and draws every later row from contactItems shifted by one. Taps on contact rows and AI rows
 * both toggle the same selectContacts list and report to the ContactCheckListener.
 */
package com.brivatix.forum.activity.My.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.my.AllContactsEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.my.SelectContactsEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer {
    public LayoutInflater inflater;

    public ContactsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 所有数据
     */
    public List<SelectContactsEntity.ContactsSectionEntity> sectionList = new ArrayList<>();

    /**
     * Replaces the held sections with the entries of the given list, then rebuilds the derived
     * lists before notifying, so getCount and getView see data that matches the new sections.
     */
    public void setSectionList(List<SelectContactsEntity.ContactsSectionEntity> sectionList) {
        if (this.sectionList != null) {
            this.sectionList.clear();
        }
        this.sectionList.addAll(sectionList);
        buildData();
        this.notifyDataSetChanged();
    }

    /**
     * Rows for positions 1 and up: an entry with a letter is a header, and an entry without one
     * carries a ContactsDetailEntity.
     */
    public List<AllContactsEntity> contactItems = new ArrayList<>();
    public List<ContactsDetailEntity> aiServiceItems = new ArrayList<>();
    /**
     * Maps each index letter to the list position of its header row; "↑" maps to 0, the search
     * row.
     */
    public Map<String, Integer> letterSelection = new HashMap<>();
    /**
     * Index labels returned by getSections; buildData may overwrite the last entry with the final
     * group's letter.
     */
    public String[] letters = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "~"};
    /**
     * Letters that have a header in the current data, plus "↑"; getPositionForSection only jumps
     * to these.
     */
    public List<String> letterStrings = new ArrayList<>();
    /**
     * Entries currently chosen; the tap handlers refuse to add more once it holds 10.
     */
    public List<ContactsDetailEntity> selectContacts = new ArrayList<>();
    /**
     * User id to display name for the entries marked chosen during buildData; the tap handlers do
     * not change it.
     */
    public Map<Integer, String> selectContactsMaps = new HashMap<>();
    /**
     * When false, buildData skips the ai_services section and row 0 hides its AI strip, so set it
     * before setSectionList.
     */
    public boolean showAiServices;

    /**
     * 字母索引关联字母所在的位置
     *
     * @param sectionIndex 索引当前的位置
     * @return 当前索引对应的字母在集合中的索引 即返回对应的位置
     */

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Walks back from the requested letter to the nearest earlier letter that has a header.
        // Example: with only groups A and D, index 3 (C) falls back to B and then A, returning A's
        // position 1. buildData always adds "↑", so after any build the loop stops at index 0 at
        // the latest.
        for (int i = sectionIndex; i >= 0; i--) {
            String letter = letters[i]; //查询每个标题
            if (letterStrings.contains(letter)) { //letterStrings集合有此字母则取出对应的位置显示在列表的首部
                return letterSelection.get(letter);
            }
        }
        // Reached only before buildData has run, while letterStrings is still empty.
        return 0;
    }

    @Override
    public int getSectionForPosition(int pos) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {

        return letters;
    }

    /**
     * Rebuilds every derived list from sectionList. alph holds the list position of the row just
     * added, with the search row counted as 0. Example: if group A has two contacts and group B
     * follows, A's header gets 1, its contacts 2 and 3, and B's header 4, which matches the
     * position - 1 lookup in getView.
     */
    public final void buildData() {
        letterStrings.clear();
        letterStrings.clear();
        letterSelection.clear();
        contactItems.clear();
        selectContacts.clear();
        aiServiceItems.clear();
        // The top arrow always maps to row 0 so that the index can jump back to the search bar.
        letterStrings.add(letters[0]);
        letterSelection.put(letters[0], 0);
        int alph = 0;
        // A fixed-size view backed by letters, so it sees the replacement made further down.
        List<String> sidxString = Arrays.asList(letters);
        for (int i = 0; i < sectionList.size(); i++) {
            SelectContactsEntity.ContactsSectionEntity contactsSectionEntity = sectionList.get(i);
            // Sections are told apart by their type string; any other type is skipped.
            if ("ai_services".equals(contactsSectionEntity.getType())) {
                if (showAiServices) {
                    List<ContactsDetailEntity> aiServices = contactsSectionEntity.getAiServicesList();
                    if (aiServices != null && !aiServices.isEmpty()) {
                        for (ContactsDetailEntity item : aiServices) {
                            // Chosen state is restored from the shared selectedUserIds, which
                            // overwrites whatever choose flag the entity already had.
                            if (BaseSettingUtils.selectedUserIds != null && BaseSettingUtils.selectedUserIds.contains(item.getUser_id())) {
                                item.setChoose(true);
                                selectContacts.add(item);
                                // AI entries fall back to the username through getDisplayName when
                                // the nickname is empty, while contacts further down store the
                                // nickname as it is.
                                selectContactsMaps.put(item.getUser_id(), getDisplayName(item));
                            } else {
                                item.setChoose(false);
                            }
                            aiServiceItems.add(item);
                        }
                    }
                }
            } else if ("contacts".equals(contactsSectionEntity.getType())) {
                List<SelectContactsEntity.ContactsEntity> all = contactsSectionEntity.getContactsList();
                if (all != null) {
                    for (int j = 0; j < all.size(); j++) {
                        SelectContactsEntity.ContactsEntity contactsEntity = all.get(j);
                        String title = contactsEntity.getLetter();
                        // Only the last group is checked: if its letter is not among the index
                        // labels, it replaces "~" so that the side bar can reach it.
                        if (j == all.size() - 1) {//最后一组的字母不在索引中时替换索引的最后一项
                            if (!sidxString.contains(title)) {
                                letters[letters.length - 1] = title;
                            }
                        }
                        AllContactsEntity letter = new AllContactsEntity();
                        letter.setLetter(title);
                        contactItems.add(letter);
                        alph++;
                        // A header's position is recorded after the increment; a letter that
                        // repeats overwrites the earlier group's position.
                        letterSelection.put(title, alph);
                        letterStrings.add(title);
                        List<ContactsDetailEntity> detailEntityList = all.get(j).getList();
                        if (detailEntityList != null) {
                            for (int k = 0; k < detailEntityList.size(); k++) {
                                AllContactsEntity contactsDetail = new AllContactsEntity();
                                ContactsDetailEntity detailEntity = detailEntityList.get(k);
                                if (BaseSettingUtils.selectedUserIds != null && BaseSettingUtils.selectedUserIds.contains(detailEntity.getUser_id())) {
                                    detailEntity.setChoose(true);
                                    selectContacts.add(detailEntity);
                                    selectContactsMaps.put(detailEntity.getUser_id(), detailEntity.getNickname());
                                } else {
                                    detailEntity.setChoose(false);
                                }

                                contactsDetail.setContactsDetailEntity(detailEntity);
                                contactItems.add(contactsDetail);
                                // Each contact row also takes one position, so alph stays equal to
                                // the position of the next header.
                                alph++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the nickname when it is non-empty, otherwise the username as given.
     */
    public final String getDisplayName(ContactsDetailEntity detailEntity) {
        String nickname = detailEntity.getNickname();
        String userName = detailEntity.getUsername();
        if (StringUtils.isEmpty(nickname)) {
            return userName;
        }else {
            return nickname;
        }
    }

    public void setShowAiServices(boolean showAiServices) {
        this.showAiServices = showAiServices;
    }

    public void setSearchClickListener(SearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    public SearchClickListener searchClickListener;
    public ContactCheckListener contactCheckListener;

    public void setContactCheckListener(ContactCheckListener contactCheckListener) {
        this.contactCheckListener = contactCheckListener;
    }

    public List<ContactsDetailEntity> getSelectContacts() {
        return selectContacts;
    }

    public Map<Integer, String> getSelectContactsMaps() {
        return selectContactsMaps;
    }

    public List<AllContactsEntity> getContactItems() {
        return contactItems;
    }

    @Override
    public int getCount() {
        // One more than contactItems, for the search row at position 0; with no contacts the list
        // still shows that row.
        int i = 0;
        if (sectionList != null && sectionList.size() >= 0) {
            i = contactItems.size();
        }
        return i + 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from contactItems, so no item object is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new layout instead of reusing convertView.
        if (position == 0) {
            convertView = inflater.inflate(R.layout.item_contacts_top, parent, false);
            TextView search = convertView.findViewById(R.id.tv_searchbar);
            search.setText(R.string.search_at);
            LinearLayout mRlSearchbar = convertView.findViewById(R.id.rl_searchbar);
            mRlSearchbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchClickListener != null) {
                        searchClickListener.onSearchClick();
                    }
                }
            });
            LinearLayout mLlAiServices = convertView.findViewById(R.id.ll_ai_services);
            LinearLayout mLlAiServicesList = convertView.findViewById(R.id.ll_ai_services_list);
            if (aiServiceItems != null && !aiServiceItems.isEmpty()) {
                mLlAiServices.setVisibility(View.VISIBLE);
                // Cleared first so that rebinding row 0 does not stack duplicate AI rows.
                mLlAiServicesList.removeAllViews();
                for (int i = 0; i < aiServiceItems.size(); i++) {
                    ContactsDetailEntity entity = aiServiceItems.get(i);
                    View itemContactsDetail = inflater.inflate(R.layout.item_contacts_detail, mLlAiServicesList, false);
                    bindContactView(itemContactsDetail, entity);
                    mLlAiServicesList.addView(itemContactsDetail);
                }
            } else {
                mLlAiServices.setVisibility(View.GONE);
            }
            return convertView;
        }
        // Rows after the search bar sit one place ahead of their index in contactItems.
        AllContactsEntity letterEntity = contactItems.get(position - 1);
        if (!StringUtils.isEmpty(letterEntity.getLetter())) {
            convertView = inflater.inflate(R.layout.item_contacts_letter, parent, false);
            TextView mLetter = convertView.findViewById(R.id.tv_letter);
            mLetter.setText(letterEntity.getLetter() + "");
        } else {
            convertView = inflater.inflate(R.layout.item_contacts_detail, parent, false);
            final ImageView mIvFace = convertView.findViewById(R.id.iv_face);
            final TextView mTvName = convertView.findViewById(R.id.tv_name);
            ImageView aiBadge = convertView.findViewById(R.id.iv_ai_badge);
            View mDividerShort = convertView.findViewById(R.id.divider_short);
            View mDividerLong = convertView.findViewById(R.id.divider_long);
            // contactItems.get(position) is the row after this one. A contact that follows gets
            // the short divider, while the last row, or a row before a letter header, gets the
            // long divider.
            if (contactItems.size() <= position) {
                mDividerLong.setVisibility(View.VISIBLE);
                mDividerShort.setVisibility(View.GONE);
            } else {
                if (contactItems.get(position).getContactsDetailEntity() != null) {
                    mDividerLong.setVisibility(View.GONE);
                    mDividerShort.setVisibility(View.VISIBLE);
                } else {
                    mDividerLong.setVisibility(View.VISIBLE);
                    mDividerShort.setVisibility(View.GONE);
                }
            }
            ImageView ivIscheck = convertView.findViewById(R.id.iv_ischeck);

            // A row without a letter is taken to carry a detail entity, because buildData sets one
            // on every such row.
            if (letterEntity.getContactsDetailEntity().isChoose()) {
                ivIscheck.setImageResource(R.mipmap.ic_selected_blue);
            } else {
                ivIscheck.setImageResource(R.mipmap.icon_checkbox_unselect);
            }
            ImageLoader.INSTANCE.loadImage(mIvFace, Uri.parse(letterEntity.getContactsDetailEntity().getAvatar() + ""));
            String nickname = letterEntity.getContactsDetailEntity().getNickname();
            // Shows the nickname, otherwise the username, otherwise the empty nickname.
            mTvName.setText(StringUtils.isEmpty(nickname) ? (StringUtils.isEmpty(letterEntity.getContactsDetailEntity().getUsername()) ? nickname : letterEntity.getContactsDetailEntity().getUsername()) : nickname);
            if (letterEntity.isAiService()) {
                aiBadge.setVisibility(View.VISIBLE);
            } else {
                aiBadge.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking always succeeds; checking shows a toast and is refused once 10
                    // are chosen. The list is redrawn in either case.
                    if (letterEntity.getContactsDetailEntity().isChoose()) {
                        letterEntity.getContactsDetailEntity().setChoose(false);
                        if (selectContacts.contains(letterEntity.getContactsDetailEntity())) {
                            selectContacts.remove(letterEntity.getContactsDetailEntity());

                        }


                    } else {
                        if (selectContacts.size() == 10) {
                            Toast.makeText(ActivityUtils.getContext(), "一次只能选择10个哦", Toast.LENGTH_SHORT).show();
                        } else {
                            letterEntity.getContactsDetailEntity().setChoose(true);
                            if (!selectContacts.contains(letterEntity.getContactsDetailEntity())) {
                                selectContacts.add(letterEntity.getContactsDetailEntity());
                            }
                        }
                    }

                    notifyDataSetChanged();
                    // Called without a null check, so setContactCheckListener must run before any
                    // row can be tapped; it also fires when the selection was refused.
                    contactCheckListener.onContactChecked(letterEntity.getContactsDetailEntity());
                }

            });
        }
        return convertView;
    }

    /**
     * Binds one AI service row inside the row-0 strip. The badge is always shown, and taps share
     * the 10-item limit with contact rows because both use selectContacts.
     */
    public final void bindContactView(View convertView, final ContactsDetailEntity entity) {
        final ImageView mIvFace = convertView.findViewById(R.id.iv_face);
        final TextView mTvName = convertView.findViewById(R.id.tv_name);
        ImageView aiBadge = convertView.findViewById(R.id.iv_ai_badge);
        final ImageView ivIscheck = convertView.findViewById(R.id.iv_ischeck);
        ImageLoader.INSTANCE.loadImage(mIvFace, Uri.parse("" + entity.getAvatar()));
        String nickname = entity.getNickname();
        mTvName.setText(StringUtils.isEmpty(nickname) ? (StringUtils.isEmpty(entity.getUsername()) ? nickname : entity.getUsername()) : nickname);
        aiBadge.setVisibility(View.VISIBLE);
        if (entity.isChoose()) {
            ivIscheck.setImageResource(R.mipmap.ic_selected_blue);
        } else {
            ivIscheck.setImageResource(R.mipmap.icon_checkbox_unselect);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.isChoose()) {
                    entity.setChoose(false);
                    if (selectContacts.contains(entity)) {
                        selectContacts.remove(entity);
                    }
                } else {
                    if (selectContacts.size() == 10) {
                        Toast.makeText(ActivityUtils.getContext(), "一次只能选择10个哦", Toast.LENGTH_SHORT).show();
                    } else {
                        entity.setChoose(true);
                        if (!selectContacts.contains(entity)) {
                            selectContacts.add(entity);
                        }
                    }
                }
                // Redraws the whole list, which rebuilds row 0 and its AI strip with the new check
                // state.
                notifyDataSetChanged();
                contactCheckListener.onContactChecked(entity);
            }
        });
    }

    public interface SearchClickListener {
        void onSearchClick();
    }

    public interface ContactCheckListener {
        void onContactChecked(final ContactsDetailEntity detailEntity);
    }
}
