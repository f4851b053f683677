/*
 * Handles the result of one like-list page request. A failure or an unexpected return code shows
 * the list's error state for that request code. A success hides the loading view, ends the
 * first-load phase and passes the response to the list.
 */
package com.brivatix.forum.activity.Pai;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;

import app.http2.EntityCallback;

public class PaiLikeListCallback extends EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>> {
    /**
     * Holds the activity so the callback can reach its list view and loading view.
     */
    public final PaiLikeListActivity listActivity;

    public PaiLikeListCallback(PaiLikeListActivity listActivity) {
        this.listActivity = listActivity;
    }


    @Override
    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int requestCode) {
        listActivity.recyclerView.showError(requestCode);
    }

    @Override
    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int requestCode) {
        listActivity.recyclerView.showError(requestCode);
    }

    @Override
    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
        PaiLikeListActivity.getLoadingView(listActivity).hide();
        listActivity.firstLoad = false;
        listActivity.recyclerView.setData(response);
    }

    @Override
    public void onAfter() {
    }
}
