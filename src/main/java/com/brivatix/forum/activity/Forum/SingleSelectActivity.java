package com.brivatix.forum.activity.Forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.forum.MultiLevelEntity;
import com.cyrofen.base.entity.forum.SortTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one option of a classify field of the publish form (extra SINGLE_SELECT: the field). The
 * choice goes back as a ForumPublishEvent "single_select" with the field's kindid, the option's
 * name and id, and the screen closes.
 */
public class SingleSelectActivity extends BaseActivity {

    public SortTypeEntity.DataBean sortData;
    public final List<MultiLevelEntity> options = new ArrayList<>();

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_select);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.srf_refresh).setEnabled(false);
        sortData = (SortTypeEntity.DataBean) getIntent().getSerializableExtra(ForumPublishActivity.SINGLE_SELECT);
        if (sortData == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(sortData.getName())) {
            ((TextView) findViewById(R.id.tv_title)).setText(sortData.getName());
        }
        if (sortData.getSelect() != null) {
            options.addAll(sortData.getSelect());
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_topic, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final MultiLevelEntity option = options.get(position);
                ((TextView) holder.itemView).setText(option.getContent());
                holder.itemView.setOnClickListener(v -> choose(option));
            }

            @Override
            public int getItemCount() {
                return options.size();
            }
        });
    }

    public void choose(MultiLevelEntity option) {
        events.ForumPublishEvent event = new events.ForumPublishEvent(0);
        event.type = "single_select";
        event.kindId = sortData.getKindid();
        event.selectName = option.getContent();
        event.selectId = option.getOptionid();
        event.dataBean = sortData;
        MyApplication.getBus().post(event);
        finish();
    }
}
