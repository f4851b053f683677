/*
 * Hosts a two-page chat pager where index 0 is the conversation history and any other index is the
 * contacts list. Both fragments are kept in fields once `getItem` first runs. The refresh and
 * scroll helpers reach them through those fields and do nothing while they are still null.
 */
package com.brivatix.forum.fragment.chat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivatix.forum.fragment.chat.ChatAllHistoryFragment;
import com.brivatix.forum.fragment.chat.ChatContactsFragment;

/**
 * 聊天页切换的adapter
 */
public class ChatPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page titles indexed by position; `getPageTitle` reads them directly, so the array needs at
     * least two entries.
     */
    public String[] titles;
    public ChatAllHistoryFragment allHistoryFragment;
    public ChatContactsFragment contactsFragment;

    /**
     * True only when the contacts fragment exists and reports its search as visible.
     */
    public boolean isContactsLoaded(){
        return contactsFragment != null && contactsFragment.isSearchVisible();

    }

    /**
     * Despite the name, this only hides the contacts search, when the fragment exists.
     */
    public void refreshContacts(){
        if(contactsFragment != null){
            contactsFragment.hideSearch();
        }
    }

    public void refreshAllHistory(){
        if(allHistoryFragment != null){
            allHistoryFragment.refreshData();
        }
    }

    /**
     * Position 0 scrolls history to the top and reloads it; any other position only scrolls
     * contacts to the top, with no reload.
     */
    public void refreshFragment(int position){
        if(position == 0){
            if(allHistoryFragment != null){
                allHistoryFragment.scrollToTopAndRefresh();
            }
        }else{
            if(contactsFragment != null){
                contactsFragment.scrollToTop();
            }

        }
    }

    public ChatPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Fixed page count that matches the two branches in `getItem`.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    /**
     * Both fragments are created on the first call, so the refresh helpers can reach either one
     * afterwards. Index 0 returns history, and any other index returns contacts.
     */
    @Override
    public Fragment getItem(int i) {
        if(allHistoryFragment == null){
            allHistoryFragment = new ChatAllHistoryFragment();
        }

        if(contactsFragment == null){
            contactsFragment = new ChatContactsFragment();
        }

        if(i == 0){
            return allHistoryFragment;
        }else{
            return contactsFragment;
        }

    }
}
