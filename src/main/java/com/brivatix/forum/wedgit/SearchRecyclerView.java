/*
 * Searches, in memory, the recent chats, contacts and groups the page supplies, and shows the
 * matches as a list of text rows. Every edit of the box, and every data setter, rebuilds the
 * matches from the current trimmed keyword. An empty keyword hides the list. The chosen list
 * belongs to the page: this view only draws it in a horizontal bar and marks matching rows with ✓.
 * Taps are sent to the page as Handler messages, and the page must call refreshChoose after
 * changing the chosen list.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.brivatix.forum.entity.chat.MyGroupEntity;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The search of a "choose chats / contacts" page: a search box over the page's recent chats,
 * contacts and groups, the matches below it, and (when several can be chosen) a bar of the chosen
 * ones. It tells the page through its handler: 3 a match was tapped (msg.obj the
 * ChatRecentlyEntity), 2 a chosen one was tapped in the bar to be taken out (msg.obj its uid),
 * 1000 the matches were scrolled (the keyboard can go). The page keeps the chosen list; it hands
 * it here (setChooseData) and says when it changed (refreshChoose).
 */
public class SearchRecyclerView extends LinearLayout {

    private final EditText searchEdit;
    private final HorizontalScrollView chosenScroll;
    private final LinearLayout chosenBar;
    private final RecyclerView resultList;
    private final ResultAdapter adapter = new ResultAdapter();

    /**
     * With no handler set, every message is dropped.
     */
    private Handler handler;
    /**
     * When false, neither the chosen bar nor the ✓ marks appear.
     */
    private boolean multiChoose;
    /** Uids already taken (e.g. members of the group): shown, but not choosable. */
    private List<String> originData;
    /**
     * Each source may be null and is then skipped by search.
     */
    private ResultContactsEntity.ContactsDataEntity chatData;
    private List<MyGroupEntity.MyGroupList.MyGroupData> groupData;
    private List<ChatRecentlyEntity> recentlyData;
    /**
     * Never null: setChooseData replaces null with an empty list.
     */
    private List<ChatRecentlyEntity> chosen = new ArrayList<>();

    public SearchRecyclerView(Context context) {
        this(context, null);
    }

    public SearchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(10);

