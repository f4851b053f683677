/*
 * Reads the post id, reply id, title, reply-box flag and scenario from a VIEW link's query or from
 * the intent extras, normalises them, then requests the post and puts the result into
 * PaiDetailImageFragment as the root fragment. A draft that is being published and has no post id
 * skips the request and shows the fragment at once. When the request succeeds, the first feed item
 * is also stored in the local view history. Pressing back either goes to the main screen or just
 * finishes, depending on goToMain, which init decides.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.pai.PaiDetailImageFragment;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import app.http.ApiClient;
import app.http2.EntityCallback;
import db.DaoManager;
import retrofit2.Call;
import user.UserManager;

/**
 * A feed post: loads the post (pai/getPaiDetail) and shows it with its replies in
 * PaiDetailImageFragment. Extras: id, reply_id, pagettitle, toComment ("1" opens the reply box),
 * scenario; upload_entity_id (a draft being published) shows the publishing state instead. A
 * VIEW link gives the same as query parameters.
 */
public class PaiDetailActivity extends BaseActivity {

    /**
     * Kept as the raw string. It is parsed to an int only in init to make the request, but the
     * fragment still receives the string unchanged.
     */
    public String paiId = "";
    /**
     * 0 when the reply id is absent or not a number. It is sent with every detail request,
     * including retries.
     */
    public int replyId = 0;
    public String pageTitle = "";
    /**
     * Defaults to "0". An extra of any type is turned into text, so an int 1 gives "1" and a
     * boolean true gives "true".
     */
    public String toComment = "0";
    public String scenario;
    public long uploadEntityId = 0;
    /**
     * For a link this is true only when this activity is the root of its task, so that back then
     * leads somewhere instead of closing the app.
     */
    public boolean goToMain;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_detail);
        setSlideBack();
        Intent intent = getIntent();
        String reply = null;
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                goToMain = isTaskRoot();
                paiId = getValueFromScheme("id");
                reply = getValueFromScheme("reply_id");
                pageTitle = getValueFromScheme("pagettitle");
                toComment = getValueFromScheme("toComment");
                scenario = getValueFromScheme("scenario");
            } else {
                goToMain = intent.getBooleanExtra("isGoToMain", false);
                paiId = intent.getStringExtra("id");
                reply = intent.getStringExtra("reply_id");
                pageTitle = intent.getStringExtra("pagettitle");
                // The extra is read as a plain Object so that callers may pass it as an int, a
                // string or another type.
                Object comment = intent.getExtras() == null ? null : intent.getExtras().get("toComment");
                toComment = comment == null ? "0" : String.valueOf(comment);
                scenario = intent.getStringExtra("scenario");
                uploadEntityId = intent.getLongExtra("upload_entity_id", 0);
            }
        }
        try {
            // An empty or missing reply gives 0, and text such as "abc" also ends as 0 through the
            // catch.
            replyId = TextUtils.isEmpty(reply) ? 0 : Integer.parseInt(reply);
        } catch (NumberFormatException e) {
            replyId = 0;
        }
        // The literal text "null", for example from a link carrying pagettitle=null, is treated
        // the same as a missing title.
        if (pageTitle == null || "null".equals(pageTitle)) {
            pageTitle = "";
        }
        // On recreation the fragment added earlier comes back with the saved state, so adding it
        // again or requesting again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        // Publishing state: the fragment gets null data and id "0", and true in the sixth argument
        // where the normal path passes false; no request is made.
        if (uploadEntityId > 0 && TextUtils.isEmpty(paiId)) {
            mLoadingView.dismissLoadingView();
            loadRootFragment(R.id.fl_content, PaiDetailImageFragment.newInstance(null, "0", 0, 0, false, true, pageTitle, "0"));
            return;
        }
        int id;
        try {
            // A null or non-numeric paiId throws here, and the screen shows the empty state
            // without making a request.
            id = Integer.parseInt(paiId);
        } catch (Exception e) {
            mLoadingView.showEmpty(false);
            return;
        }
        mLoadingView.showLoading(false);
        loadDetail(id);
    }

    public void loadDetail(final int id) {
        ApiClient.getInstance().create(PaiService.class).getPaiDetail(id, replyId)
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        mLoadingView.dismissLoadingView();
                        // Stops a fragment from being committed into an activity that is already
                        // closing while the response was in flight.
                        if (isFinishing()) {
                            return;
                        }
                        loadRootFragment(R.id.fl_content, PaiDetailImageFragment.newInstance(response.getData(), paiId, replyId, 0,
                                false, false, pageTitle, toComment));
                        ModuleDataEntity.DataEntity data = response.getData();
                        // Only the first feed item is used, converted to a JSONObject. Missing
                        // data, a missing feed or an empty feed leaves pai null, and no history
                        // entry is written.
                        JSONObject pai = data == null || data.getFeed() == null || data.getFeed().isEmpty() ? null
                                : BaseQfDelegateAdapter.getInfoFlowEntity(data.getFeed().get(0).getData(), JSONObject.class);
                        if (pai != null) {
                            // fastjson's getIntValue yields 0 for a missing key, so a post without
                            // like_num or reply_num is still recorded with 0.
                            DaoManager.getInstance().addViewHistory(new ViewHistoryItemEntity(null, UserManager.getInstance().getUid(), id, 0,
                                    pai.getString("nickname"), pai.getString("content"), pai.getString("time"), pai.getIntValue("like_num"), pai.getIntValue("reply_num")));
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        mLoadingView.showFailed(false, code);
                        // The retry reuses the same id and replyId as the failed call.
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadDetail(id);
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        // String.valueOf shows the text "null" when the server gives no message.
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }
}
