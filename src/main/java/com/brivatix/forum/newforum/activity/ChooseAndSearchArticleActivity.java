/*
 * Shows a paged list of articles, either found by keyword or the user's own, and returns the
 * tapped one as an AddLinkEntity. navToActivity stores the caller's callback in the static
 * listener and passes the mode as the "me" extra. init sets up the screen for that mode and wires
 * the list, refresh, item and search listeners. Every load goes through getData, which sends
 * keyWord, me, the list's current page and mCursor to ForumService.searchThread and keeps the
 * returned cursor for the next page. A tapped item becomes an AddLinkEntity that is passed to
 * listener before the screen closes.
 */
package com.brivatix.forum.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.R;
import com.brivatix.forum.newforum.entity.AddLinkEntity;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.brivatix.forum.wedgit.SearchForumBar;
import com.qfui.titlebar.TitleBar;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.module.listener.OnItemClickListener;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

/**
 * @description 选择和搜索文章
 */

public class ChooseAndSearchArticleActivity extends BaseActivity {

    @BindView(R.id.search_forum_Bar)
    SearchForumBar searchForumBar;
    @BindView(R.id.recyclerView_search)
    QfPullRefreshRecycleView recyclerViewSearch;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private BaseQfDelegateAdapter adapter;

    public String keyWord="";
    /**
     * Mode read from the "me" extra: 0 searches by keyword and 1 lists the user's own articles; it
     * is also sent with every search request.
     */
    public int me=0;




    /**
     * Static so the callback outlives the Intent; each navToActivity call replaces the previous
     * one.
     */
    public static GetDataListener<AddLinkEntity> listener;
    public static void  navToActivity(Context context,int type,GetDataListener<AddLinkEntity> linkEntityGetDataListener ) {
        Intent intent = new Intent(context, ChooseAndSearchArticleActivity.class);
        intent.putExtra("me",type);
        listener=linkEntityGetDataListener;
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_and_search_article);
        ButterKnife.bind(this);
        setSlideBack();
        me=getIntent().getIntExtra("me",0);
        // Search mode shows the search bar on a grey background, and my-article mode shows the
        // title bar on white instead.
        if (me==0){
            searchForumBar.setVisibility(View.VISIBLE);
            title_bar.setVisibility(View.GONE);
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.color_eeeeee));
        }else{
            searchForumBar.setVisibility(View.GONE);
            title_bar.setVisibility(View.VISIBLE);
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        recyclerViewSearch.setLoadingView(mLoadingView);
        adapter = new BaseQfDelegateAdapter(this, recyclerViewSearch.getRecycleView().getRecycledViewPool(), recyclerViewSearch.getmLayoutManager()) {
            @Override
            public void addExtraSingleData(List<QfModuleAdapter> list, ModuleItemEntity moduleItemEntity) {

            }
        };
        recyclerViewSearch.setAdapter(adapter);
        recyclerViewSearch.setOnRefreshListener(new QfPullRefreshRecycleView.RefreshListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                // 刷新时从头开始
                if (page == 1) {
                    mCursor="0";
                }
                requestSearch(ChooseAndSearchArticleActivity.this);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<InfoFlowListEntity>() {
            @Override
            public void itemClick(InfoFlowListEntity infoFlowListEntity, String link, int position, int index) {
                // Only the item's title and direct link are carried back; AddFormLinkActivity's
                // callback puts them into its description and address fields.
                AddLinkEntity addLinkEntity=new AddLinkEntity();
                addLinkEntity.introduce = infoFlowListEntity.getTitle();
                addLinkEntity.url = infoFlowListEntity.getDirect();
                listener.getData(addLinkEntity);
                onBackPressed();
            }
        }, true);
        initListener();

        // Only my-article mode loads at once, with an empty keyword; search mode waits for the
        // first query that is not blank.
        if (me==1){
            mLoadingView.showLoading(true);
            getData();
        }

    }

    @Override
    public void setAppTheme() {

    }


    @BindView(R.id.title_bar)
    TitleBar title_bar;
    /**
     * Server paging cursor: "0" asks for the first page, and each successful response replaces it
     * with the value for the following request.
     */
    String mCursor="0";

    private void initListener() {
        searchForumBar.setActivity(this);
        searchForumBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {
            @Override
            public void onTextChange(String searchText) {
            }

            @Override
            public void onClean() {

            }

            @Override
            public void onSearch(String searchText) {
                hideKeyboardFrom(ChooseAndSearchArticleActivity.this, recyclerViewSearch);
                // 判断用户是否输入了搜索内容
                if (searchText.trim().isEmpty()) {
                    Toast.makeText(mContext, "\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9\u2026\u2026", Toast.LENGTH_SHORT).show();
                } else {
                    keyWord = searchText;
                    recyclerViewSearch.resetPage();
                    mCursor = "0";
                    mLoadingView.showLoading(true);
                    requestSearch(ChooseAndSearchArticleActivity.this);
                }
            }
        });

        searchForumBar.setOnSearchBackListener(new SearchForumBar.OnSearchBackListener() {
            @Override
            public void onBack() {

            }
        });
    }

    public static void requestSearch(ChooseAndSearchArticleActivity searchActivity) {
        searchActivity.getData();
    }

    public static void hideKeyboardFrom(ChooseAndSearchArticleActivity searchActivity, View view) {
        searchActivity.hideKeyboard(view);
    }

    private void hideKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * On success the loading view is dismissed, the new cursor is saved and the whole entity goes
     * to the list; a non-success code or a network failure only passes the code to the list's
     * failure handling.
     */
    private void getData() {
        try {
            ForumService service = ApiClient.getInstance().create(ForumService.class);
                service.searchThread(keyWord, me, recyclerViewSearch.getmPage(),mCursor).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                @Override
                public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                    mLoadingView.dismissLoadingView();
                    mCursor=entity.getData().getCursors();
                    recyclerViewSearch.onLoadSuccess(entity);
                }

                @Override
                public void onAfter() {
                }

                @Override
                public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int code) {
                    recyclerViewSearch.onLoadFailed(code);
                }

                @Override
                public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                    recyclerViewSearch.onLoadFailed(code);
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Converts a fastjson JSONObject into entityClass by writing it out as JSON and parsing it
     * again; an item that is not a JSONObject returns null instead of throwing.
     */
    public static <T> T getInfoFlowEntity(Object item, Class entityClass) {
        try {
            JSONObject jsonObject = (JSONObject) item;
            return (T) JSON.parseObject(jsonObject.toJSONString(), entityClass);
        } catch (ClassCastException e) {
            return null;
        }
    }
}
