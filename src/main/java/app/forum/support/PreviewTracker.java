/*
 * Measures how long one item is viewed and uploads the stored records. getInstance returns a
 * shared instance. start creates a PreviewEntity and ticks a counter once a second, and stop
 * cancels the tick and saves the record for a logged-in user. upload sends all saved records as
 * one JSON array and clears them after a successful response. Calls go start, then stop, and
 * upload runs separately to flush what was saved.
 */
package app.forum.support;

import com.alibaba.fastjson.JSON;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.PreviewEntity;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.handler.DelayedTaskRunner;
import user.UserManager;
import store.ColumnStore;
import app.http.ApiClient;
import app.http2.EntityCallback;

import java.util.Date;
import java.util.List;

public class PreviewTracker {
    public static PreviewTracker instance;

    public PreviewEntity preview;
    /**
     * Counts whole seconds since the last start, which resets it to 0.
     */
    public int duration = 0;
    public Runnable timerTask;

    public static synchronized PreviewTracker getInstance() {
        if (instance == null) {
            instance = new PreviewTracker();
        }
        return instance;
    }

    public void start(int source, int source_id, int fid) {
        duration = 0;
        preview = new PreviewEntity();
        // Timestamp in seconds: milliseconds since the epoch divided by 1000.
        preview.timeline = new Date().getTime() / 1000;
        preview.fid = fid;
        preview.source = source;
        preview.source_id = source_id;
        preview.uid = UserManager.getInstance().getUid();

        // The task re-posts itself after each increment, so duration grows by 1 per second until
        // stop removes it. For example, stopping 3.5 s after start leaves duration at 3.
        timerTask = new Runnable() {
            @Override
            public void run() {
                duration++;
                DelayedTaskRunner.getInstance().postDelayed(timerTask, 1000);
            }
        };
        DelayedTaskRunner.getInstance().postDelayed(timerTask, 1000);
    }

    public void stop() {
        if (timerTask != null) {
            DelayedTaskRunner.getInstance().removeCallbacks(timerTask);
        }
        if (preview != null) {
            preview.duration = duration;
        }
        // Records are kept only for logged-in users; otherwise the measured preview is dropped.
        if (UserManager.getInstance().isLogin()) {
            ColumnStore.savePreview(preview);
        }
    }

    public void upload() {
        List<PreviewEntity> previewEntities = ColumnStore.getAllPreviews();
        if (previewEntities.size() > 0) {
            if (UserManager.getInstance().isLogin()) {
                String jsonStr = JSON.toJSONString(previewEntities);
                ApiClient.getInstance().create(ForumService.class)
                        .viewCounts(jsonStr)
                        .enqueue(new EntityCallback<BaseEntity<String>>() {

                            @Override
                            public void onAfter() {
                            }

                            @Override
                            public void onOtherRet(BaseEntity<String> entity, int code) {
                            }

                            @Override
                            public void onFail(retrofit2.Call<BaseEntity<String>> call,
                                               Throwable t, int code) {
                            }

                            @Override
                            public void onSuc(BaseEntity<String> entity) {
                                // Clearing happens only in onSuc, so after a failure or another
                                // return code the records stay stored and go out with the next
                                // upload.
                                ColumnStore.clearPreviews();
                                LogUtils.d("上传返回数据" + entity.getData());
                            }
                        });
            }

        }
    }
}
