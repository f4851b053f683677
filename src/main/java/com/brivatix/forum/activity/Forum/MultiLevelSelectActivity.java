/*
 * Lets the user walk down a tree of options one level at a time and posts the chosen path as a bus
 * event when a leaf is picked. Tapping an item snapshots the current list into levelHistory under
 * the new level and records the item's name and id. It then either shows the item's children or,
 * for a leaf, joins the path and finishes. System back restores the previous snapshot and drops
 * the names found in it. For that reason level, levelHistory, selectedContents and selectedIds
 * must change together.
 */
package com.brivatix.forum.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.adapter.MultiLevelSelectAdapter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.forum.MultiLevelEntity;
import com.cyrofen.base.entity.forum.SortTypeEntity;


import java.util.ArrayList;
import java.util.List;

/**
 * 下拉的多级选择
 */
public class MultiLevelSelectActivity extends BaseActivity {

    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_select_content)
    RecyclerView rv_select_content;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;    //标题
    @BindView(R.id.tv_forum_commit)
    TextView tv_forum_commit;     //完成

    public MultiLevelSelectAdapter adapter;
    public List<MultiLevelEntity> entities; //下拉实体
    /**
     * Maps a level number to a copy of the list shown just before the tap that reached that level,
     * with keys starting at 1.
     */
    public SparseArray<List<MultiLevelEntity>> levelHistory;
    /**
     * Depth of the list on screen, 0 for the top options taken from the intent.
     */
    public int level;
    public int kindId = -1;     //分类的id
    public List<String> selectedContents; //已选选项的名字
    public List<String> selectedIds;   //已选的选项的id
    public SortTypeEntity.DataBean sortData;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_select);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        // The commit button is hidden because a leaf tap itself completes the selection.
        tv_forum_commit.setVisibility(View.GONE);
        publish_forum_title.setText(getResources().getString(R.string.publish_select));
        // Selection state is reset on every init, and nothing is restored from savedInstanceState.
        level = 0;
        levelHistory = new SparseArray<>();
        selectedContents = new ArrayList<>();
        selectedIds = new ArrayList<>();
        setupViews();
    }

    @Override
    public void onBackPressed() {
        backOneLevel();
    }

    /**
     * At level 0 this closes the screen. Deeper, it shows the snapshot stored for the current
     * level and decrements level, and if no snapshot exists it does nothing.
     */
    public final void backOneLevel() {
        if (level >= 1) {
            List<MultiLevelEntity> tempCompare = levelHistory.get(level);
            if (tempCompare != null && tempCompare.size() > 0) {
                level--;
                entities.clear();
                entities.addAll(tempCompare);
                adapter.notifyDataSetChanged();
                List<String> temp = new ArrayList<>(); //移除集合
                // Removes every selected name that appears in the restored list, which is the name
                // picked at that level: for path A, B at level 2, B is removed and A stays.
                for (int i = 0; i < selectedContents.size(); i++) {
                    String selectName = selectedContents.get(i);
                    for (int j = 0; j < tempCompare.size(); j++) {
                        if (selectName.equals(tempCompare.get(j).getContent())) {
                            temp.add(selectName);
                        }
                    }
                }
                selectedContents.removeAll(temp);
                // keep the ids in step with the remaining selected names
                while (selectedIds.size() > selectedContents.size()) {
                    selectedIds.remove(selectedIds.size() - 1);
                }
            }
        } else {
            finish();
        }
    }

    private void setupViews() {
        //返回
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This close control finishes at once, unlike system back, which climbs one level
                // first.
                finish();
            }
        });
        entities = new ArrayList<>();
        Intent intent = getIntent();
        // The option tree arrives as the serializable MU_LEV_SELECT extra, and its select list
        // seeds level 0.
        sortData = (SortTypeEntity.DataBean) intent.getSerializableExtra("MU_LEV_SELECT");
        if (sortData != null) {
            List<MultiLevelEntity> select = sortData.getSelect();
            if (select != null && select.size() > 0) {
                entities.addAll(select);
            }
        }
        kindId = sortData.getKindid();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_select_content.setLayoutManager(manager);
        adapter = new MultiLevelSelectAdapter(this, entities);
        rv_select_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiLevelSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the list now shown, which holds the current level's options.
                MultiLevelEntity choice = entities.get(position);
                // 创建一个新的List<MultiLevelEntity>来保存当前levelEntities  (切记不能简单拷贝引用)
                List<MultiLevelEntity> tempCompare = new ArrayList<>();
                for (int i = 0; i < entities.size(); i++) {
                    MultiLevelEntity temp = entities.get(i);
                    MultiLevelEntity newItem = new MultiLevelEntity();
                    newItem.setSelect(temp.isSelect());
                    newItem.setContent(temp.getContent());
                    newItem.setFoptionid(temp.getFoptionid());
                    newItem.setOptionid(temp.getOptionid());
                    newItem.setChildren(temp.getChildren());
                    tempCompare.add(newItem);
                }
                // level and history advance even for a leaf, just before the screen finishes.
                level++;
                levelHistory.put(level, tempCompare);
                selectedIds.add(String.valueOf(choice.getOptionid()));
                selectedContents.add(choice.getContent());

                // A non-empty child list means another level: its items replace the current ones
                // and the screen waits for the next tap.
                if (choice.getChildren() != null && choice.getChildren().size() > 0) {
                    entities.clear();
                    entities.addAll(choice.getChildren());
                    adapter.notifyDataSetChanged();
                } else {
                    // A leaf ends the walk: names are joined with single spaces and only the last
                    // id is sent, so names City, District with ids 3, 17 give selectName City
                    // District and selectId 17.
                    events.ForumPublishEvent busEvent = new events.ForumPublishEvent(0);
                    busEvent.type = "mu_lev_select";
                    String todaySort = "";
                    String optionId = "";
                    for (int i = 0; i < selectedContents.size(); i++) {
                        if (i == selectedContents.size() - 1) {
                            todaySort += selectedContents.get(i);
                            optionId = (selectedIds.get(i));
                        } else {
                            todaySort += (selectedContents.get(i)) + " ";
                        }
                    }
                    busEvent.selectName = todaySort;
                    busEvent.selectId = optionId;
                    busEvent.kindId = kindId;
                    busEvent.dataBean = sortData;
                    // Subscribers tell this result apart by the "mu_lev_select" type.
                    MyApplication.getBus().post(busEvent);
                    finish();
                }
            }
        });
    }
}
