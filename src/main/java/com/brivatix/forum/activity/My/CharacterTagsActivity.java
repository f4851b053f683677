/*
 * Edits a local copy of the shared tag list, MyApplication.mTags, and writes it back only when the
 * server accepts it. init copies the non-empty names into tags. addTag and the item taps change
 * tags and redraw the three-column grid. save sends tags joined by commas, and on success it
 * rebuilds the shared list from tags and closes. Leaving without saving keeps the shared list
 * unchanged.
 */
package com.brivatix.forum.activity.My;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.TagsData;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The user's character tags (at most 10): add by name, remove by a tap, save through
 * user/saveTags. The saved tags become the shared list the profile editor shows (MyApplication.mTags).
 */
public class CharacterTagsActivity extends BaseActivity {

    /**
     * The limit addTag enforces before it adds a name.
     */
    public static final int MAX_TAGS = 10;

    /**
     * The working list of tag names. addTag keeps it free of duplicates, so each name appears only
     * once.
     */
    public final List<String> tags = new ArrayList<>();
    public EditText etTag;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_character_tags);
        setSlideBack();
        // Tags with an empty name are left out of the editable list, so saving drops them from the
        // shared list too.
        for (TagsData tag : MyApplication.mTags) {
            if (!TextUtils.isEmpty(tag.getName())) {
                tags.add(tag.getName());
            }
        }
        etTag = findViewById(R.id.et_tag);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_topic, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The click handler holds the name rather than the position. Since names are
                // unique, remove(name) takes out exactly the tapped tag.
                final String name = tags.get(position);
                ((TextView) holder.itemView).setText(name + " ×");
                holder.itemView.setOnClickListener(v -> {
                    tags.remove(name);
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return tags.size();
            }
        };
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_add).setOnClickListener(v -> addTag());
        findViewById(R.id.tv_right).setOnClickListener(v -> save());
    }

    public void addTag() {
        // Surrounding spaces are trimmed. An input that is blank after trimming is ignored and
        // stays in the box.
        String name = etTag.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The limit is checked before duplicates, so with 10 tags even a name already present gets
        // the limit toast.
        if (tags.size() >= MAX_TAGS) {
            Toast.makeText(mContext, "最多添加" + MAX_TAGS + "个标签", Toast.LENGTH_SHORT).show();
            return;
        }
        // A duplicate isn't added, but the box is still cleared, as it is after a real add.
        if (!tags.contains(name)) {
            tags.add(name);
            adapter.notifyDataSetChanged();
        }
        etTag.setText("");
    }

    public void save() {
        // The tags go as one comma-joined string. For example, ["a", "b"] becomes "a,b", and an
        // empty list becomes "".
        ApiClient.getInstance().create(UserService.class).saveTags(TextUtils.join(",", tags))
                .enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> response) {
                        // The shared list is rebuilt from names only, as new TagsData objects with
                        // just the name set, and it replaces the old contents in place.
                        List<TagsData> saved = new ArrayList<>();
                        for (String name : tags) {
                            TagsData tag = new TagsData();
                            tag.setName(name);
                            saved.add(tag);
                        }
                        MyApplication.mTags.clear();
                        MyApplication.mTags.addAll(saved);
                        Toast.makeText(mContext, "标签已保存", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    // After a network failure the screen stays open with the user's edits, so save
                    // can be tapped again.
                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> response, int ret) {
                        // A non-success reply shows the server's text and keeps the screen open.
                        Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
