/*
 * Builds one page of a seven-column emoji grid for the publish screen. An argument constructor
 * fills the emoji list from DisplayRules for the given type, and onCreateView later hands that
 * list to an EmojiGridAdapter sized by the screen width. The list is either the whole set for the
 * type or a twenty-item slice with a delete entry. A tap goes to the GetDataListener when one was
 * supplied; otherwise an EmojiClickEvent carrying the list and the tapped position is posted on
 * the application bus.
 */
package com.brivatix.forum.fragment.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import click.EmojiClickEvent;
import emoji.EmojiResources;
import emojigrid.EmojiGridAdapter;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.quadalio.DisplayRules;
import com.cyrofen.base.QfConstant;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.emoji.Emojicon;
import com.cyrofen.base.wedgit.NoScrollGridView;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class NewPublishEmojiPageFragment extends Fragment {
    public NoScrollGridView gridView;
    public List<Emojicon> emojis;
    /**
     * Optional receiver for taps. When it is null, taps are posted on the application bus instead.
     */
    public GetDataListener<Emojicon> listener;
    public View rootView;
    public EmojiGridAdapter adapter;

    public NewPublishEmojiPageFragment() {
    }

    /**
     * Fills the list at construction so the grid has data when onCreateView runs. Page and type
     * are not kept in fields or in the fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public NewPublishEmojiPageFragment(int page, int type) {
        loadEmojis(page, type);
    }

    @SuppressLint("ValidFragment")
    public NewPublishEmojiPageFragment(int page, int type, GetDataListener<Emojicon> listener) {
        this.listener = listener;
        loadEmojis(page, type);
    }

    /**
     * When QfConstant.MIUI_VERSION is above 1, the full list for the type is used and no delete
     * entry is added. Otherwise page p takes indices p*20 up to min((p+1)*20, size), so page 2 of
     * a 45-item list takes items 40 to 44. A delete entry is then appended, so a full page holds
     * 21 items, exactly three rows of seven.
     */
    private void loadEmojis(int page, int type) {
        emojis = new ArrayList<>();
        List<Emojicon> sortedList;
        if (QfConstant.MIUI_VERSION > 1) {
            sortedList = DisplayRules.getAllByType(type);
            // emojis then refers to the list DisplayRules returned, not to the fresh ArrayList
            // created above.
            emojis = sortedList;
        } else {
            sortedList = DisplayRules.getAllByType(type);
            int count = Math.min((page + 1) * 20, sortedList.size());
            for (int i = page * 20; i < count; i++) {
                emojis.add(sortedList.get(i));
            }
            // 添加删除按钮
            Emojicon emojicon = new Emojicon(EmojiResources.DELETE_ICON, 1, "delete:");
            // The delete entry is always the last item of a paged list, and a tap on it is
            // reported the same way as a tap on an emoji.
            emojicon.setDeleteIcon(true);
            emojis.add(emojicon);
        }
    }

    public GridView getGridView() {
        return gridView;
    }


    public int getScreenWidth() {
        // Must run while the fragment is attached, since the window manager is read through
        // getActivity().
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The grid is built in code without inflating a layout. emojis must already be filled by
        // one of the argument constructors.
        gridView = new NoScrollGridView(getActivity());
        gridView.setNumColumns(7);
        adapter = new EmojiGridAdapter(getActivity(), emojis, getScreenWidth());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // position indexes emojis directly, including the trailing delete entry.
                    listener.getData(emojis.get(position));
                } else {
                    EmojiClickEvent emojiClickEvent = new EmojiClickEvent(0);
                    emojiClickEvent.type = "type_emoji";
                    emojiClickEvent.parent = parent;
                    emojiClickEvent.list = emojis;
                    emojiClickEvent.position = position;
                    MyApplication.getBus().post(emojiClickEvent);
                }
            }
        });
        // Uses the transparent colour as the selector, so pressed cells show no highlight.
        gridView.setSelector(ContextCompat.getDrawable(ActivityUtils.getContext(), R.color.transparent));
        return gridView;
    }
}
