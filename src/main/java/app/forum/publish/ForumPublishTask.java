/*
 * Drives one forum post from local files to a published thread. start loads the draft and
 * publishData, then queues a FileUploader for each image, video and attachment not yet at upload
 * state 2, with this object as every uploader's callback. When saveDraftOnFail is set, each upload
 * success saves the draft and calls publishToServer, which sends nothing until every file reports
 * state 2; videos also wait on scheduleTranscodeCheck, which polls every 3 seconds until their
 * transcodes end. PublishResponseCallback routes the server reply back into onPublishSucceeded or
 * handlePublishFailure, which update taskState, the draft and app-wide bus events. start must run
 * before any callback, because the callbacks read draft and publishData.
 */
package app.forum.publish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.activity.My.MyDraftActivity;
import com.brivatix.forum.newforum.utils.FakeDataManager;
import com.brivatix.forum.newforum.utils.ForumPublishDataManager;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.apiservice.ToolService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.QiNiuCompressInfo;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;
import com.cyrofen.base.entity.forum.newforum.ForumPublishResultData;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.entity.umeng.event.UmengPublishEventEntity;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.share.CashResultDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import app.http.ApiClient;
import event.ForumResultEvent;
import event.PublishFailEvent;
import com.orhanobut.logger.Logger;
import store.ColumnStore;
import app.http2.EntityCallback;
import user.UserManager;

/**
 * Serves both as the per-file callback of FileUploader and as the UploadTask that
 * UploadFloatManager reads progress from, so one object both drives the uploads and reports on
 * them.
 */
public class ForumPublishTask implements FileUploader.UploadCallback, UploadTask {

    /**
     * Copied into every queued FileEntity and sent as fid in ForumResultEvent, so files and result
     * events can be traced back to this task.
     */
    public String taskId;
    public PublishForumPageData publishData;
    public NewDraftEntity draft;
    // 是不是被取消了
    public boolean cancelled = false;

    /**
     * One uploader per FileEntity, matched by object identity. onSuccess and onfail ignore
     * uploaders that are no longer in this list, so taking an uploader out is what stops its file
     * from affecting the task.
     */
    public List<FileUploader> uploadTasks = new ArrayList<>();

    /**
     * Only compared with 7, in showRetryDialog, where that value gets a plain notice instead of
     * the draft-box prompt.
     */
    public int publishType;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, and pollTask is posted
     * and removed only through it.
     */
    public Handler handler = new Handler();

    public UploadStateListener uploadListener;
    /**
     * -1 means there is no draft row to delete on success; start overwrites it with the caller's
     * id.
     */
    public Long draftId = -1L;
    /**
     * The single pending transcode poll. scheduleTranscodeCheck replaces it and cancel removes it,
     * so at most one poll chain is scheduled.
     */
    public Runnable pollTask;
    /**
     * Created only in background mode; it is hidden by handlePublishFailure and by
     * PublishResponseCallback.onAfter.
     */
    public ProgressDialog progressDialog;
    /**
     * Set by start. It gates whether an upload success goes on to publishing, and whether an
     * upload failure or cancel marks the draft as failed.
     */
    public boolean saveDraftOnFail = false;
    /**
     * 0 before start, 1 once start runs or any upload is queued, 2 after onPublishSucceeded, 3
     * after handlePublishFailure; read through getTaskState.
     */
    public int taskState = 0;
    /**
     * When true, start shows a progress dialog and the floating upload view is never registered or
     * refreshed for this task.
     */
    public boolean background = false;

    public ForumPublishTask(String id) {
        taskId = id;
    }

    @Override
    public void addEveryUploadFileTask(FileEntity fileEntity) {
        // 已经上传完成或已在上传队列中的文件不再重复上传
        if (fileEntity.getUploadState() != 2 && !isTaskQueued(fileEntity)) {
            // Queuing any new upload puts the task back to 1, even after a failure set it to 3.
            taskState = 1;
            FileUploader fileUploader = new FileUploader(fileEntity,
                    true);
            fileEntity.setTaskId(taskId);
            fileUploader.callback = this;
            fileUploader.start();
            // The uploader joins the list only after start; a callback arriving before this line
            // would fail the contains check in onSuccess or onfail and be ignored.
            uploadTasks.add(fileUploader);
        }
    }

