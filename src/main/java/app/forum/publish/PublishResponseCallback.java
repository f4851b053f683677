/*
 * Receives the reply to the addForum request sent by publishToServer and routes it back into the
 * ForumPublishTask. data is the unstripped post, used for logging and for the payment follow-up.
 * onAfter hides the background loading dialog, and failures go to onPublishFailed. A success
 * either completes the task or, in background mode with a positive order id, launches payment and
 * leaves completion to PayResultListener.
 */
package app.forum.publish;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.forum.newforum.ForumPublishResultData;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.utilslibrary.ActivityUtils;

import app.http2.EntityCallback;

import router.ActivityLauncher.PayLauncher;

import api.NewsApiHolder;

import retrofit2.Call;

public class PublishResponseCallback extends EntityCallback<BaseEntity<ForumPublishResultData>> {

    public final ForumPublishTask publishTask;
    public final PublishForumPageData data;

    public PublishResponseCallback(ForumPublishTask task, PublishForumPageData data) {
        this.publishTask = task;
        this.data = data;
    }

    @Override
    public void onAfter() {
        if (publishTask.progressDialog != null) {
            publishTask.progressDialog.hide();
        }
    }

    @Override
    public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int id) {
        publishTask.onPublishFailed(t.getMessage());
    }

    @Override
    public void onOtherRet(BaseEntity<ForumPublishResultData> data, int id) {
        // 10009 时不弹出失败提示
        if (id == 10009) {
            publishTask.handlePublishFailure(data.getText(), false);
            return;
        }
        publishTask.onPublishFailed(data.getText());
    }

    @Override
    public void onSuc(BaseEntity<ForumPublishResultData> data) {

        // Logs the new thread id with the item JSON and title from the original post; the trailing
        // "4" is passed as given.
        NewsApiHolder.instance.api().reportLogV2(UserIdProvider.getCurrentUserId(), String.valueOf(data.getData().id), JSON.toJSONString(this.data.items_data), this.data.title, "4");

        // 判断支付情况
        if (publishTask.background && data.getData().order_id > 0) {
            PayLauncher.launch(ActivityUtils.getTopActivity(), data.getData().order_id
                    , new PayResultListener(this, data));
        } else {
            // 成功啦
            publishTask.onPublishSucceeded(data.getData());
        }
    }
}
