/*
 * Drives a pai post through file upload and publishing: the page feeds files to
 * addEveryUploadFileTask, and each one starts a FileUploader whose result comes back through
 * onSuccess or onfail. setUploadPaiTaskStart marks the publish as requested, queues any remaining
 * files and tries publishToServer, which every later upload success tries again until all files
 * report state 2. The outcome ends in onPublishSucceeded or onPublishFailed, which update the
 * draft, drop the task from UploadFloatManager and post an event on the app bus. The UploadTask
 * getters let the floating view read the progress and the files.
 */
package com.brivatix.forum.entity.pai;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.pai.PaiPublishPageData;
import com.cyrofen.base.entity.pai.Pai_PublishSuccessEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.AppLogHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import app.forum.publish.FileUploader;
import app.forum.publish.UploadFloatManager;
import app.forum.publish.UploadTask;
import app.http.ApiClient;
import app.http2.EntityCallback;
import event.UploadPaiFailedEvent;
import event.UploadPaiSuccessEvent;
import retrofit2.Call;
import store.ColumnStore;

/**
 * Publishes one pai post. The page hands over its files while the user is still writing, so they
 * upload in the background; once the user taps publish (setUploadPaiTaskStart) the post is sent
 * as soon as every file is uploaded. The draft keeps the post until it is published.
 */
public class PaiPublishTask implements FileUploader.UploadCallback, UploadTask {

    public String taskId;
    public PaiPublishPageData publishData;
    public NewDraftEntity draft;
    /**
     * Once cancel sets it, it is never cleared, so late uploader callbacks and publishToServer all
     * return early.
     */
    public boolean cancelled = false;
    /**
     * Uploaders this task started; callbacks from uploaders not in this list are ignored, and
     * lookups match the file by reference (==), not by equals.
     */
    public List<FileUploader> uploadTasks = new ArrayList<>();
    /**
     * -1 means the post has no draft row.
     */
    public Long draftId = -1L;
    /**
     * Set once the user taps publish: from then on a finished upload may send the post.
     */
    public boolean publishRequested = false;
    /**
     * Only when true does onPublishFailed write the post back into the draft with state 3.
     */
    public boolean saveDraftOnFail = false;
    /**
     * 0 before start, 1 while uploading or publishing, 2 after a successful publish, 3 after a
     * failure.
     */
    public int taskState = 0;
    /**
     * True while the publish request is in flight, so a second upload finishing in the meantime
     * cannot send the post twice.
     */
    public boolean publishing = false;