    public void setUploadTasks(List<FileUploader> uploadTasks) {
        this.uploadTasks = uploadTasks;
    }

    public void setPublishType(int type) {
        publishType = type;
    }

    @Override
    public void removeUploadTask(FileEntity mFileEntity) {
        // Walks backwards so that removing an element does not skip the one after it; every
        // uploader bound to the same entity instance is cancelled.
        for (int i = uploadTasks.size() - 1; i >= 0; i--) {
            FileUploader tmpTask = uploadTasks.get(i);
            if (tmpTask.getEntity() == mFileEntity) {
                tmpTask.cancel();
                uploadTasks.remove(tmpTask);
            }
        }
    }

    @Override
    public void restartTask(FileEntity targetEntity) {
        // Restarts the uploader in place without re-adding it, so it stays in uploadTasks and its
        // callbacks still count; an entity with no uploader is ignored.
        for (FileUploader fileUploader : uploadTasks) {
            if (fileUploader.getEntity() == targetEntity) {
                fileUploader.start();
            }
        }
    }

    @Override
    public void cancel() {
        // Cancels and drops every uploader before setting cancelled, so any callback that arrives
        // later fails both checks in onSuccess and onfail.
        for (int i = uploadTasks.size() - 1; i >= 0; i--) {
            FileUploader tmpTask = uploadTasks.get(i);
            tmpTask.cancel();
            uploadTasks.remove(tmpTask);
        }
        cancelled = true;
        // Removing the poll stops a later transcode reply from reaching publishToServer after the
        // task was cancelled.
        if (pollTask != null) {
            handler.removeCallbacks(pollTask);
        }
        // The draft is marked failed only for tasks started with saveDraft; otherwise cancelling
        // changes neither the draft nor taskState.
        if (saveDraftOnFail) {
            handlePublishFailure("已经取消上传", true);
        }
    }

    @Override
    public void onfail(FileUploader fileUploader, String msg) {
        // Callbacks from uploaders that were removed, or that arrive after cancel, only log.
        if (uploadTasks.contains(fileUploader) && !cancelled) {
            AppLogHelper.getInstance().info("有图片上传失败 图片信息" + fileUploader.getEntity().toString());
            // A file that is no longer in either list of publishData does not fail the task, and
            // no toast is shown for it.
            if (isFileRemoved(fileUploader.getEntity())) {
                AppLogHelper.getInstance().info("judgeHasDelete被执行");
                return;
            }
            if (saveDraftOnFail) {
                // Stores the post JSON, including each file's upload state, in the draft before
                // handlePublishFailure saves it with state 3.
                draft.setPublishJson(JSON.toJSONString(publishData));
                handlePublishFailure(msg, true);
            }
            // The toast appears even when saveDraftOnFail is false; in that case nothing else in
            // this class records the failure.
            Toast.makeText(ActivityUtils.getTopActivity(), msg, Toast.LENGTH_SHORT)
                    .show();
        } else {
            LogUtils.debug("上传失败但是该任务已经被取消");
        }
    }

    @Override
    public int getTaskState() {
        return taskState;
    }

