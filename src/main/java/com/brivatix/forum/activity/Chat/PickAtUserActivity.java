/*
 * Lets the user pick one member of a group chat to mention. The members arrive already grouped by
 * initial letter and are handed to PickAtUserAdapter as those sections. The adapter's search row
 * calls showSearch, whose dialog passes the typed text to filter. filter builds a reduced copy of
 * the sections and never changes the loaded list, so clearing the search restores everything.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.PickAtUserAdapter;
import com.brivatix.forum.entity.chat.GroupSelectContactsEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import api.FriendApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * Picks a member of the group chat (extra groupId) to mention with @: the members by letter
 * (friend-api/get-group-members); PickAtUserAdapter returns the tapped one as the result extra
 * "entity". The search row filters the members by name.
 */
public class PickAtUserActivity extends BaseActivity {

    public int groupId;
    public ListView listView;
    public PickAtUserAdapter adapter;
    /**
     * The unfiltered sections as loaded; filter reads from it and the adapter receives either it
     * or a filtered copy.
     */
    public final List<GroupSelectContactsEntity.ContactsEntity> members = new ArrayList<>();

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_at_user);
        setSlideBack();
        // groupId may arrive as a String or an int extra. A non-empty string is parsed ("42" gives
        // 42); an empty or unparsable string falls back to the int extra, defaulting to 0.
        String group = getIntent().getStringExtra("groupId");
        try {
            groupId = TextUtils.isEmpty(group) ? getIntent().getIntExtra("groupId", 0) : Integer.parseInt(group);
        } catch (Exception e) {
            groupId = getIntent().getIntExtra("groupId", 0);
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        listView = findViewById(R.id.listView);
        adapter = new PickAtUserAdapter(this);
        // The search row inside the adapter calls back here to open the search dialog.
        adapter.searchListener = this::showSearch;
        listView.setAdapter(adapter);
        mLoadingView.showLoading(false);
        loadMembers();
    }

    public void loadMembers() {
        ApiClient.getInstance().create(FriendApi.class).getGroupMembers(groupId)
                .enqueue(new EntityCallback<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>> response) {
                        mLoadingView.dismissLoadingView();
                        members.clear();
                        if (response.getData() != null) {
                            // The sections are stored as returned, without flattening, because the
                            // adapter shows them under their letters.
                            members.addAll(response.getData());
                        }
                        // Always the full list after a load, whatever search was active before.
                        adapter.setContacts(members);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> call, Throwable t, int code) {
                        mLoadingView.showFailed(false, code);
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadMembers();
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>> response, int ret) {
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** A box for a name; the list then shows only the members whose name holds it. */
    public void showSearch() {
        final EditText editText = new EditText(this);
        editText.setHint("搜索");
        new AlertDialog.Builder(this)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("搜索", (dialog, which) -> filter(editText.getText().toString().trim()))
                .show();
    }

    /**
     * An empty key restores the full list. Otherwise, in each section, the contacts whose nickname
     * contains the key (case-sensitive, via String.contains) go into a new section with the same
     * letter, and sections with no hits are dropped. For example, the key "明" on section "L"
     * holding 李明 and 李华 yields a copy of "L" with only 李明.
     */
    public void filter(String key) {
        if (TextUtils.isEmpty(key)) {
            adapter.setContacts(members);
            return;
        }
        List<GroupSelectContactsEntity.ContactsEntity> result = new ArrayList<>();
        for (GroupSelectContactsEntity.ContactsEntity section : members) {
            if (section.getList() == null) {
                continue;
            }
            List<ContactsDetailEntity> hits = new ArrayList<>();
            for (ContactsDetailEntity contact : section.getList()) {
                if (contact.getNickname() != null && contact.getNickname().contains(key)) {
                    hits.add(contact);
                }
            }
            if (!hits.isEmpty()) {
                GroupSelectContactsEntity.ContactsEntity copy = new GroupSelectContactsEntity.ContactsEntity();
                copy.setLetter(section.getLetter());
                copy.setList(hits);
                result.add(copy);
            }
        }
        adapter.setContacts(result);
    }
}
