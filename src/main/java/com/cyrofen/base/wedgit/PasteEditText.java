/*
 * Mentions are kept as a list of entity objects alongside the text. setObject inserts a mention's
 * "@name " at the cursor and appends the entity. A text watcher then checks after every edit that
 * each remembered entity's "@name" still occurs, and drops and reports those that do not. Names
 * and ids are read by turning an entity into JSON and taking the first filled field from a fixed
 * key list, so any bean or map works. getAtUidList turns the surviving entities into distinct ids,
 * and paste is redirected so the clipboard's text replaces the selection without its styling.
 */
package com.cyrofen.base.wedgit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The text box of publishing and replies: text pasted into it comes in as plain text, and it
 * keeps the users @-mentioned (setObject inserts "@name " and remembers the user). A mention
 * whose "@name " is edited away is forgotten (OndeleteObjectListener hears it); emptying the box
 * forgets all (OnClearObjectListener). A mention object is any entity with a name (nickname,
 * name, username) and an id (userId, user_id, uid).
 */
public class PasteEditText extends AppCompatEditText {

    public interface OnClearObjectListener {
        void onClear();
    }

    public interface OndeleteObjectListener {
        void OnDelete(String content, int index);
    }

    /**
     * The remembered mention entities in insertion order; duplicates are allowed, and getObjects
     * hands out this list itself, so changes made by callers affect what the watcher checks.
     */
    private final List<Object> mRObjectsList = new ArrayList<>();
    private OnClearObjectListener onClearObjectListener;
    private OndeleteObjectListener ondeleteObjectListener;

    public PasteEditText(Context context) {
        this(context, null);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setObject's own insert; that insert happens
                // before the entity is added, so the new mention is not yet checked against the
                // text.
                dropRemovedMentions(s.toString());
            }
        });
    }

    public void setOnClearObjectListener(OnClearObjectListener listener) {
        this.onClearObjectListener = listener;
    }

    public void setOndeleteObjectListener(OndeleteObjectListener listener) {
        this.ondeleteObjectListener = listener;
    }

    // ---- mentions

    private static JSONObject fields(Object o) {
        Object json = JSON.toJSON(o);
        // A value that does not serialize to a JSON object gives an empty object, so the name
        // lookup yields "" and the id lookup null.
        return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
    }

    private static String nameOf(Object o) {
        JSONObject f = fields(o);
        // The first non-empty field wins; e.g. {nickname:"", name:"Ann"} gives "Ann". With none
        // set the name is "" and the mention is just "@ ".
        for (String key : new String[]{"nickname", "name", "username", "userName", "nickName"}) {
            if (!TextUtils.isEmpty(f.getString(key))) {
                return f.getString(key);
            }
        }
        return "";
    }

    private static Integer idOf(Object o) {
        JSONObject f = fields(o);
        // "id" is tried last, after the user-specific keys; the first non-null number wins.
        for (String key : new String[]{"userId", "user_id", "uid", "id"}) {
            Integer id = f.getInteger(key);
            if (id != null) {
                return id;
            }
        }
        return null;
    }

    private static String mention(Object o) {
        return "@" + nameOf(o) + " ";
    }

    /** Inserts "@name " at the cursor and remembers the mentioned user. */
    public void setObject(Object mentionObject) {
        if (mentionObject == null) {
            return;
        }
        Editable text = getEditableText();
        // Without a cursor getSelectionStart is -1, so the mention goes at the start.
        int at = Math.max(0, getSelectionStart());
        text.insert(at, mention(mentionObject));
        mRObjectsList.add(mentionObject);
        // The cursor is placed just after the trailing space, clamped to the text length.
        setSelection(Math.min(text.length(), at + mention(mentionObject).length()));
    }

    public void addAt(Object mentionObject) {
        setObject(mentionObject);
    }

    /** Forgets a mention (its text stays). */
    public void removeObject(Object mentionObject) {
        mRObjectsList.remove(mentionObject);
    }

    /** Replaces the remembered mention of the same user. */
    public void updateObject(Object mentionObject) {
        // Entities are matched by id; an entity without an id never matches and is appended.
        Integer id = idOf(mentionObject);
        for (int i = 0; i < mRObjectsList.size(); i++) {
            if (id != null && id.equals(idOf(mRObjectsList.get(i)))) {
                mRObjectsList.set(i, mentionObject);
                return;
            }
        }
        mRObjectsList.add(mentionObject);
    }

    public List<Object> getObjects() {
        return mRObjectsList;
    }

    public List<Object> getmRObjectsList() {
        return mRObjectsList;
    }

    /** The ids of the users still mentioned. */
    public List<Integer> getAtUidList() {
        List<Integer> ids = new ArrayList<>();
        for (Object o : mRObjectsList) {
            Integer id = idOf(o);
            // Each id appears once, in order of first mention; entities without an id are skipped.
            if (id != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The text as written. */
    public String getAbbContent() {
        return getText() == null ? "" : getText().toString();
    }

    private void dropRemovedMentions(String text) {
        if (mRObjectsList == null) {
            return;
        }
        // Emptying the box clears all mentions, and the clear listener is told only if there were
        // any.
        if (text.isEmpty()) {
            if (!mRObjectsList.isEmpty()) {
                mRObjectsList.clear();
                if (onClearObjectListener != null) {
                    onClearObjectListener.onClear();
                }
            }
            return;
        }
        // Walks backward so removing an entry does not shift the ones still to be checked; the
        // index passed to OnDelete is the entry's position before removal.
        for (int i = mRObjectsList.size() - 1; i >= 0; i--) {
            // The trailing space is trimmed off, so deleting only that space keeps the mention;
            // e.g. "@Ann " edited to "@An" no longer contains "@Ann", so the entity is dropped and
            // OnDelete gets "Ann". Two entities with the same name both survive while one "@Ann"
            // remains.
            String m = mention(mRObjectsList.get(i)).trim();
            if (!text.contains(m)) {
                mRObjectsList.remove(i);
                if (ondeleteObjectListener != null) {
                    ondeleteObjectListener.OnDelete(m.substring(1), i);
                }
            }
        }
    }

    // ---- paste as plain text

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // coerceToText turns any clip item (text, URI or intent) into text, and toString
                // removes its spans, so no styling is pasted.
                CharSequence plain = clip.getItemAt(0).coerceToText(getContext()).toString();
                int start = Math.max(0, getSelectionStart());
                // A missing selection (-1) becomes 0 and end is kept at least start; replacing the
                // selection also triggers the watcher, so mentions inside it are dropped.
                int end = Math.max(start, getSelectionEnd());
                getEditableText().replace(start, end, plain);
                return true;
            }
        }
        // Other menu items and an empty clipboard go to the default handling.
        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
