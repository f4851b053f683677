/*
 * Shows a paged list of party entries, filtered by tribe, category and a "me" value that come from
 * the query string of the launching intent's data URI. init sets up the list with an empty tip, a
 * grey background and a delegate adapter. It then turns missing parameters into empty strings,
 * picks the title bar text, shows the loading view and makes the first request. getData sends the
 * three filters and the list's current page to CircleService.getPartyList and passes the result,
 * or the failure code, to the list view. Refreshes go through the same getData call and reuse the
 * stored filter fields.
 */
package com.brivatix.forum.activity.circle;

import android.content.Intent;
import android.net.Uri;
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
import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import service.CircleService;

public class PartyActivity extends BaseActivity {
    @BindView(R.id.top_view)
    TitleBar topView;
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;
    public String title;
    public String cateId;
    public String tribeId;
    public String me;

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_party);
        ButterKnife.bind(this);
        setSlideBack();
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // The refresh lambda ignores its page argument i, because getData reads the page from
        // recyclerView.getmPage().
        recyclerView.setLoadingView(mLoadingView)
                .setEmptyTip("暂无内容", true)
                .setRefreshListener(i -> getData())
                .setAdapter(new BaseQfDelegateAdapter(this, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager()) {
                    @Override
                    public void addExtraSingleData(List<QfModuleAdapter> qfModuleAdapters, ModuleItemEntity moduleItemEntity) {

                    }
                });

        recyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));


        // Without a data URI, all three filters are empty strings and the default title is shown.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            cateId = uri.getQueryParameter("cate_id");
            tribeId = uri.getQueryParameter("tribe_id");
            me = uri.getQueryParameter("me");
            title = uri.getQueryParameter("title");
            // getQueryParameter returns null for an absent key, and each null is replaced with ""
            // before the request. For example, a URI carrying only tribe_id=5 gives tribeId "5",
            // cateId "" and me "".
            if (cateId == null) {
                cateId = "";
            }
            if (tribeId == null) {
                tribeId = "";
            }
            if (me == null) {
                me = "";
            }
            // When StringUtils.isEmpty reports the title as empty, the fixed default title is used
            // instead of the URI value.
            if (StringUtils.isEmpty(title))
                topView.setCenterTitle("精彩活动");
            else
                topView.setCenterTitle(title);
        } else {
            cateId = "";
            tribeId = "";
            me = "";
            topView.setCenterTitle("精彩活动");
        }

        mLoadingView.showLoading(true);
        getData();
    }

    private void getData() {
        // The arguments go in the order tribe, category, me, page, and the page is turned into a
        // string.
        ApiClient.getInstance().create(CircleService.class).getPartyList(tribeId,
                cateId,
                me, recyclerView.getmPage() + "")
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int code) {
                        recyclerView.onRequestFailed(code);
                    }

                    // Replies that are not counted as success are reported to the list exactly as
                    // failed calls are.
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
