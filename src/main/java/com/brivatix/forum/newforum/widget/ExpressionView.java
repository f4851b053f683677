/*
 * Holds a 200dp-high ViewPager of emoji pages; nothing shows until initView is given a fragment
 * manager. Each page is a fragment that receives its page index, the emoji type and the listener.
 * The page count comes from the number of emoji of type 0.
 */
package com.brivatix.forum.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.fragment.forum.NewPublishEmojiPageFragment;
import com.cyrofen.base.QfConstant;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.emoji.Emojicon;
import com.quadalio.DisplayRules;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * The emoji panel of the post editors: pages of the app's emoji (20 and a delete key a page); a
 * tapped emoji goes to the listener given to initView.
 */
public class ExpressionView extends LinearLayout {

    private final ViewPager viewPager;

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // Fragment pager adapters add their pages to the container by its id, so the pager needs
        // an id before an adapter is set.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 200)));
    }

    public void initView(FragmentManager fragmentManager, final GetDataListener<Emojicon> listener) {
        final int type = 0;
        int size = DisplayRules.getAllByType(type).size();
        // Rounds up to whole pages of 20: 45 emoji give (45 + 19) / 20 = 3 pages, and no emoji
        // still gives one page. A MIUI_VERSION above 1 forces a single page.
        final int pages = QfConstant.MIUI_VERSION > 1 ? 1 : Math.max(1, (size + 19) / 20);
        viewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new NewPublishEmojiPageFragment(position, type, listener);
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
    }
}
