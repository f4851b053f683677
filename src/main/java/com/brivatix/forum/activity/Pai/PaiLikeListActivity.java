/*
 * Shows a paged list of users who liked a post, either a Pai post or a forum thread, chosen by an
 * intent extra. init binds the views, registers on the app event bus, reads the list type and id,
 * and sets up the pull-to-refresh list before requesting the first page. Every page request,
 * whether the first one, a refresh or a load-more, goes through loadList, which picks PaiService
 * or ForumService and passes the result to a PaiLikeListCallback that fills the list or shows an
 * error. firstLoad is shared with that callback: it stays true until the first successful
 * response, and hideLoading acts only while it is true.
 */
package com.brivatix.forum.activity.Pai;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.AppEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.LoadingView;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import androidx.annotation.NonNull;

/**
 * Pai点赞用户列表
 */
public class PaiLikeListActivity extends BaseActivity implements QfPullRefreshRecycleView.RefreshListener {

    public static final int FootView_GET_DATA_AGAIN = 1204;

    /**
     * This is the intent extra key; any value other than TYPE_FORUM is treated as TYPE_PAI.
     */
    public static final String LIST_TYPE = "list_type";
    public static final int TYPE_PAI = 1;
    public static final int TYPE_FORUM = 2;
    /**
     * The callback sets this to false after the first successful page, which stops hideLoading
     * from acting again.
     */
    public boolean firstLoad = true;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.recyclerView_participate_list)
    QfPullRefreshRecycleView recyclerView;


    public String sideId;
    public int listType;


    @Override
    public void init(Bundle saveInstanceState) {
        setContentView(R.layout.activity_praise_list);
        ButterKnife.bind(this);
        setSlideBack();
        // The bus delivers events to onEvent, and the registration is removed in onDestroy.
        MyApplication.getBus().register(this);
        int type = getIntent().getIntExtra(LIST_TYPE, TYPE_PAI);
        // For example, an extra of 2 selects the forum list, while 1, a missing extra or 7 all
        // select the Pai list.
        listType = type == TYPE_FORUM ? TYPE_FORUM : TYPE_PAI;
        sideId = getIntent().getStringExtra("side_id");
        initView();
        // The first page number comes from the list widget's own page counter.
        loadList(recyclerView.getmPage());
    }

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        recyclerView.setRefreshListener(this);
        recyclerView.setLoadingView(mLoadingView);

        // getItemAnimator can return null, so the guard avoids a crash; a zero change duration
        // swaps rebound items without a cross-fade.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setAdapter(new BaseQfDelegateAdapter(this, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager()) {

            // This adds no items beyond the module data set by the callback.
            @Override
            public void addExtraSingleData(List<QfModuleAdapter> list, final ModuleItemEntity moduleItemEntity) {

            }
        });
        initListener();
    }

    public static void setFirstLoad(PaiLikeListActivity activity, boolean firstLoad) {
        activity.firstLoad = firstLoad;
    }

    public static LoadingView getLoadingView(PaiLikeListActivity activity) {
        return activity.mLoadingView;
    }


    private void loadList(int currentFragmentNowPage) {
        // The Pai request takes the page and the id string, while the forum request takes the id
        // as an int and then the page, so the argument order differs.
        if (listType == TYPE_PAI) {
            ApiClient.getInstance().create(PaiService.class).requestPaiLikeParticipateList(currentFragmentNowPage, sideId).enqueue(new PaiLikeListCallback(this));
        } else {
            // The forum branch hides the first-load spinner before the request is sent.
            hideLoading();
            ApiClient.getInstance().create(ForumService.class).getLikeList(Integer.parseInt(sideId), currentFragmentNowPage).enqueue(new PaiLikeListCallback(this));
        }
    }

    /**
     * This only has an effect during the first load; after the first success it does nothing.
     */
    public final void hideLoading() {
        if (firstLoad) {
            mLoadingView.setVisible(false);
        }
    }


    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onEvent(AppEvent event) {
        event.handle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void refrishOrLoadMore(int page) {
        loadList(page);
    }

    /**
     * Returns a new callback bound to this activity, of the same type that loadList uses.
     */
    @NonNull
    public final EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>> newCallback() {
        return new PaiLikeListCallback(this);
    }

}
