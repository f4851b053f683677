package com.brivatix.forum.activity.Pai;

import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

import app.http.ApiClient;
import retrofit2.Call;

/**
 * The newest topics, page by page from pai/getNewTopicList (the same list screen as the user's
 * topics).
 */
public class PaiNewTopicActivity extends PaiMyTopicActivity {

    @Override
    protected String getPageTitle() {
        return "最新话题";
    }

    @Override
    protected Call<BaseEntity<ModuleDataEntity.DataEntity>> request(int toPage) {
        return ApiClient.getInstance().create(PaiService.class).getNewTopicList(toPage);
    }
}
