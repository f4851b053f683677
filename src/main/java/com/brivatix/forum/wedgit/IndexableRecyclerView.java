/*
 * Lays a RecyclerView over the whole frame and a 24dp CitySideBar along the end edge, and gives
 * the bar the letters A to Z and '#'. When a label is selected, the current adapter, if it
 * implements SectionIndexer, turns the letter into a row position and the list jumps there; with
 * any other adapter the bar does nothing. A scroll listener lets an attached SwipeRefreshLayout
 * work only at the top. buildContactsList uses no view state and flattens letter groups into one
 * list.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.brivatix.forum.entity.my.AllContactsEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contacts list with the letter bar on its right: touching a letter scrolls to the first contact
 * under it (the adapter is a SectionIndexer). buildContactsList flattens the server's letter groups
 * into one list of contacts, each with its letter.
 */
public class IndexableRecyclerView extends FrameLayout {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final CitySideBar sideBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    public IndexableRecyclerView(Context context) {
        this(context, null);
    }

    public IndexableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sideBar = new CitySideBar(context);
        sideBar.labels.addAll(Arrays.asList(LETTERS));
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(sideBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
        sideBar.onLabelTouchedListener = new CitySideBar.OnLabelTouchedListener() {
            @Override
            public void onLabelSelected(String label) {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter instanceof SectionIndexer) {
                    // The section passed is the letter's char code, not its index in the bar: 'A'
                    // gives 65 and '#' gives 35, so the adapter must map codes to positions.
                    int position = ((SectionIndexer) adapter).getPositionForSection(label.charAt(0));
                    // A negative position means there is no row for that letter, and the list
                    // stays put.
                    if (position >= 0) {
                        // Offset 0 puts that row at the list's top edge rather than just bringing
                        // it into view.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }

            @Override
            public void onTouchReleased() {
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (swipeRefreshLayout != null) {
                    // The first fully visible row is 0 at the top and -1 when no row is fully
                    // visible, as in an empty list; either value enables refresh. The state
                    // changes only on scroll callbacks, so it holds until the list moves or lays
                    // out again.
                    swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() <= 0);
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public CitySideBar getSideBar() {
        return sideBar;
    }

    /** Pull to refresh only works while the list is at its top. */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /** The contacts of all letter groups in order, each with its group's letter. */
    public List<AllContactsEntity> buildContactsList(ResultContactsEntity.ContactsDataEntity data) {
        List<AllContactsEntity> result = new ArrayList<>();
        // Null data, a null group or a group with a null list adds nothing. Example: groups A [x,
        // y] and B [z] give x/A, y/A, z/B.
        if (data == null || data.getList() == null) {
            return result;
        }
        for (ResultContactsEntity.ContactsDataEntity.ContactsEntity group : data.getList()) {
            if (group == null || group.getList() == null) {
                continue;
            }
            for (ContactsDetailEntity detail : group.getList()) {
                AllContactsEntity entity = new AllContactsEntity();
                entity.setContactsDetailEntity(detail);
                entity.setLetter(group.getLetter());
                result.add(entity);
            }
        }
        return result;
    }
}
