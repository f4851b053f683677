/*
 * Finishes a publish that needed payment. PublishResponseCallback passes it the server reply, and
 * when the payment result code is 9000 it deletes the draft, posts the same ForumResultEvent
 * fields that onPublishSucceeded posts, and replaces the publish screen with the target board. Any
 * other result code does nothing here. Because this path skips onPublishSucceeded, taskState and
 * the floating view are left as they were.
 */
package app.forum.publish;

import android.content.Intent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.activity.Forum.ForumPlateActivity;
import com.brivatix.forum.newforum.activity.NewForumPublish2Activity;
import com.brivatix.forum.newforum.utils.FakeDataManager;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.forum.newforum.ForumPublishResultData;
import com.wangjing.utilslibrary.ActivityUtils;

import event.ForumResultEvent;
import store.ColumnStore;

public class PayResultListener implements GetDataListener<PayResultEvent> {

    public final PublishResponseCallback callback;
    public final BaseEntity<ForumPublishResultData> entity;

    public PayResultListener(PublishResponseCallback callback, BaseEntity<ForumPublishResultData> entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void getData(PayResultEvent result) {
        if (result.getResultCode() == 9000) {
            // 删除草稿
            if (callback.publishTask.draftId != -1) {
                // -1 means the task was started without a draft.
                ColumnStore.deleteDraftById(callback.publishTask.draftId);
            }
            ForumResultEvent event = new ForumResultEvent(0);
            // The thread id comes from the publish reply held since construction; the board id and
            // title come from the unstripped post data.
            event.tid = "" + entity.getData().id;
            event.plateId = "" + callback.data.target_fid;
            event.title = callback.data.title;
            event.fid = callback.publishTask.getTaskId();
            MyApplication.getBus().post(event);
            // 支付成功 跳到版块界面
            Intent intent = new Intent(ActivityUtils.getTopActivity(), ForumPlateActivity.class);
            // The existing board screen is finished before the new one starts, so the fresh board
            // opens with the new post.
            ActivityUtils.finishActivity(ForumPlateActivity.class);
            intent.putExtra("fid", "" + callback.data.target_fid);
            intent.putExtra("FNAME", "" + callback.data.forum_name);
            // Clears the fake data before the board opens; the publish screen is finished last,
            // after the new activity starts.
            FakeDataManager.getInstance().fakeData = null;
            ActivityUtils.instance.getActivity().startActivity(intent);
            ActivityUtils.finishActivity(NewForumPublish2Activity.class);
        }
    }
}
