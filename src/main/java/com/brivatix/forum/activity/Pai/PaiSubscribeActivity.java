/*
 * Shows a screen of subscription tabs built from the hot-user list that PaiService returns. init
 * inflates the layout, binds the views with ButterKnife, decides from the launching intent how
 * back navigation should end, wires the close icon and then starts loadHotUsers. A successful
 * response with at least one tab builds a PaiSubscribePageAdapter over those tabs and links the
 * TabLayout to the ViewPager. Any other outcome leaves mLoadingView in a failed or empty state.
 * The Unbinder stored in init is released in onDestroy.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Pai.adapter.PaiSubscribePageAdapter;
import com.google.android.material.tabs.TabLayout;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

import app.http2.EntityCallback;
import app.http.ApiClient;

import retrofit2.Call;

public class PaiSubscribeActivity extends BaseActivity {
    public int tabIndex = 0;
    // set when the activity was opened by a VIEW intent as the root of its task
    public boolean isStandaloneEntry = false;
    public boolean isLoaded=false;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.subscribe_tabLayout)
    TabLayout subscribe_tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

   /**
    * Replaced by a new adapter on every successful load, so a retry that succeeds rebuilds all
    * pages.
    */
   public PaiSubscribePageAdapter pageAdapter;


    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    /**
     * Holds the binding created in init; unbinding clears the view fields, and a second unbind
     * throws IllegalStateException.
     */
    public Unbinder binder;

    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_pai_subscribe);
        // Binding must come after setContentView and before any bound field is read, because the
        // fields stay null until then.
        binder = ButterKnife.bind(this);

        tool_bar.setContentInsetsAbsolute(0, 0);
        setSlideBack();
        Intent intent = getIntent();
        // Only VIEW intents change the flag; any other launch keeps it false, so back simply
        // finishes.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (isTaskRoot()) {
                isStandaloneEntry = true;
            } else {
                isStandaloneEntry = false;
            }
        }
          initView();
        loadHotUsers();
    }

    @Override
    public void onBackPressed() {
        // When nothing sits below this screen in its task, back goes through finishAndGoToMain
        // instead of a plain finish.
        if (isStandaloneEntry) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound view fields; the activity must not touch
        // them afterwards.
        binder.unbind();
    }

    @Override
    public void setAppTheme() {

    }
    private void initView() {
        setUniversalTitle(tvTitle);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reuses the back logic, so the standalone-entry rule applies to it
                // as well.
                onBackPressed();
            }
        });
    }
    private void loadHotUsers(){
        // Loading is shown before the request, and each completion path (fail, other ret code,
        // success) dismisses it.
        mLoadingView.showLoading(true);
        ApiClient.getInstance().create(PaiService.class).getHotUserList(0,0).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
            }

            // Both error paths show the failure code and install a retry listener that re-enters
            // this method, so each tap issues a fresh request.
            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errCode) {
                mLoadingView.dismissLoadingView();
                mLoadingView.showFailed(errCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoadingView();
                        loadHotUsers();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                mLoadingView.dismissLoadingView();
                mLoadingView.showFailed(ret);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoadingView();
                        loadHotUsers();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {

                mLoadingView.dismissLoadingView();
                // Tabs are built only when ext is present and holds at least one tab; a null ext
                // or an empty tab list falls through to the empty state.
                if (entity.getData().getExt()!=null&&entity.getData().getExt().getTabs().size() > 0) {
                    int count=entity.getData().getExt().getTabs().size();
                    // The limit equals the tab count, so with 3 tabs any page keeps its neighbours
                    // on both sides and no page is destroyed while swiping.
                    viewpager.setOffscreenPageLimit(count);
                     pageAdapter=new PaiSubscribePageAdapter(getSupportFragmentManager(), entity.getData().getExt().getTabs());
                    viewpager.setAdapter(pageAdapter);
                    // Runs after setAdapter so the TabLayout reads its tab entries from the
                    // adapter just set.
                    subscribe_tabLayout.setupWithViewPager(viewpager);

                } else {
                    mLoadingView.showEmpty("");

                }
            }
        });

    }



}
