/*
 * Loads the hot topics (again on pull-to-refresh) and rebuilds the shown names from them whenever
 * the search text changes or a load ends. filter strips '#' and outer spaces from the typed text
 * and puts it first when no hot topic has exactly that name, then lists the hot topics that
 * contain it. choose wraps the picked name as "#name#" and either passes it to the static listener
 * that navToActivity set, clearing that listener on use, or sets it as the activity result; the
 * activity then finishes. The static listener is also cleared when the activity is destroyed for
 * good.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.pai.InfoFlowTopicEntity;
import com.cyrofen.base.entity.pai.TopicEntity;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;

/**
 * Picks a topic for a post: the hot topics (pai/getHotTopic), filtered by what is typed; a typed
 * name that is not among them is offered as a new topic. The choice goes back as "#name#", to the
 * listener of navToActivity or, for startActivityForResult, in the result extra "".
 */
public class Pai_Publish_ChooseTopicActivity extends BaseActivity {

    /**
     * Static because a callback cannot travel inside an Intent. It is set before launch and
     * cleared in choose and in onDestroy, so a later launch without a listener uses the result
     * path.
     */
    private static GetDataListener<InfoFlowTopicEntity> topicListener;

    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_searchornewtopic)
    EditText et_searchornewtopic;
    @BindView(R.id.imv_clear)
    ImageView imv_clear;

    /**
     * The last hot topics that loaded. Only a successful load replaces them; a failure keeps the
     * previous list.
     */
    public final List<TopicEntity.DataEntity> hotTopics = new ArrayList<>();
    /**
     * The names now listed, with a possible new typed name at index 0.
     */
    public final List<String> shown = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * A second call before the screen opens replaces the earlier listener.
     */
    public static void navToActivity(Context context, GetDataListener<InfoFlowTopicEntity> listener) {
        topicListener = listener;
        context.startActivity(new Intent(context, Pai_Publish_ChooseTopicActivity.class));
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_publish_choose_topic);
        ButterKnife.bind(this);
        tv_cancle.setText("取消");
        et_searchornewtopic.setHint("搜索或新建话题");
        tv_cancle.setOnClickListener(v -> finish());
        imv_clear.setOnClickListener(v -> et_searchornewtopic.setText(""));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_topic, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final String name = shown.get(position);
                // Uses the same test that filter used to put a typed name at index 0, so a hot
                // topic in the first row is never labelled new.
                boolean isNew = position == 0 && isNewTopic(name);
                ((TextView) holder.itemView).setText(isNew ? "新话题 #" + name + "#" : "#" + name + "#");
                holder.itemView.setOnClickListener(v -> choose(name));
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        };
        recyclerView.setAdapter(adapter);
        et_searchornewtopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        swiperefreshlayout.setOnRefreshListener(this::loadTopics);
        mLoadingView.showLoading(false);
        loadTopics();
    }

    /**
     * Matches names exactly, so typing "旅" while "旅行" is hot still offers "旅" as a new topic. Null
     * hot names never match.
     */
    private boolean isNewTopic(String name) {
        for (TopicEntity.DataEntity topic : hotTopics) {
            if (name.equals(topic.getName())) {
                return false;
            }
        }
        return true;
    }

    public void filter() {
        // For example, " #旅行# " becomes "旅行", so a name typed with its markers is found among the
        // hot topics.
        String key = et_searchornewtopic.getText().toString().trim().replace("#", "");
        shown.clear();
        // An empty key adds no new entry and lets every hot topic through the loop below.
        if (!TextUtils.isEmpty(key) && isNewTopic(key)) {
            shown.add(key);
        }
        for (TopicEntity.DataEntity topic : hotTopics) {
            // contains is a plain case-sensitive substring match; hot topics with a null name are
            // left out.
            if (topic.getName() != null && (TextUtils.isEmpty(key) || topic.getName().contains(key))) {
                shown.add(topic.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void loadTopics() {
        ApiClient.getInstance().create(PaiService.class).getHotTopic()
                .enqueue(new EntityCallback<BaseEntity<List<TopicEntity.DataEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<TopicEntity.DataEntity>> response) {
                        mLoadingView.dismissLoadingView();
                        // A success with null data leaves no hot topics, so only a typed name can
                        // be listed.
                        hotTopics.clear();
                        if (response.getData() != null) {
                            hotTopics.addAll(response.getData());
                        }
                        filter();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<TopicEntity.DataEntity>>> call, Throwable t, int code) {
                        // On failure the list is still rebuilt, from the previous hot topics and
                        // the typed text, so a new topic can still be chosen.
                        mLoadingView.dismissLoadingView();
                        filter();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<TopicEntity.DataEntity>> response, int ret) {
                        mLoadingView.dismissLoadingView();
                        filter();
                    }

                    @Override
                    public void onAfter() {
                        // Runs after each outcome handled here, so the refresh spinner always
                        // stops.
                        swiperefreshlayout.setRefreshing(false);
                    }
                });
    }

    public void choose(String name) {
        String topic = "#" + name + "#";
        if (topicListener != null) {
            InfoFlowTopicEntity entity = new InfoFlowTopicEntity();
            entity.setTitle(topic);
            entity.setDirect("");
            // The field is cleared before the callback runs, so the listener is used only once
            // even if choose is reached again.
            GetDataListener<InfoFlowTopicEntity> listener = topicListener;
            topicListener = null;
            listener.getData(entity);
        } else {
            // Path used when no listener was set, as for startActivityForResult.
            Intent data = new Intent();
            data.putExtra("", topic);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates a final close from a configuration-change destroy, in which the
        // listener must survive for the recreated activity.
        if (isFinishing()) {
            topicListener = null;
        }
    }
}