        chosenScroll = new HorizontalScrollView(context);
        chosenScroll.setHorizontalScrollBarEnabled(false);
        chosenBar = new LinearLayout(context);
        chosenBar.setOrientation(HORIZONTAL);
        chosenBar.setPadding(pad, pad / 2, pad, pad / 2);
        chosenScroll.addView(chosenBar);
        // Hidden until refreshChoose finds multiChoose on and at least one chosen entry.
        chosenScroll.setVisibility(GONE);
        addView(chosenScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchEdit = new EditText(context);
        searchEdit.setHint("搜索");
        searchEdit.setSingleLine(true);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEdit.setPadding(pad, pad, pad, pad);
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        resultList = new RecyclerView(context);
        resultList.setLayoutManager(new LinearLayoutManager(context));
        resultList.setAdapter(adapter);
        resultList.setVisibility(GONE);
        // Zero height with weight 1 gives the list all the height below the bar and the box.
        addView(resultList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches again on every change. Input of only spaces trims to "" and hides the
                // list.
                search(s.toString().trim());
            }
        });
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires once when the user starts dragging. Flings and settling send nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    send(1000, null);
                }
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setMultiChoose(boolean multiChoose) {
        this.multiChoose = multiChoose;
        // Refreshes so the visibility of the bar and the ✓ marks follow the new mode.
        refreshChoose();
    }

    public void setOriginData(List<String> originData) {
        this.originData = originData;
        // Only rebinds the rows, to update the "added" marks; the matches are not recomputed.
        adapter.notifyDataSetChanged();
    }

    public void setChatData(ResultContactsEntity.ContactsDataEntity chatData) {
        this.chatData = chatData;
        // Runs the current keyword again, so the list reflects the new data at once.
        searchAgain();
    }

    public void setGroupData(List<MyGroupEntity.MyGroupList.MyGroupData> groupData) {
        this.groupData = groupData;
        searchAgain();
    }

    public void setRecentlyData(List<ChatRecentlyEntity> recentlyData) {
        this.recentlyData = recentlyData;
        searchAgain();
    }

    /** The page's chosen list (kept by reference: the page changes it, then calls refreshChoose). */
    public void setChooseData(List<ChatRecentlyEntity> chosen) {
        this.chosen = chosen == null ? new ArrayList<ChatRecentlyEntity>() : chosen;
        refreshChoose();
    }

    public void setSelectedData(List<ChatRecentlyEntity> chosen) {
        // Another name for setChooseData.
        setChooseData(chosen);
    }

    public void setSelectedList(List<ChatRecentlyEntity> chosen) {
        setChooseData(chosen);
    }

    /** The chosen list changed: the bar and the marks of the matches follow. */
    public void refreshChoose() {
        // The bar is rebuilt from scratch on every call, in the order of the chosen list.
        chosenBar.removeAllViews();
        for (final ChatRecentlyEntity entity : chosen) {
            TextView item = new TextView(getContext());
            // An empty nickname shows the uid instead.
            item.setText(TextUtils.isEmpty(entity.getNickname()) ? entity.getUid() : entity.getNickname());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setTextColor(Color.parseColor("#15BFFF"));
            item.setPadding(dp(6), dp(4), dp(6), dp(4));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This view does not remove the entry itself. The page is expected to remove
                    // it and then call refreshChoose.
                    send(2, entity.getUid());
                }
            });
            chosenBar.addView(item);
        }
        chosenScroll.setVisibility(multiChoose && !chosen.isEmpty() ? VISIBLE : GONE);
        // Rebinds the rows so their ✓ marks match the new chosen list.
        adapter.notifyDataSetChanged();
    }

    public void notifySelectionChanged() {
        refreshChoose();
    }

    public void notifySelectedChanged() {
        refreshChoose();
    }

    private void searchAgain() {
        search(searchEdit.getText().toString().trim());
    }

    /** Recent chats first, then contacts, then groups; each uid once. An empty keyword shows none. */
    private void search(String keyword) {
        List<ChatRecentlyEntity> matches = new ArrayList<>();
        if (!keyword.isEmpty()) {
            // Matching is a case-insensitive substring test: the key and each nickname are
            // lowercased with the default locale.
            String key = keyword.toLowerCase();
            Set<String> added = new HashSet<>();
            if (recentlyData != null) {
                for (ChatRecentlyEntity entity : recentlyData) {
                    addMatch(matches, added, entity, key);
                }
            }
            if (chatData != null) {
                if (chatData.getFixed() != null) {
                    for (ResultContactsEntity.ContactsDataEntity.FixedEntity fixed : chatData.getFixed()) {
                        // Fixed entries use target_val as their uid.
                        addMatch(matches, added, new ChatRecentlyEntity(fixed.getTarget_val(), fixed.getNickname(), fixed.getAvatar()), key);
                    }
                }
                if (chatData.getList() != null) {
                    for (ResultContactsEntity.ContactsDataEntity.ContactsEntity section : chatData.getList()) {
                        // Null sections, and sections with no list, are skipped.
                        if (section == null || section.getList() == null) {
                            continue;
                        }
                        for (ContactsDetailEntity user : section.getList()) {
                            addMatch(matches, added, new ChatRecentlyEntity(String.valueOf(user.getUser_id()), user.getNickname(), user.getAvatar()), key);
                        }
                    }
                }
            }
            if (groupData != null) {
                for (MyGroupEntity.MyGroupList.MyGroupData group : groupData) {
                    addMatch(matches, added, new ChatRecentlyEntity(group.getIm_group_id(), group.getName(), group.getCover(), 1), key);
                }
            }
        }
        // Replaced even when the keyword is empty, so the list is empty while it is hidden.
        adapter.items = matches;
        adapter.notifyDataSetChanged();
        resultList.setVisibility(keyword.isEmpty() ? GONE : VISIBLE);
    }

    private static void addMatch(List<ChatRecentlyEntity> matches, Set<String> added, ChatRecentlyEntity entity, String key) {
        // Entries with no uid or nickname are dropped, so later uid comparisons never see a null.
        if (entity == null || entity.getUid() == null || entity.getNickname() == null) {
            return;
        }
        // The prefix keeps groups and users apart, so uid "42" gives "u42" for a user and "g42"
        // for a group. Both can be listed, but a contact "u42" found after a recent chat "u42" is
        // skipped, because recent chats are searched first.
        String id = (entity.getGroup() != null && entity.getGroup() == 1 ? "g" : "u") + entity.getUid();
        // Matching is checked first, so a non-matching entry never reserves its id. For example,
        // "ABC" becomes "abc", which contains the key "b".
        if (entity.getNickname().toLowerCase().contains(key) && added.add(id)) {
            matches.add(entity);
        }
    }

    /**
     * Compares uid only, with a linear scan of the chosen list.
     */
    private boolean isChosen(ChatRecentlyEntity entity) {
        for (ChatRecentlyEntity c : chosen) {
            if (entity.getUid().equals(c.getUid())) {
                return true;
            }
        }
        return false;
    }

    private boolean isTaken(ChatRecentlyEntity entity) {
        // A uid found in originData marks the row as already added.
        return originData != null && originData.contains(entity.getUid());
    }

    private void send(int what, Object obj) {
        if (handler != null) {
            // Takes a pooled Message aimed at the handler and queues it, so the page handles it
            // later on the handler's thread.
            Message message = Message.obtain(handler, what, obj);
            handler.sendMessage(message);
        }
    }

    private int dp(int value) {
        // Rounds to nearest, unlike the truncating dp of the other views. 10dp at density 2.75 is
        // 27.5, which rounds to 28px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced as a whole by search, never changed in place.
         */
        List<ChatRecentlyEntity> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(Color.parseColor("#333333"));
            row.setPadding(dp(15), dp(12), dp(15), dp(12));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ChatRecentlyEntity entity = items.get(position);
            TextView row = (TextView) holder.itemView;
            final boolean taken = isTaken(entity);
            // Taken wins over chosen. A taken row reads "（已添加）" and never shows ✓.
            String mark = taken ? "（已添加）" : multiChoose && isChosen(entity) ? "  ✓" : "";
            row.setText(entity.getNickname() + mark);
            row.setAlpha(taken ? 0.4f : 1f);
            // Set on every bind because rows are recycled; the closure holds the entity now bound.
            // Taken rows are dimmed to 0.4 and ignore taps.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!taken) {
                        send(3, entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
