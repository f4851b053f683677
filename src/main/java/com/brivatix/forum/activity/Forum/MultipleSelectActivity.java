/*
 * Shows the options of one sort field as a checklist, with maxChoice handed to the adapter, and
 * posts the checked names and ids as a bus event when publish is tapped. Options whose names
 * appear in the SELECTED extra start checked. The publish button is enabled or dimmed as mu_select
 * bus events arrive. The activity registers on the bus in init and unregisters in onDestroy, so
 * onEvent only runs while it is alive.
 */
package com.brivatix.forum.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.adapter.MultipleSelectAdapter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.forum.MultiLevelEntity;
import com.cyrofen.base.entity.forum.SortTypeEntity;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

import event.BusEvent;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelectActivity extends BaseActivity {
    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    public List<MultiLevelEntity> entities; //下拉实体
    public int kindId = -1;     //分类的id
    public MultipleSelectAdapter adapter;
    public ArrayList<String> selectedContents;
    public SortTypeEntity.DataBean sortData;   //分类的集合
    public int maxChoice;  //最大的选择

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multiple_select);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        MyApplication.getBus().register(this);
        // The button starts dimmed, at alpha 120 of 255 on its current text colours.
        tv_forum_publish.setTextColor(tv_forum_publish.getTextColors().withAlpha(120));
        entities = new ArrayList<>();
        Intent intent = getIntent();
        sortData = (SortTypeEntity.DataBean) intent.getSerializableExtra("MU_SELECT");
        selectedContents = intent.getStringArrayListExtra("SELECTED");
        // A missing MAX_CHOICE extra gives 0.
        maxChoice = intent.getIntExtra("MAX_CHOICE", 0);
        if (sortData != null) {
            List<MultiLevelEntity> select = sortData.getSelect();
            if (select != null && select.size() > 0) {
                // Options matching a previously chosen name by exact text are marked selected on
                // the entity objects themselves, and publish is enabled at once.
                if (selectedContents != null && selectedContents.size() > 0) {
                    tv_forum_publish.setEnabled(true);
                    tv_forum_publish.setTextColor(ConfigHelper.getColorMainInt(mContext));
                    for (int i = 0; i < selectedContents.size(); i++) {
                        String tempContent = selectedContents.get(i);
                        for (int j = 0; j < select.size(); j++) {
                            MultiLevelEntity tempEntity = select.get(j);
                            if (tempContent.equals(tempEntity.getContent())) {
                                tempEntity.setSelect(true);
                            }
                        }
                    }
                }
                entities.addAll(select);
            }
        }
        kindId = sortData.getKindid();
        // onEvent and commitSelection read select flags from entities, so the adapter must record
        // checks on these same entity objects.
        adapter = new MultipleSelectAdapter(this, entities, maxChoice);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_content.setLayoutManager(manager);
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Returns at the first selected option, with publish enabled. If none is selected, the last
     * pass decides: publish is enabled only when the activity opened with a non-empty SELECTED
     * list, and otherwise it is disabled and dimmed. An empty option list leaves the button
     * unchanged.
     */
    public void onEvent(BusEvent event) {
        if ("mu_select".equals(event.getTag())) {
            for (int i = 0; i < entities.size(); i++) {
                MultiLevelEntity currentEntity = entities.get(i);
                if (currentEntity.isSelect()) {
                    tv_forum_publish.setEnabled(true);
                    tv_forum_publish.setTextColor(ConfigHelper.getColorMainInt(mContext));
                    return;
                } else {
                    if (selectedContents != null && selectedContents.size() > 0) {
                        tv_forum_publish.setEnabled(true);
                        tv_forum_publish.setTextColor(ConfigHelper.getColorMainInt(mContext));
                    } else {
                        tv_forum_publish.setEnabled(false);
                        // The main colour is set first so the dimmed alpha is applied to it rather
                        // than to an earlier colour.
                        tv_forum_publish.setTextColor(ConfigHelper.getColorMainInt(mContext));
                        tv_forum_publish.setTextColor(tv_forum_publish.getTextColors().withAlpha(120));
                    }
                }
            }
        }
    }

    /**
     * rl_finish closes without posting anything, and only publish sends the selection.
     */
    @OnClick({R.id.rl_finish, R.id.tv_forum_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_forum_publish:
                commitSelection();
                break;
        }
    }

    /**
     * Collects selected options in list order: with options A, B, C and A and C checked, it sends
     * names A, C and their ids in the same order. With nothing checked it sends two empty lists.
     */
    public final void commitSelection() {
        ArrayList<String> datas = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            MultiLevelEntity currentEntity = entities.get(i);
            if (currentEntity.isSelect()) {
                datas.add(currentEntity.getContent());
                ids.add(currentEntity.getOptionid());
            }
        }
        events.ForumPublishEvent busEvent = new events.ForumPublishEvent(0);
        // The mu_commite type separates this result from the mu_lev_select result posted by
        // MultiLevelSelectActivity.
        busEvent.type = "mu_commite";
        busEvent.selectNames = datas;
        busEvent.selectIds = ids;
        busEvent.kindId = kindId;
        busEvent.dataBean = sortData;
        MyApplication.getBus().post(busEvent);
        finish();
    }
}