    public PaiPublishTask(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Sets the data early so allFilesUploaded and the progress getters work before publish is
     * tapped; it starts no upload.
     */
    public void setUploadData(PaiPublishPageData publishData) {
        this.publishData = publishData;
    }

    /**
     * Called when the user taps publish: keeps the draft, shows the upload in the floating view
     * and sends the post once every file is uploaded.
     */
    public void setUploadPaiTaskStart(boolean saveDraft, Long draftId, PaiPublishPageData publishData) {
        this.saveDraftOnFail = saveDraft;
        // A null draft id is stored as -1, so every later check against -1 skips the draft work.
        this.draftId = draftId == null ? -1L : draftId;
        this.publishData = publishData;
        this.publishRequested = true;
        taskState = 1;
        // The draft's state 1 is set only in memory here; it reaches storage when a later upload
        // success, or a failure with saveDraftOnFail, saves the draft.
        if (this.draftId != -1) {
            draft = ColumnStore.getDraft(this.draftId);
            if (draft != null) {
                draft.setState(1);
            }
        }
        // Files the page already handed over are skipped by addEveryUploadFileTask, so only new
        // files start uploading here.
        for (FileEntity fileEntity : publishData.fileEntityList) {
            addEveryUploadFileTask(fileEntity);
        }
        // The floating view is shown only when uploads remain; with every file done, including an
        // empty list, the post goes out at once.
        if (!allFilesUploaded()) {
            UploadFloatManager.getInstance().addUploadTask(this);
        }
        // Called here as well as from onSuccess because no further upload callback will arrive
        // when all files were already uploaded.
        publishToServer();
    }

    @Override
    public void addEveryUploadFileTask(FileEntity fileEntity) {
        // Files already uploaded or already queued are not uploaded again.
        if (fileEntity.getUploadState() != 2 && !isTaskQueued(fileEntity)) {
            // Marks the task as running even before publish is tapped.
            taskState = 1;
            FileUploader fileUploader = new FileUploader(fileEntity, false);
            // The file is tagged with this task's id, and the callback is set before start so the
            // uploader reports back to this task.
            fileEntity.setTaskId(taskId);
            fileUploader.callback = this;
            fileUploader.start();
            uploadTasks.add(fileUploader);
        }
    }

    @Override
    public void removeUploadTask(FileEntity fileEntity) {
        // Walks backwards so removing index i does not shift the entries still to be checked;
        // every uploader of the file is cancelled, not just the first.
        for (int i = uploadTasks.size() - 1; i >= 0; i--) {
            FileUploader tmpTask = uploadTasks.get(i);
            if (tmpTask.getEntity() == fileEntity) {
                tmpTask.cancel();
                uploadTasks.remove(i);
            }
        }
    }

    @Override
    public void restartTask(FileEntity fileEntity) {
        // Restarts the existing uploader instead of creating a new one; a file that was never
        // queued is left alone.
        for (FileUploader fileUploader : uploadTasks) {
            if (fileUploader.getEntity() == fileEntity) {
                fileUploader.start();
            }
        }
    }

    @Override
    public void cancel() {
        for (int i = uploadTasks.size() - 1; i >= 0; i--) {
            uploadTasks.get(i).cancel();
            uploadTasks.remove(i);
        }
        cancelled = true;
        // A failure is reported only when publish was requested; cancelling earlier just drops the
        // uploads.
        if (publishRequested) {
            onPublishFailed("已经取消上传");
        }
    }

    /**
     * Compares by reference, so an equal but distinct FileEntity counts as not queued.
     */
    public boolean isTaskQueued(FileEntity fileEntity) {
        for (FileUploader tmpTask : uploadTasks) {
            if (tmpTask.getEntity() == fileEntity) {
                return true;
            }
        }
        return false;
    }

    public boolean allFilesUploaded() {
        // Without data nothing counts as uploaded, while an empty file list counts as all
        // uploaded.
        if (publishData == null) {
            return false;
        }
        for (FileEntity fileEntity : publishData.fileEntityList) {
            // 2 is the uploaded state; any other value, such as a file still running or failed,
            // keeps the post waiting.
            if (fileEntity.getUploadState() != 2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSuccess(FileUploader fileUploader) {
        // Ignores uploaders dropped by removeUploadTask or cancel, and every result that arrives
        // after cancel.
        if (!uploadTasks.contains(fileUploader) || cancelled) {
            return;
        }
        if (publishRequested) {
            if (draft != null) {
                // Saving the publish data after each finished upload keeps the draft's copy of the
                // file list current while the other files upload.
                draft.setPublishJson(JSON.toJSONString(publishData));
                ColumnStore.saveDraft(draft);
            }
            UploadFloatManager.getInstance().refreshFloatView();
            // Each success retries the publish; publishToServer returns early until the last file
            // is done.
            publishToServer();
        }
    }

    @Override
    public void onfail(FileUploader fileUploader, String msg) {
        if (!uploadTasks.contains(fileUploader) || cancelled) {
            return;
        }
        AppLogHelper.getInstance().info("本地圈文件上传失败 " + fileUploader.getEntity().toString());
        // One failed file fails the whole publish; before publish is tapped, only the log entry
        // and the toast happen.
        if (publishRequested) {
            onPublishFailed(msg);
        }
        Toast.makeText(ActivityUtils.getTopActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the post once every file is uploaded; does nothing before that, so each finished
     * upload may call it and only the last one sends.
     */
    public void publishToServer() {
        if (!publishRequested || publishing || cancelled || !allFilesUploaded()) {
            return;
        }
        // Set before the request so a repeated call returns at the guard; each callback below
        // clears it again.
        publishing = true;
        // The request carries the uploaded addresses in attaches; the local files stay out of it.
        final PaiPublishPageData request = JSON.parseObject(JSON.toJSONString(publishData), PaiPublishPageData.class);
        List<CommonAttachEntity> attaches = new ArrayList<>();
        for (FileEntity fileEntity : publishData.fileEntityList) {
            CommonAttachEntity attach = new CommonAttachEntity();
            attach.setType(fileEntity.getType());
            // A file without a server response still adds an attach carrying only its type,
            // keeping one attach per file in the same order.
            if (fileEntity.getFileResponse() != null) {
                // The address is host followed by name, e.g. host "h/" and name "a.jpg" give
                // "h/a.jpg"; url and origin_url get the same value.
                attach.setUrl(fileEntity.getFileResponse().host + fileEntity.getFileResponse().name);
                attach.setOrigin_url(fileEntity.getFileResponse().host + fileEntity.getFileResponse().name);
            }
            attaches.add(attach);
        }
        request.fileEntityList = null;
        request.attaches = attaches;
        ApiClient.getInstance().create(PaiService.class).publishPai(request)
                .enqueue(new EntityCallback<BaseEntity<Pai_PublishSuccessEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onSuc(BaseEntity<Pai_PublishSuccessEntity.DataEntity> response) {
                        publishing = false;
                        onPublishSucceeded(response.getData());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Pai_PublishSuccessEntity.DataEntity>> call, Throwable t, int httpCode) {
                        publishing = false;
                        onPublishFailed("发布失败，请检查网络");
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Pai_PublishSuccessEntity.DataEntity> response, int ret) {
                        publishing = false;
                        // A null response falls back to a fixed message; otherwise the server's
                        // text is shown.
                        onPublishFailed(response == null ? "发布失败" : response.getText());
                    }
                });
    }

    public void onPublishSucceeded(Pai_PublishSuccessEntity.DataEntity data) {
        taskState = 2;
        if (draftId != -1) {
            // A post that had a draft row deletes it on success, so it is no longer kept as a
            // draft.
            ColumnStore.deleteDraft(draftId);
        }
        UploadFloatManager.getInstance().removeUploadTask(this);
        // A missing data object posts id 0 in the success event.
        MyApplication.getBus().post(new UploadPaiSuccessEvent(data == null ? 0 : data.getId()));
    }

    public void onPublishFailed(String msg) {
        taskState = 3;
        // The draft is kept only when one was loaded and the caller asked for it; it is saved with
        // state 3 and the latest publish data.
        if (draft != null && saveDraftOnFail) {
            draft.setPublishJson(JSON.toJSONString(publishData));
            draft.setState(3);
            ColumnStore.saveDraft(draft);
        }
        UploadFloatManager.getInstance().removeUploadTask(this);
        MyApplication.getBus().post(new UploadPaiFailedEvent());
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public int getTaskState() {
        return taskState;
    }

    @Override
    public double getCurrentProgress() {
        // Sums the progress of each file; getTotalProgress counts one unit per file, so the two
        // together give the share done across all files.
        double total = 0;
        if (publishData != null) {
            for (FileEntity fileEntity : publishData.fileEntityList) {
                total += fileEntity.getProgress();
            }
        }
        return total;
    }

    @Override
    public double getTotalProgress() {
        // 0 without data, otherwise the number of files.
        return publishData == null ? 0 : publishData.fileEntityList.size();
    }

    @Override
    public List<FileEntity> getAllFile() {
        // Returns the live list, so callers see the task's own file objects, not a copy.
        return publishData == null ? new ArrayList<FileEntity>() : publishData.fileEntityList;
    }

    @Override
    public List<FileUploader> getFileUploadTasks() {
        // Returns the live uploader list, not a copy.
        return uploadTasks;
    }
}
