/*
 * Shows the blocks of a post in a RecyclerView, with an optional header view at position 0 that
 * shifts every item index by getHeaderCount(). Items of entity type 7 get a TextHolder, an
 * editable field over a four-column picture grid fed by AddImageAdapter; every other item gets an
 * OtherHolder with a title, a summary line and a delete control. Typing in a field writes the text
 * straight back into its bound ForumItemEntity, so the shared items list is the post being edited.
 * Each field records itself in focusedEdit on gaining focus, and insertText and addEmojicon write
 * into whatever editTarget resolves from it.
 */
package com.brivatix.forum.newforum.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.activity.AddVotingActivity;
import com.brivatix.forum.newforum.callback.ChooseImageTouchCallback;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.emoji.Emojicon;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;
import com.cyrofen.base.entity.pai.InfoFlowTopicEntity;
import com.cyrofen.base.util.SpanLinkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The blocks of a post being written, under a header (title, types): a text block (type 7) is a
 * text field with its pictures; a vote (type 3), goods (type 4) or other block shows its summary
 * and can be removed (a vote is edited by a tap). Topics, mentions and emoji go into the text
 * field that had the focus last, at its cursor.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three values getItemViewType returns; TYPE_TEXT also equals the entity type of a text
     * block, so items of type 7 map to it and every other entity type maps to TYPE_OTHER.
     */
    public static final int TYPE_HEADER = 1000;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_OTHER = 1001;

    /**
     * Held by reference, not copied: deletes and vote edits made here change the caller's list,
     * and indexes into it are adapter positions minus getHeaderCount().
     */
    private final List<ForumItemEntity> items;
    private final RecyclerView recyclerView;
    private final Context context;
    private View headerView;
    /**
     * Can still point at a field that has scrolled off or been recycled, which is why editTarget
     * checks that it is attached before using it.
     */
    private EditText focusedEdit;

    public ForumPublishAdapter(List<ForumItemEntity> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        // A full refresh, because adding the header shifts every existing item position down by
        // one.
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public void addTopic(InfoFlowTopicEntity topic) {
        if (topic != null) {
            // Wraps the title in a hash on both sides, e.g. title "abc" becomes "#abc#", inserted
            // at the cursor; a null topic does nothing.
            insertText("#" + topic.getTitle() + "#");
        }
    }

    public void addAtPerson(ContactsDetailEntity person) {
        if (person != null) {
            // The trailing space ends the mention, e.g. nickname "li" inserts "@li ".
            insertText("@" + person.getNickname() + " ");
        }
    }

    public void addEmojicon(Emojicon emojicon) {
        EditText edit = editTarget();
        if (edit == null || emojicon == null) {
            return;
        }
        if (emojicon.isDeleteIcon()) {
            // A down and up DEL key pair makes the field delete as a backspace key would, removing
            // the character before the cursor or the selected text.
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            insertText(emojicon.getEmojiStr());
        }
    }

    /** The text field that had the focus last, else the first one shown. */
    private EditText editTarget() {
        // A remembered field that is detached from the window is skipped; the fallback is the
        // first laid-out child holding et_content, in child order, and null when no text block is
        // on screen, so callers drop the insert.
        if (focusedEdit != null && focusedEdit.isAttachedToWindow()) {
            return focusedEdit;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View edit = recyclerView.getChildAt(i).findViewById(R.id.et_content);
            if (edit instanceof EditText) {
                return (EditText) edit;
            }
        }
        return null;
    }

    private void insertText(String text) {
        EditText edit = editTarget();
        if (edit == null) {
            return;
        }
        // getSelectionStart gives -1 when the field has no cursor; clamping to 0 puts the text at
        // the start instead of failing. Inserting through the Editable fires TextHolder's watcher,
        // so the entity gets the new text, and requestFocus makes this field focusedEdit.
        int start = Math.max(edit.getSelectionStart(), 0);
        edit.getText().insert(start, text);
        edit.requestFocus();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and position 3 reads items[2]; without one,
        // positions map straight to items.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return items.get(position - getHeaderCount()).getType() == TYPE_TEXT ? TYPE_TEXT : TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return items.size() + getHeaderCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The one header view is reused for every header holder, so it is taken out of any
            // previous parent first; adding a view that already has a parent throws
            // IllegalStateException. TYPE_HEADER is only produced when headerView is set.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // RecyclerView needs its own LayoutParams type on a child; this makes the header full
            // width and as tall as its content.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TEXT) {
            return new TextHolder(inflater.inflate(R.layout.item_forum_publish_text, parent, false));
        }
        return new OtherHolder(inflater.inflate(R.layout.item_forum_publish_other, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder is neither class, so nothing is bound for it.
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(items.get(position - getHeaderCount()));
        } else if (holder instanceof OtherHolder) {
            ((OtherHolder) holder).bind(items.get(position - getHeaderCount()));
        }
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        final EditText content;
        final RecyclerView images;
        ForumItemEntity entity;

        TextHolder(View view) {
            super(view);
            content = view.findViewById(R.id.et_content);
            images = view.findViewById(R.id.rv_images);
            images.setLayoutManager(new GridLayoutManager(context, 4));
            // Remembers this field as the insert target whenever it gains focus.
            content.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    focusedEdit = content;
                }
            });
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // entity is null while bind sets new text, so that programmatic setText does
                    // not copy the new item's text into the old item. Both fields get the raw
                    // typed text.
                    if (entity != null) {
                        entity.content = s.toString();
                        entity.contentWithOutHtml = s.toString();
                    }
                }
            });
        }

        void bind(ForumItemEntity item) {
            // Cleared before setText so the watcher skips this change; the new item is attached
            // only afterwards.
            entity = null;
            // Emoji are drawn at 1.2 times the text size; a null content shows as empty.
            content.setText(SpanLinkUtil.parseEmoji(context, item.content == null ? "" : item.content, (int) (content.getTextSize() * 1.2f)));
            entity = item;
            // AddImageAdapter gets a live list to add pictures to even for a block that had none.
            if (item.attaches == null) {
                item.attaches = new ArrayList<>();
            }
            AddImageAdapter imageAdapter = new AddImageAdapter(context, item.attaches, item);
            images.setAdapter(imageAdapter);
            // The tag holds the ItemTouchHelper from the previous bind; detaching it first keeps a
            // single drag helper on a rebound grid.
            if (images.getTag() instanceof ItemTouchHelper) {
                ((ItemTouchHelper) images.getTag()).attachToRecyclerView(null);
            }
            ItemTouchHelper helper = new ItemTouchHelper(new ChooseImageTouchCallback(imageAdapter));
            helper.attachToRecyclerView(images);
            images.setTag(helper);
        }
    }

    public class OtherHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final View delete;

        OtherHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            content = view.findViewById(R.id.tv_content);
            delete = view.findViewById(R.id.iv_delete);
        }

        void bind(final ForumItemEntity item) {
            switch (item.getType()) {
                case 3:
                    title.setText("投票：" + (item.getTitle() == null ? "" : item.getTitle()));
                    content.setText((item.getOptions() == null ? 0 : item.getOptions().size()) + "个选项");
                    // The item is looked up again in the callback because drags or deletes may
                    // have moved it since bind; a null result removes the block, any other
                    // replaces it, and an item no longer in the list is ignored.
                    itemView.setOnClickListener(v -> AddVotingActivity.navToActivity(context, true, true, item, data -> {
                        int index = items.indexOf(item);
                        if (index < 0) {
                            return;
                        }
                        if (data == null) {
                            items.remove(index);
                        } else {
                            items.set(index, data);
                        }
                        notifyDataSetChanged();
                    }));
                    break;
                case 4:
                    title.setText("商品：" + (item.getTitle() == null ? "" : item.getTitle()));
                    content.setText(item.getPrice());
                    itemView.setOnClickListener(null);
                    break;
                default:
                    title.setText(item.getTitle() != null ? item.getTitle() : item.content);
                    content.setText(item.getUrl());
                    itemView.setOnClickListener(null);
                    break;
            }
            delete.setOnClickListener(v -> {
                // Uses the item's current index rather than the holder's bound position, then
                // offsets by the header when telling the adapter.
                int index = items.indexOf(item);
                if (index >= 0) {
                    items.remove(index);
                    notifyItemRemoved(index + getHeaderCount());
                }
            });
        }
    }
}
