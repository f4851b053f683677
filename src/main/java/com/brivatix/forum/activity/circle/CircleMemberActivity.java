/*
 * Shows a paged, pull-to-refresh list of the members of one activity, identified by an id passed
 * in the launching intent. naveToActivity stores the id under the extra "activityId"; init reads
 * it back, builds the list with its loading view and delegate adapter, and makes the first
 * request. getData asks CircleService for the member list using that id and the page the list view
 * currently holds, then passes the outcome to the list view to render or report. activityId must
 * be set before the first getData call, and later refreshes reuse the same field.
 */
package com.brivatix.forum.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.qfui.titlebar.TitleBar;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import service.CircleService;

public class CircleMemberActivity extends BaseActivity {
    public int activityId;
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * The key "activityId" must match the key init reads, or the screen falls back to the id -1.
     */
    public static void naveToActivity(Context context, int activityId) {
        Intent intent = new Intent(context, CircleMemberActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_member);
        ButterKnife.bind(this);
        setSlideBack();
        // A change duration of 0 stops the item animator from animating in-place item updates when
        // a page reloads.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // Every refresh or load-more ignores the page argument and calls getData, which reads the
        // page from the list view itself.
        recyclerView.setLoadingView(mLoadingView)
                .setRefreshListener(new QfPullRefreshRecycleView.RefreshListener() {

                    @Override
                    public void refrishOrLoadMore(int page) {
                        getData();
                    }
                }).setAdapter(new BaseQfDelegateAdapter(this, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager()) {
                    @Override
                    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity moduleItemEntity) {

                    }
                });

        // The loading view is dismissed only in onSuc; on failure, recyclerView.onRequestFailed
        // receives the code instead.
        mLoadingView.showLoading(true);
        //获取传过来的id
        activityId = getIntent().getIntExtra("activityId", -1);

        getData();
    }

    private void getData() {
        // The id is sent as a string, so a missing extra is sent as "-1", and the page number
        // comes from recyclerView.getmPage().
        ApiClient.getInstance().create(CircleService.class)
                .getCircleMembers(activityId + "", recyclerView.getmPage()).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int code) {
                        recyclerView.onRequestFailed(code);
                    }

                    // A reply that the callback does not count as success is reported to the list
                    // the same way as a failed call.
                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int code) {
                        recyclerView.onRequestFailed(code);
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        mLoadingView.dismissLoading();
                        recyclerView.onRequestSuccess(entity);
                    }
                });
    }

    @Override
    public void setAppTheme() {
    }
}
