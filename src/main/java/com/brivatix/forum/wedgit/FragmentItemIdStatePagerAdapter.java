package com.brivatix.forum.wedgit;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A pager of fragments that keeps only the pages near the current one (their state is saved when
 * they go); getItemId names a page's item (by default its position).
 */
public abstract class FragmentItemIdStatePagerAdapter extends FragmentStatePagerAdapter {

    public FragmentItemIdStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public long getItemId(int position) {
        return position;
    }
}