    /**
     * Compares by identity, so a distinct FileEntity with equal contents counts as not queued. The
     * loop keeps scanning after a match, which does not change the result.
     */
    public boolean isTaskQueued(FileEntity fileEntity) {
        boolean result = false;
        for (FileUploader tmpTask : uploadTasks) {
            if (tmpTask.getEntity() == fileEntity) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True only when every upload file and every attachment is at state 2; empty lists give true,
     * so a post without files is sent straight from start. Videos at state 4 keep this false until
     * the transcode poll moves them to 2.
     */
    public boolean allFilesUploaded() { //所有上传任务是否全部完成
        boolean matching = true;
        for (FileEntity fileEntity : publishData.uploadFiles) {
            if (fileEntity.getUploadState() != 2) {
                matching = false;
            }
        }
        /**
         *  需要考虑附件上传的情况
         */
        for (FileEntity fujianFile : publishData.fujianFiles) {
            if (fujianFile.getUploadState() != 2) {
                matching = false;
            }
        }
        return matching;
    }

    public boolean getSaveDraftOnFail() {
        return saveDraftOnFail;
    }

    /**
     * Returns without sending unless allFilesUploaded holds, so among the many calls from
     * onSuccess and the poll, only those made after the last file reaches state 2 send a request.
     * It edits publishEntity in place.
     */
    public final void publishToServer(final PublishForumPageData publishEntity) {
        // Logged before the paths are replaced, so the log shows the local form of the content.
        String beReplace = JSON.toJSONString(publishEntity);
        AppLogHelper.getInstance().info("新版发帖未替换时候的数据\n" + beReplace);
        //判断是否已经全部上传成功
        if (allFilesUploaded()) {
            // Only the first item's content is rewritten, and items_data must not be empty here or
            // get(0) throws.
            ForumItemEntity findEntity = publishEntity.items_data.get(0);
            for (FileEntity fileEntity : publishEntity.uploadFiles) {
                // 把内容里的本地图片路径替换成上传后的地址
                if (fileEntity.getType() == 0) {
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-origin=\""), fileEntity.getFileResponse().name, findEntity.content, "data-qf-origin=\"" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-origin=\""), fileEntity.getFileResponse().name, findEntity.content, "data-qf-origin=\"/" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-thumb=\"").append(fileEntity.getFileResponse().host).append(fileEntity.getFileResponse().name), fileEntity.getFileResponse().thumbnail, findEntity.content, "data-qf-thumb=\"" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-thumb=\"").append(fileEntity.getFileResponse().host).append(fileEntity.getFileResponse().name), fileEntity.getFileResponse().thumbnail, findEntity.content, "data-qf-thumb=\"/" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-thumb-origin=\"").append(fileEntity.getFileResponse().name), fileEntity.getFileResponse().thumbnail, findEntity.content, "data-qf-thumb-origin=\"" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-thumb-origin=\"").append(fileEntity.getFileResponse().name), fileEntity.getFileResponse().thumbnail, findEntity.content, "data-qf-thumb-origin=\"/" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("src=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().name, findEntity.content, "src=\"file://" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("src=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().name, findEntity.content, "src=\"file:///" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("src=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().name, findEntity.content, "src=\"" + fileEntity.getCompressPath());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("src=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().name, findEntity.content, "src=\"/" + fileEntity.getCompressPath());
                }
                // For a video, poster attributes are matched on the local cover image and paired
                // with the response's poster, while src and data-qf-origin are matched on the same
                // cover path and paired with the uploaded name.
                if (fileEntity.getType() == 2) {
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("poster=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().poster, findEntity.content, "poster=\"" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("poster=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().poster, findEntity.content, "poster=\"/" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-poster-origin=\""), fileEntity.getFileResponse().poster, findEntity.content, "data-qf-poster-origin=\"" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-poster-origin=\""), fileEntity.getFileResponse().poster, findEntity.content, "data-qf-poster-origin=\"/" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("src=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().name, findEntity.content, "src=\"file://" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("src=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().name, findEntity.content, "src=\"file:///" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("src=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().name, findEntity.content, "src=\"" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("src=\"").append(fileEntity.getFileResponse().host), fileEntity.getFileResponse().name, findEntity.content, "src=\"/" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-origin=\""), fileEntity.getFileResponse().name, findEntity.content, "data-qf-origin=\"" + fileEntity.getCoverImage());
                    findEntity.content = TextUtils2.appendAndReplace(new StringBuilder("data-qf-origin=\""), fileEntity.getFileResponse().name, findEntity.content, "data-qf-origin=\"/" + fileEntity.getCoverImage());
                }
            }
            //下面是处理封面上传
            for (CommonAttachEntity attachEntity : publishEntity.attaches) {
                String name = attachEntity.getUrl();
                for (FileEntity fileEntity : publishEntity.uploadFiles) {
                    if (attachEntity.getType() == 2) {
                        if (name.equals(fileEntity.getCoverImage())) {
                            attachEntity.setUrl(fileEntity.getFileResponse().host + fileEntity.getFileResponse().poster);
                            attachEntity.setOrigin_url(fileEntity.getFileResponse().host + fileEntity.getFileResponse().poster);
                        }

                    } else {
                        if (name.equals(fileEntity.getCompressPath())) { //这里用原始的压缩路径
                            attachEntity.setUrl(fileEntity.getFileResponse().host + fileEntity.getFileResponse().name);
                            attachEntity.setOrigin_url(fileEntity.getFileResponse().host + fileEntity.getFileResponse().name);
                        }

                    }
                }

            }
            // Each attachment file becomes a type 4 entry in attach_files. An empty origin_url
            // falls back to the configured prefix plus the uploaded name.
            if (publishEntity.fujianFiles.size() > 0) {
                for (FileEntity fujianFile : publishEntity.fujianFiles) {
                    CommonAttachEntity commonAttachEntity = new CommonAttachEntity();
                    commonAttachEntity.setType(4);
                    commonAttachEntity.setName(fujianFile.getFileName());
                    if (StringUtils.isEmpty(fujianFile.getOrigin_url())) {
                        commonAttachEntity.setOrigin_url(ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + fujianFile.getFileResponse().name);
                    } else {
                        commonAttachEntity.setOrigin_url(fujianFile.getOrigin_url());
                    }
                    publishEntity.attach_files.add(commonAttachEntity);
                }
            }
            // The JSON round trip gives a separate object, so local-only fields can be nulled for
            // the request while publishEntity keeps them. PayResultListener later reads forum_name
            // from that original, which the callback receives.
            final PublishForumPageData publishForumPageData = JSON.parseObject(JSON.toJSONString(publishEntity), PublishForumPageData.class);
            publishForumPageData.uploadFiles = null;
            publishForumPageData.themeTypeEntity = null;
            publishForumPageData.forum_name = null;
            publishForumPageData.fujianFiles = null;
            // contentWithOutHtml is cleared only when there is an item to clear it on.
            if (publishForumPageData.items_data.size() > 0) {
                publishForumPageData.items_data.get(0).contentWithOutHtml = null;
            }
            ApiClient.getInstance().create(ForumService.class)
                    .addForum(publishForumPageData)
                    .enqueue(new PublishResponseCallback(ForumPublishTask.this, publishEntity));
        }
    }

    /**
     * 成功调用结果
     *
     * @param publishResultData
     */
    public final void onPublishSucceeded(ForumPublishResultData publishResultData) {
        taskState = 2;
        FakeDataManager.getInstance().mSendStatus = 1;
        FakeDataManager.getInstance().tid = publishResultData.id;
        // The draft row is deleted only when start was given a real id.
        if (draftId != -1) {
            ColumnStore.deleteDraft(draft);
        }

        // Called in every mode, including background mode, where the task was never added.
        UploadFloatManager.getInstance().removeUploadTask(this);
        // Listeners on the app bus receive the new thread id, this task's id as fid, the board id
        // and the title.
        ForumResultEvent resultEvent = new ForumResultEvent(0);
        resultEvent.tid = "" + publishResultData.id;
        resultEvent.fid = taskId;
        resultEvent.plateId = "" + publishData.target_fid;
        resultEvent.title = publishData.title;
        MyApplication.getBus().post(resultEvent);
        // Any exception from the statistics report is swallowed, so it cannot break the success
        // path after the event has been posted.
        try {
            reportPublishEvent(publishResultData.id, publishData);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onSuccess(FileUploader fileUploader) {
        if (uploadTasks.contains(fileUploader) && !cancelled) {
            //检查用户是否点击取消，用户点击取消成功但是后台文件上传成功则不展示
            if (!isFileRemoved(fileUploader.getEntity())) {
                // 没有被取消
                if (saveDraftOnFail) {
                    // The draft is saved with the latest JSON on every file success, so the
                    // per-file states persist even if a later step fails.
                    if (publishData != null) {
                        draft.setPublishJson(JSON.toJSONString(publishData));
                        ColumnStore.saveDraft(draft);
                        if (!background) {
                            UploadFloatManager.getInstance().refreshFloatView();
                        }
                        // publishToServer returns early until the last file finishes.
                        // scheduleTranscodeCheck starts polling only once every video has a pid,
                        // which is why it runs again on each success.
                        publishToServer(publishData);
                        scheduleTranscodeCheck();
                    }
                }
            }
        } else {
            LogUtils.debug("上传成功但是该任务已经被取消");
        }
    }

    @Override
    public double getCurrentProgress() {
        // Adds up each file's progress across upload files and attachments, to be read against
        // getTotalProgress, which counts one per file. With two files at 0.5 and 1.0 this gives
        // 1.5 of 2.0.
        double total = 0;
        for (FileEntity fileEntity : publishData.uploadFiles) {
            total += fileEntity.getProgress();
        }

        for (FileEntity fileEntity : publishData.fujianFiles) { //附件的进度
            total += fileEntity.getProgress();
        }

        return total;
    }

    @Override
    public double getTotalProgress() {
        // Counts every upload file and attachment as 1.0, whatever its state.
        double perTotal = 0;
        for (FileEntity fileEntity : publishData.uploadFiles) {
            perTotal += 1.0;
        }

        for (FileEntity fileEntity : publishData.fujianFiles) { //附件的进度
            perTotal += 1.0;
        }
        return perTotal;
    }

    @Override
    public List<FileEntity> getAllFile() {
        // Returns only uploadFiles; attachments count toward progress but are not listed here.
        return publishData.uploadFiles;
    }

    @Override
    public List<FileUploader> getFileUploadTasks() {
        return uploadTasks;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public void start(boolean saveDraft, Long draftId, final PublishForumPageData publishForumPageData) {
        // 如果是托底任务 需要显示loding
        if (background) {
            // Built on the current top activity. Being cancelable, it can be dismissed with back;
            // nothing here links that to cancel.
            progressDialog = new ProgressDialog(ActivityUtils.getTopActivity());
            progressDialog.setMessage("正在加载...");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
        // These fields must be set before uploads are queued, because the upload callbacks and
        // handlePublishFailure read saveDraftOnFail, draft and publishData.
        saveDraftOnFail = saveDraft;
        taskState = 1;
        this.draftId = draftId;
        draft = ColumnStore.getDraft(draftId);
        // State 1 is set only in memory; onSuccess, the transcode poll or handlePublishFailure
        // later write it through ColumnStore.saveDraft.
        draft.setState(1);
        publishData = publishForumPageData;
        // When nothing needs uploading, the post is sent at once, and neither the floating view
        // nor transcode polling is set up.
        if (allFilesUploaded()) {
            // 如果已经上传好文件直接调用接口
            publishToServer(publishData);
        } else {
            // 检测是否需要上传视频或者图片
            for (FileEntity uploadFile : publishData.uploadFiles) {
                // addEveryUploadFileTask skips files already at state 2 or already queued, so
                // starting from a draft uploads only what is still missing.
                addEveryUploadFileTask(uploadFile);
            }
            // 然后将附件的加进去
            for (FileEntity fujianFile : publishData.fujianFiles) {
                addEveryUploadFileTask(fujianFile);
            }
            if (!background) {
                UploadFloatManager.getInstance().addUploadTask(ForumPublishTask.this);
            }
            // Schedules a poll now only if every video already has a pid; otherwise onSuccess
            // calls this again after each upload.
            scheduleTranscodeCheck();
        }

    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    public void scheduleTranscodeCheck() {
        // Nothing is scheduled for a post without videos, or while any video still has an empty
        // pid.
        boolean hasVideo = false;
        for (FileEntity uploadFile : publishData.uploadFiles) {
            if (uploadFile.getType() == 2) {
                hasVideo = true;
            }
        }
        if (hasVideo) {
            boolean videoAllUploaded = true;
            for (FileEntity uploadFile : publishData.uploadFiles) {
                if (uploadFile.getType() == 2) {
                    if (StringUtils.isEmpty(uploadFile.getPid())) {
                        videoAllUploaded = false;
                    }
                }
            }
            if (videoAllUploaded) {
                // Drops any earlier poll before making a new one, so repeated calls leave a single
                // chain running.
                if (pollTask != null) {
                    handler.removeCallbacks(pollTask);
                }
                // 每 3 秒查询一次视频转码状态
                pollTask = new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> params = new HashMap<>();
                        // Only the pids of upload files at state 4 are sent; files in any other
                        // state are not polled.
                        params.put("private", 0);
                        List<String> keys = new ArrayList<>();
                        for (int i = 0; i < publishData.uploadFiles.size(); i++) {
                            if (publishData.uploadFiles.get(i).getUploadState() == 4) {
                                keys.add(publishData.uploadFiles.get(i).getPid());
                            }
                        }
                        params.put("pids", keys);
                        ApiClient.getInstance().create(ToolService.class).qiniuPfop(params).enqueue(new EntityCallback<BaseEntity<QiNiuCompressInfo>>() {
                            @Override
                            public void onAfter() {

                            }

                            @Override
                            public void onFail(Call<BaseEntity<QiNiuCompressInfo>> call, Throwable t, int id) {
                                // A network failure or a non-success reply ends the polling
                                // without rescheduling and marks the task failed.
                                handlePublishFailure(t.getMessage(), true);
                            }

                            @Override
                            public void onOtherRet(BaseEntity<QiNiuCompressInfo> data, int id) {
                                handlePublishFailure(data.getText(), true);
                            }

                            @Override
                            public void onSuc(BaseEntity<QiNiuCompressInfo> data) {
                                // The path:status list is built only for the log line below.
                                StringBuilder list = new StringBuilder();
                                boolean isAllFinish = true;
                                boolean videoError = false;
                                String msg = "";
                                // Status 0 counts as finished and 3 as an error carrying its
                                // message; any other status keeps the poll going.
                                for (QiNiuCompressInfo.ItemsBean item : data.getData().items) {
                                    if (!TextUtils.isEmpty(item.path)) {
                                        list.append(item.path + ":" + item.status + ",");
                                    } else {
                                        list.append(item.status + ",");
                                    }
                                    if (item.status != 0) {
                                        isAllFinish = false;
                                    }
                                    if (item.status == 3) {
                                        videoError = true;
                                        msg = item.message;
                                    }
                                    // For each status-0 item, every state-4 file whose url key
                                    // equals any returned path is set to state 2, stamped with the
                                    // current time and given the returned info as its file
                                    // response, which lets allFilesUploaded pass.
                                    if (item.status == 0) {
                                        for (FileEntity uploadFile : publishData.uploadFiles) {
                                            if (uploadFile.getUploadState() == 4) {
                                                //切换状态开始
                                                for (QiNiuCompressInfo.ItemsBean insideItem : data.getData().items) {
                                                    if (uploadFile.getUrlKey().equals(insideItem.path)) {
                                                        uploadFile.setUploadState(2);
                                                        uploadFile.setTranscodeFinishTime(System.currentTimeMillis());
                                                        uploadFile.fileResponse = insideItem.info;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                AppLogHelper.getInstance().info("获取视频压缩状态:" + list);
                                // Saved on every reply, so the transcode progress reaches the
                                // draft even while polling continues.
                                ColumnStore.saveDraft(draft);
                                // 只有全部为成功的是否 才去调用发帖接口
                                if (videoError) { //如果存在失败，则本次为失败。
                                    handlePublishFailure(msg, true);
                                    return;
                                }
                                // When every item is 0 the post is sent; otherwise the same
                                // Runnable is posted again, giving a 3000 ms interval. An empty
                                // items list counts as all finished.
                                if (isAllFinish) {
                                    publishToServer(publishData);
                                } else {
                                    handler.postDelayed(pollTask, 3000);
                                }
                            }
                        });
                    }
                };
                // The first status query runs 3000 ms after scheduling.
                handler.postDelayed(pollTask, 3000);
            }
        }
    }

    /**
     * Checks by identity against both lists and returns true only when the entity is in neither.
     */
    public boolean isFileRemoved(FileEntity fileEntity) {

        boolean judgeHasDelete = true;
        for (FileEntity listedFile : publishData.uploadFiles) {
            if (listedFile == fileEntity) {
                judgeHasDelete = false;
            }
        }
        //把所有的附件加上
        for (FileEntity listedFile : publishData.fujianFiles) {
            if (listedFile == fileEntity) {
                judgeHasDelete = false;
            }
        }
        return judgeHasDelete;
    }

    public final void onPublishFailed(String msg) {
        // Always passes tip = true, so the retry dialog is considered.
        handlePublishFailure(msg, true);
    }

    /**
     * Shared by upload, transcode, cancel and publish failures. It dereferences draft, so it needs
     * start to have run.
     */
    public final void handlePublishFailure(String msg, boolean tip) {
        //保存草稿中的状态置为失败
        AppLogHelper.getInstance().info("发布失败:" + msg);
        // State 3 is saved into the draft, so the draft list can show the post as failed.
        taskState = 3;
        draft.setState(3);
        ColumnStore.saveDraft(draft);
        if (!background) {
            UploadFloatManager.getInstance().refreshFloatView();
        }
        if (tip) {
            // No dialog appears while MyDraftActivity is already on top, since the dialog's
            // confirm button would only open that screen.
            if (!ActivityUtils.getTopActivity().getClass().getSimpleName().equals(MyDraftActivity.class.getSimpleName())) {
                showRetryDialog(msg);
            }
        }
        // Hides the background loading dialog however the failure arrived.
        if (progressDialog != null) {
            progressDialog.hide();
        }
        // Resets the fake-data send status and tid before posting PublishFailEvent on the app bus.
        FakeDataManager.getInstance().mSendStatus = 2;
        FakeDataManager.getInstance().tid = 0;
        MyApplication.getBus().post(new PublishFailEvent(0, 0));
    }

    public final void showRetryDialog(String msg) {
        // Any type other than 7 gets a two-button dialog whose confirm opens MyDraftActivity with
        // tabIndex 2. Type 7 gets a one-button notice that shows msg as given, even when it is
        // empty.
        if (publishType != 7) {
            if (StringUtils.isEmpty(msg)) {
                msg = "内容发送失败，您可前往草稿箱查看";
            }
            final Custom2btnDialog dialog = new Custom2btnDialog(ActivityUtils.getTopActivity());
            dialog.showDialog(msg, "去草稿箱", "取消");
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), MyDraftActivity.class);
                    intent.putExtra("tabIndex", 2);
                    ActivityUtils.instance.getActivity().startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else {
            final CashResultDialog dialog = new CashResultDialog(ActivityUtils.getTopActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.showDialog("", msg, "知道了");
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds the statistics event from the post: type 0 files count as pictures, and the video
     * length comes from the last type 2 file seen. For files of types 0, 0 and 2, the picture
     * count is "2" and the video flag is "是". Nothing is reported when items_data is empty.
     */
    public final void reportPublishEvent(int id, PublishForumPageData publishEntity) {
        UmengPublishEventEntity umengPublishEventEntity = new UmengPublishEventEntity();
        Logger.d("Forum_PublishEntity--->" + publishEntity.toString());
        umengPublishEventEntity.setUM_Key_Content_Type("发帖子");
        umengPublishEventEntity.setUM_Key_Content_ID(String.valueOf(id));
        umengPublishEventEntity.setUM_Key_Content_Forum(String.valueOf(publishEntity.target_fid));
        if (publishEntity.items_data.size() > 0) {
            umengPublishEventEntity.setUM_Key_Content_Details(publishEntity.items_data.get(0).content);
            int pic_count = 0;
            boolean include_video = false;
            for (FileEntity fileEntity : publishEntity.uploadFiles) {
                if (fileEntity.getType() == 0) {
                    pic_count++;
                } else if (fileEntity.getType() == 2) {
                    include_video = true;
                    umengPublishEventEntity.setUM_Key_Content_Video_length(String.valueOf(fileEntity.getDuration()));
                }
            }
            umengPublishEventEntity.setUM_Key_Content_Picnum(String.valueOf(pic_count));
            String includeVideoText = "否";
            if (include_video) {
                includeVideoText = "是";
            }
            umengPublishEventEntity.setUM_Key_Content_Include_Video(includeVideoText);
            umengPublishEventEntity.setUM_Key_User_ID(String.valueOf(UserManager.getInstance().getUid()));
            // The user level is always sent as "0", and the submit date as the current time in
            // milliseconds.
            umengPublishEventEntity.setUM_Key_User_Level("0");
            umengPublishEventEntity.setUM_Key_Submit_Date(String.valueOf(System.currentTimeMillis()));
            AdStatisticsUtils.reportPublish(ActivityUtils.getAppContext(), umengPublishEventEntity);
        }
    }

    /**
     * Must be called before start, since start reads it to decide on the dialog and the floating
     * view.
     */
    public void setBackground(boolean background) {
        this.background = background;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPublishData(PublishForumPageData publishData) {
        this.publishData = publishData;
    }
}
