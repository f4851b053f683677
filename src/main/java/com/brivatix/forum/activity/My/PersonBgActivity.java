/*
 * Shows the background choices for a personal page in a three-column grid and lets the user either
 * open one for preview or upload their own cover image. init() binds views, registers with the app
 * event bus, builds the grid, shows a loading view and then fetches the list from the server. The
 * last grid position opens a single-image picker with cropping; the chosen file's key is sent to
 * the server, and on success a BgEvent is posted and the screen closes. Any other position opens
 * PersonBgChangeActivity with that position and the whole fetched list. A received BgEvent closes
 * this screen when it reports isFinish().
 */
package com.brivatix.forum.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.BgEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.adapter.PersonBgAdapter;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.BgEntity;
import com.cyrofen.base.entity.my.BgListEntity;
import com.cyrofen.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class PersonBgActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public PersonBgAdapter adapter;
    /**
     * Null until the first successful fetch; the same list object is handed to the adapter and
     * sent to the preview screen.
     */
    public List<BgListEntity.BgList> bgList;
    /**
     * Full address of a newly uploaded cover, kept here between the picker callback and the upload
     * success handler that posts it.
     */
    public String coverUrl;
    public int bgIndex;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_bg);
        ButterKnife.bind(this);
        setSlideBack();
        setSupportActionBar(toolbar);

        // Registration must be matched by the unregister in onDestroy; otherwise the bus keeps
        // this finished activity reachable and keeps delivering events to it.
        MyApplication.getBus().register(this);
        initView();
        // The loading view stays up until onSuc dismisses it or a failure turns it into the retry
        // state.
        mLoadingView.showLoading(true);
        getData();
    }

    private void getData() {
        ApiClient.getInstance().create(UserService.class).bgList()
                .enqueue(new EntityCallback<BaseEntity<BgListEntity>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<BgListEntity>> call, Throwable t, int httpCode) {
                        // Failure and non-success replies are handled identically: the loading
                        // view shows the failed state, and tapping it calls getData() again, which
                        // can repeat any number of times.
                        mLoadingView.showFailed(true, httpCode);
                        mLoadingView.setOnFailedClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getData();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onOtherRet(BaseEntity<BgListEntity> listBaseEntity, int httpCode) {
                        mLoadingView.showFailed(true, httpCode);
                        mLoadingView.setOnFailedClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getData();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onSuc(BaseEntity<BgListEntity> listBaseEntity) {
                        // If the reply has no data or no list, the adapter keeps whatever it
                        // showed before, but the loading view is still dismissed.
                        if (null != listBaseEntity.getData() && null != listBaseEntity.getData().getList()) {
                            bgList = listBaseEntity.getData().getList();
                            adapter.setData(bgList);
                        }
                        if (mLoadingView != null && mLoadingView.isShowing()) {
                            mLoadingView.dismissLoadingView();
                        }
                    }
                });
    }

    private void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);

        adapter = new PersonBgAdapter(this);
        recyclerView.setAdapter(adapter);

        int spanCount = 3; // 需要显示的列数
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new PersonBgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the last adapter position starts the picker. For example, with
                // getItemCount() of 13, position 12 opens the picker and positions 0 to 11 open
                // the preview screen.
                if (position == adapter.getItemCount() - 1) {
                    PictureSelector.getInstance()
                            .setUploadType(0)
                            .setShowCamera(true)
                            .setMaxCount(1)
                            .setCropEnabled(true)
                            .setUploadPosition(Position.USER)
                            .setPermissionScene("设置个人主页封面")
                            .setSourceTag("设置个人主页封面")
                            .start(new OnResultCallbackListener() {
                                @Override
                                public void onResult(List<FileEntity> fileEntityList) {
                                    if (fileEntityList != null && fileEntityList.size() > 0) {
                                        FileEntity fileEntity = fileEntityList.get(0);
                                        // The server receives only the file key, while coverUrl
                                        // joins host and key with no separator in between, so the
                                        // host value must already end where the key begins.
                                        String coverUrlKey = fileEntity.getFileResponse().name;
                                        coverUrl = fileEntity.getFileResponse().host + coverUrlKey;
                                        uploadBackground(coverUrlKey);
                                    } else {
                                        // Both a null result and an empty result land here.
                                        Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } else {
                    Intent intent = new Intent(mContext, PersonBgChangeActivity.class);
                    // The adapter position is passed unchanged as a zero-based index; the preview
                    // screen relies on it indexing into the same bgList it receives.
                    intent.putExtra(PersonBgChangeActivity.SELECT_BG_INDEX, position);
                    Bundle bundle = new Bundle();
                    // The list travels inside a nested Bundle under "data", which is where
                    // PersonBgChangeActivity looks for it.
                    bundle.putSerializable("allData", (Serializable) bgList);
                    intent.putExtra("data", bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Only the rl_finish id is wired to this handler through the binding, so the switch has a
     * single case.
     */
    @OnClick({R.id.rl_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    public final void uploadBackground(String url) {
        // The loading view is dismissed in onAfter, while failures and non-success replies
        // otherwise leave the screen as it is.
        mLoadingView.showLoading(true);
        ApiClient.getInstance().create(UserService.class).uploadBg(url).enqueue(new EntityCallback<BaseEntity<BgEntity>>() {
            @Override
            public void onAfter() {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onFail(Call<BaseEntity<BgEntity>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<BgEntity> bgEntityBaseEntity, int httpCode) {
            }

            @Override
            public void onSuc(BaseEntity<BgEntity> bgEntityBaseEntity) {
                int isCheck = bgEntityBaseEntity.getData().getIs_check();
                // An is_check of 1 only adds a review notice; the event is posted and the screen
                // closes in either case.
                if (isCheck == 1) {
                    Toast.makeText(mContext, "" + "已提交修改背景图申请，请耐心等待管理员审核", Toast.LENGTH_LONG).show();
                }
                // Index 0 and a false flag describe a custom upload, unlike the preview screen,
                // which posts a one-based index and true.
                MyApplication.getBus().post(new BgEvent(0, coverUrl, false));
                finish();
            }
        });
    }


    @Override
    public void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen without touching any pending request.
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Called by the event bus for each BgEvent while this activity is registered, including any
     * posted by other screens.
     */
    public void onEvent(BgEvent event) {
        if (event.isFinish()) {
            finish();
        }
    }
}
