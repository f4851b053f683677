package com.brivatix.forum.activity.Forum.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivatix.forum.fragment.forum.NewPublishEmojiPageFragment;
import com.cyrofen.base.QfConstant;
import com.quadalio.DisplayRules;

/**
 * The pages of one emoji set of the publish editor: 20 emojis (and the delete key) a page, or all
 * of them on one page where the system shows them unpaged (see NewPublishEmojiPageFragment).
 */
public class NewPublishEmojiAdapter extends FragmentStatePagerAdapter {

    private final int type;
    private final int pageCount;

    public NewPublishEmojiAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type = type;
        int size = DisplayRules.getAllByType(type).size();
        if (QfConstant.MIUI_VERSION > 1) {
            pageCount = 1;
        } else {
            pageCount = Math.max(1, (size + 19) / 20);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return new NewPublishEmojiPageFragment(position, type);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
