/*
 * Searches server users by name for the contact picker and hands the tapped one back through a
 * static listener rather than an activity result. The caller sets the listener with
 * setNetSelectResultListener and then starts the screen with navToActivity. init fills the box
 * with the given keyword and searches at once. search replaces users with the results each time.
 * The listener is cleared in onDestroy only when the screen is really finishing, so it survives a
 * configuration change.
 */
package com.brivatix.forum.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import api.FriendApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * Finds users on the server by name (friend-api/search-users) for the contact picker, starting
 * with the keyword it was given; the tapped user goes to the listener set with
 * setNetSelectResultListener and the screen closes. Extras tag and cursor_index are the picker's
 * own and are carried along.
 */
public class SelectNetContactsActivity extends BaseActivity {

    /** Told the user picked from the search. */
    public interface NetSelectResultListener {
        void onNetContactSelected(ContactsDetailEntity entity);
    }

    /**
     * The listener is static, so it is shared by every instance of this screen, and only one
     * picker caller can wait for a result at a time.
     */
    private static NetSelectResultListener resultListener;

    public EditText etSearch;
    public RecyclerView recyclerView;
    public final List<ContactsDetailEntity> users = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * All three values travel as extras. Only keyword is read back in init; tag and cursor_index
     * stay in the intent.
     */
    public static void navToActivity(Context context, String keyword, String tag, int cursorIndex) {
        Intent intent = new Intent(context, SelectNetContactsActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("tag", tag);
        intent.putExtra("cursor_index", cursorIndex);
        context.startActivity(intent);
    }

    public static void setNetSelectResultListener(NetSelectResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_net_contacts);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final ContactsDetailEntity user = users.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(user.getNickname());
                ImageLoader.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_avatar), user.getAvatar());
                // The listener hears about the pick before the screen closes. If no listener is
                // set, the tap just closes the screen.
                holder.itemView.setOnClickListener(v -> {
                    if (resultListener != null) {
                        resultListener.onNetContactSelected(user);
                    }
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        };
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
        // With a keyword the search starts immediately. Without one, the loading view is
        // dismissed, leaving the empty list and the search box.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            search();
        } else {
            mLoadingView.dismissLoadingView();
        }
    }

    public void search() {
        // A keyword that is blank after trimming does nothing, and whatever the loading view shows
        // stays.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        hideSoftKeyboard();
        mLoadingView.showLoading(false);
        // Only the first page of results is ever requested.
        ApiClient.getInstance().create(FriendApi.class).searchUsers(keyword, 1)
                .enqueue(new EntityCallback<BaseEntity<List<ContactsDetailEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<ContactsDetailEntity>> response) {
                        // Each search replaces the previous results. A null data field counts as
                        // no users and shows the empty view.
                        users.clear();
                        if (response.getData() != null) {
                            users.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                        if (users.isEmpty()) {
                            mLoadingView.showEmpty("没有找到相关用户", false);
                        } else {
                            mLoadingView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<ContactsDetailEntity>>> call, Throwable t, int code) {
                        mLoadingView.showFailed(false, code);
                        // A tap on the failure view searches again with whatever text is in the
                        // box at that moment.
                        mLoadingView.setOnFailedClickListener(v -> search());
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<ContactsDetailEntity>> response, int ret) {
                        // A non-success reply shows the server's text in the empty view.
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated screen keeps the listener; a real close drops it so that the caller isn't
        // held.
        if (isFinishing()) {
            resultListener = null;
        }
    }
}
