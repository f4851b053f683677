/*
 * Drives one forum post from file upload to publication. It starts a FileUploader for each
 * attached file and reacts to each uploader's callbacks. Once every file is done, it sends the
 * post to the forum service. setUploadPaiTaskStart must be called first, because it loads the
 * draft row and sets the pageData that nearly every other method walks. Files of type 2 add a
 * polling step: once all of them have a pid, a Runnable on the Handler asks the server about them
 * every three seconds until they all report success, one reports status 3, or the call fails. On
 * success the draft is deleted and a success event is posted; on failure the task and draft get
 * state 3 and a fail event is posted.
 */
package com.brivatix.forum.entity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import user.UserManager;

import app.forum.publish.FileUploader;
import app.forum.publish.UploadFloatManager;
import app.forum.publish.UploadTask;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.brivatix.forum.activity.My.BindPhoneActivity;
import com.brivatix.forum.activity.My.MyDraftActivity;
import com.brivatix.forum.newforum.entity.NewAddImgTextEntity;
import com.brivatix.forum.newforum.entity.OldPublishForumPageData;
import com.brivatix.forum.newforum.entity.UploadFileInfo;
import com.brivatix.forum.newforum.entity.UploadPublishContent;
import com.brivatix.forum.newforum.utils.FakeDataManager;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.apiservice.ToolService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.QiNiuCompressInfo;
import com.cyrofen.base.entity.forum.ResultPublishForumEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.entity.umeng.event.UmengPublishEventEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.AndroidIdUtils;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.util.StatusBarUtil;
import com.cyrofen.base.util.AppLogHelper;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.wangjing.dbhelper.model.ForumQiNiuKeyEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;

import app.share.ConfirmDialog;
import app.share.ConfirmDialog2;

import com.orhanobut.logger.Logger;
import store.ColumnStore;

import app.http2.EntityCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import event.ForumPublishFailEvent;
import event.ForumPublishSuccessEvent;

import api.NewsApiHolder;

import retrofit2.Call;

import app.http.ApiClient;

import preference.PreferenceHelper;

/**
 * Acts both as the callback for each FileUploader and as the UploadTask that UploadFloatManager
 * lists, so the float view reads state and progress through the UploadTask methods below.
 */
public class OldPublishForumTask implements FileUploader.UploadCallback, UploadTask {

    /**
     * The pending polling job, kept so a new round or cancel() can remove it from handler before
     * it runs.
     */
    Runnable runnable;
    /**
     * Set only by cancel(); from then on, late callbacks from uploaders are ignored.
     */
    boolean currentTotalTaskIsCancel = false;
    /**
     * One uploader per file object. The list also tells callbacks whether an uploader still
     * belongs to this task, since onSuccess and onfail ignore any uploader not found here.
     */
    public List<FileUploader> fileUploadTasks = new ArrayList<>();
    public OldPublishForumPageData pageData;
    /**
     * Id of the draft row; the entity loaded for it is what later gets updated and deleted.
     */
    Long draftId = -1l;
    /**
     * Only when true do file callbacks go on to publishing or to the failure path; files added
     * before that just upload.
     */
    boolean uploadForumTaskStart = false;
    private String taskId;
    /**
     * Reported by getTaskState: set to 1 when uploads start, 2 after the server accepts the post,
     * and 3 on any failure.
     */
    private int uploadState = 0;

    public NewDraftEntity draftEntity;

    public OldPublishForumTask(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public List<FileUploader> getFileUploadTasks() {
        return fileUploadTasks;
    }

    /**
     * Returns true only if every file in every block has upload state 2. An empty block list, or
     * blocks with no files, also gives true, so a post without files publishes at once.
     */
    public boolean isAllFileUploadTaskSuccess() {
        boolean isAllSuccess = true;
        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
            for (FileEntity fileEntity : addImgTextEntity.getImagePath()) {
                if (fileEntity.getUploadState() != 2) {
                    isAllSuccess = false;
                }
            }
        }
        return isAllSuccess;
    }

    /**
     * Ignores uploaders no longer listed, a cancelled task, and files removed from the post.
     * Otherwise, once publishing has started, it saves pageData into the draft, refreshes the
     * float view, and either publishes or re-checks server processing.
     */
    @Override
    public void onSuccess(FileUploader fileUpload) {
        /**
         * 任务已经取消时不再进行后续的操作
         */
        if (!fileUploadTasks.contains(fileUpload) || currentTotalTaskIsCancel) {
            LogUtils.d("上传成功但是该任务已经被取消");
            return;
        }
        FileEntity file = fileUpload.getEntity();
        /**
         * 文件已经被删除时什么也不做
         */
        if (judgeHasDelete(file)) {
            return;
        }
        LogUtils.d("文件开始成功++++++++++++++++++++" + file.getPath());
        if (uploadForumTaskStart) {
            // Storing the whole pageData as JSON makes the draft hold each file's current upload
            // state and response.
            draftEntity.setPublishJson(JSON.toJSONString(pageData));
            ColumnStore.updateDraft(draftEntity);
            UploadFloatManager.getInstance().refreshFloatView();
            if (isAllFileUploadTaskSuccess()) {
                uploadOldForum(pageData);
            } else {
                // Files are still pending. dealWithServiceCompress only schedules a check once
                // every type-2 file has a pid, so until then this does nothing.
                dealWithServiceCompress();
            }
        }
    }

    /**
     * Builds the short post title used in the failure dialog. A non-blank publishTitle has its
     * [s:digits] tokens removed, is trimmed, and is cut to 16 characters plus "...". Otherwise the
     * first block's text is used: under 5 characters falls back to a title built from the user
     * name, 5 to 16 is kept, and longer text is cut. Example: "[s:12]Hello world, long title here"
     * becomes "Hello world, lon...".
     */
    private String getPostTitleInfo(OldPublishForumPageData pageData) {
        try {
            String title = "";
            // Appending to "" turns a null publishTitle into the text "null", which is not blank,
            // so that case takes the first branch.
            title += pageData.publishTitle;
            String temp;
            if (!StringUtils.isEmpty(title.trim())) {
                temp = title.trim();
                //s表情替换
                Pattern pattern = Pattern
                        .compile("\\[s:[0-9]+\\]");
                Matcher matcher = pattern.matcher(temp);
                //处理表情
                while (matcher.find()) {
                    String matcherStr = matcher.group();
                    // replace removes every copy of the matched token at once; later matches of
                    // the same token then change nothing.
                    temp = temp.replace(matcherStr, "");
                }
                temp = temp.trim();
                if (temp.length() > 16) {
                    temp = temp.substring(0, 16) + "...";
                }
                title = temp;
            } else {
                // With no blocks the text is empty, which leads to the user-name title below.
                if (pageData.mAddList.size() > 0) {
                    temp = pageData.mAddList.get(0).getInputContent();
                } else {
                    temp = "";
                }
                Pattern pattern = Pattern
                        .compile("\\[s:[0-9]+\\]");
                Matcher matcher = pattern.matcher(temp);
                //处理表情
                while (matcher.find()) {
                    String matcherStr = matcher.group();
                    temp = temp.replace(matcherStr, "");
                }
                // Text is not trimmed in this branch, so leading and trailing spaces count toward
                // the 5 and 16 limits.
                if (!StringUtils.isEmpty(temp)) {
                    if (temp.length() < 5) {
                        title = "来自" + UserManager.getInstance().getUserName() + "的帖子";
                    } else if (temp.length() >= 5 && temp.length() <= 16) {
                        title = "" + temp;
                    } else {
                        title = temp.substring(0, 16) + "...";
                    }
                }
            }
            // Also covers a title that became empty after token removal, for example a
            // publishTitle made only of [s:1].
            if (StringUtils.isEmpty(title)) {
                title = "来自" + UserManager.getInstance().getUserName() + "的帖子";
            }
            return title;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Failure path that may show the draft dialog.
     */
    private void publishForumFail(final String text) {
        publishForumFail(text, true);
    }

    /**
     * Uses the same filters as onSuccess. A failed upload of a file still in the post fails the
     * whole post, but only after publishing has started, and the uploader's message is passed
     * after a newline.
     */
    @Override
    public void onfail(FileUploader fileUpload, String text) {
        if (!fileUploadTasks.contains(fileUpload) || currentTotalTaskIsCancel) {
            LogUtils.d("上传成功但是该任务已经被取消");
            return;
        }
        FileEntity file = fileUpload.getEntity();
        LogUtils.d("文件上传失败++++++++++++++++++++" + file.getPath());
        if (!judgeHasDelete(file)) {
            if (uploadForumTaskStart) {
                publishForumFail("\n" + text);
            }
        }
    }

    /**
     * Compares by reference, not by path. A FileEntity counts as present only if that same object
     * is still in some block, so true means it was removed from the post.
     */
    public boolean judgeHasDelete(FileEntity file) {
        boolean hasDelete = true;
        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
            for (int j = 0; j < addImgTextEntity.getImagePath().size(); j++) {
                if (file == addImgTextEntity.getImagePath().get(j)) {
                    hasDelete = false;
                }
            }
        }
        return hasDelete;
    }

    /**
     * Also matches by reference; used to keep at most one uploader per file object.
     */
    public boolean hasAddToTask(FileEntity file) {
        boolean hasAdd = false;
        for (FileUploader fileUpload : fileUploadTasks) {
            if (fileUpload.getEntity() == file) {
                hasAdd = true;
            }
        }
        return hasAdd;
    }

    /**
     * Shows the dialog over whatever activity is on top. A non-empty text replaces the default
     * message, which names the post title. The confirm button opens the drafts screen. The cancel
     * button opens BindPhoneActivity when the message contains either phrase checked there;
     * otherwise it just closes the dialog.
     */
    public void showFailDialog(String text) {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            String title = getPostTitleInfo(pageData);
            String draftMsg = activity.getString(R.string.send_fail_content, title);
            // getPostTitleInfo always falls back to a non-empty title, so only an exception inside
            // it yields "" and skips the dialog.
            if (!StringUtils.isEmpty(title)) {
                ConfirmDialog2 customDialog = new ConfirmDialog2(activity);
                // Callers put "\n" before server texts, so those texts are never empty and replace
                // the default. publishForumFail("") after a network error shows the default
                // message.
                String message = StringUtils.isEmpty(text) ? draftMsg : text;
                customDialog.setInfo(activity.getString(R.string.send_fail_title),
                        message,
                        activity.getString(R.string.go_to_draft),
                        activity.getString(R.string.send_fail_i_know));
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.show();
                customDialog.confirmButton.setTextColor(activity.getResources().getColor(R.color.color_007aff));
                customDialog.cancelButton.setTextColor(activity.getResources().getColor(R.color.color_007aff));
                customDialog.contentView.setGravity(Gravity.CENTER_VERTICAL);

                customDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, MyDraftActivity.class));
                        customDialog.dismiss();
                    }
                });
                customDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (message.contains("验证您的手机号") || message.contains("尚未通过手机认证")) {
                            Intent intent = new Intent(activity, BindPhoneActivity.class);
                            activity.startActivity(intent);
                            customDialog.dismiss();
                        } else {
                            customDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shared failure path. It sets state 3 on the task and the draft and saves the draft. It sets
     * FakeDataManager's send status to 2 and its tid to 0, posts ForumPublishFailEvent, and
     * refreshes the float view. The dialog is skipped when isShowDraftDialog is false or
     * MyDraftActivity is on top.
     */
    private void publishForumFail(final String text, boolean isShowDraftDialog) {
        uploadState = 3;
        draftEntity.setState(3);

        ColumnStore.updateDraft(draftEntity);
        FakeDataManager.getInstance().mSendStatus = 2;
        FakeDataManager.getInstance().tid = 0;
        MyApplication
                .getBus().post(new ForumPublishFailEvent(0, 0));
        // Compares the simple class name, not the class itself.
        if (isShowDraftDialog && !ActivityUtils.getTopActivity().getClass().getSimpleName().equals("MyDraftActivity")) {
            showFailDialog(text);
        }
        UploadFloatManager.getInstance().refreshFloatView();
    }

    /**
     * Unlike removeUploadTask, this matches by path and does not cancel the uploader. A running
     * upload keeps going, but its callbacks are then ignored because it is no longer listed. The
     * loop walks backwards so removals do not skip entries.
     */
    public void removeFileTask(FileEntity fileEntity) {
        for (int i = fileUploadTasks.size() - 1; i >= 0; i--) {
            if (fileUploadTasks.get(i).getEntity().getPath().equals(fileEntity.getPath())) {
                fileUploadTasks.remove(i);
            }
        }
    }

    public void setPageData(OldPublishForumPageData newPublishForumPageData) {
        this.pageData = newPublishForumPageData;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }


    @Override
    public int getTaskState() {
        return uploadState;
    }

    /**
     * Builds a new flat list of all files in block order on each call.
     */
    @Override
    public List<FileEntity> getAllFile() {
        List<FileEntity> fileEntityList = new ArrayList<>();
        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
            for (FileEntity fileEntity : addImgTextEntity.getImagePath()) {
                fileEntityList.add(fileEntity);
            }
        }
        return fileEntityList;
    }


    /**
     * Restarts only the uploader holding this exact object; a file that was never added has no
     * uploader, so nothing happens.
     */
    @Override
    public void restartTask(FileEntity file) {
        for (FileUploader fileUpload : fileUploadTasks) {
            if (fileUpload.getEntity() == file) {
                fileUpload.start();
            }
        }
    }

    /**
     * Skips files with upload state 2 and files that already have an uploader, so calling it over
     * the whole post only starts the missing ones. The file is tagged with this task id, and the
     * callback is set before start().
     */
    @Override
    public void addEveryUploadFileTask(FileEntity file) {
        if (file.getUploadState() == 2) {
            return;
        }
        if (hasAddToTask(file)) {
            return;
        }
        uploadState = 1;
        FileUploader task = new FileUploader(file, true);
        file.setTaskId(taskId);
        task.callback = this;
        task.start();
        fileUploadTasks.add(task);
    }

    /**
     * Cancels and drops every uploader and sets the flag so late callbacks are ignored. It also
     * removes any pending poll. If publishing had started, it goes through the failure path, which
     * saves the draft with state 3.
     */
    @Override
    public void cancel() {
        for (int i = fileUploadTasks.size() - 1; i >= 0; i--) {
            FileUploader fileUpload = fileUploadTasks.get(i);
            fileUpload.cancel();
            fileUploadTasks.remove(fileUpload);
        }
        currentTotalTaskIsCancel = true;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (uploadForumTaskStart) {
            publishForumFail("已经取消上传");
        }
    }

    /**
     * Cancels and drops the uploader holding this exact file object; the backward loop lets
     * removal happen during iteration.
     */
    @Override
    public void removeUploadTask(FileEntity file) {
        for (int i = fileUploadTasks.size() - 1; i >= 0; i--) {
            FileUploader fileUpload = fileUploadTasks.get(i);
            if (fileUpload.getEntity() == file) {
                fileUpload.cancel();
                fileUploadTasks.remove(fileUpload);
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this task, and the
     * polling Runnable runs there. The constructor therefore needs a thread with a Looper, such as
     * the main thread.
     */
    Handler handler = new Handler();

    /**
     * Sums each file's progress value. With three files at 1, 0.5 and 0 this returns 1.5, against
     * 3 from getTotalProgress.
     */
    @Override
    public double getCurrentProgress() {
        double currentProgress = 0;
        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
            for (FileEntity fileEntity : addImgTextEntity.getImagePath()) {
                currentProgress += fileEntity.getProgress();
            }
        }
        return currentProgress;
    }

    /**
     * Counts one per file as a double; it is zero when the post has no files.
     */
    @Override
    public double getTotalProgress() {
        double totalProgress = 0;
        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
            for (FileEntity fileEntity : addImgTextEntity.getImagePath()) {
                totalProgress += 1f;
            }
        }
        return totalProgress;
    }

    /**
     * Entry point for publishing. It marks the task started, loads the draft by id, sets the
     * draft's state to 1 (saved at the next updateDraft), and takes pageData. If every file is
     * already done it publishes at once. Otherwise it starts uploaders for the unfinished files,
     * registers with the float manager, and checks whether polling can begin.
     */
    public void setUploadPaiTaskStart(boolean uploadForumTaskStart, Long draftId, OldPublishForumPageData pageData) {
        this.uploadForumTaskStart = uploadForumTaskStart;
        this.uploadState = 1;
        this.draftId = draftId;
        this.draftEntity = ColumnStore.getDraft(draftId);
        draftEntity.setState(1);
        this.pageData = pageData;

        if (isAllFileUploadTaskSuccess()) {
            uploadOldForum(this.pageData);
        } else {
            for (NewAddImgTextEntity addImgTextEntity : this.pageData.mAddList) {
                for (FileEntity fileEntity : addImgTextEntity.getImagePath()) {
                    addEveryUploadFileTask(fileEntity);
                }
            }
            UploadFloatManager.getInstance().addUploadTask(this);
            dealWithServiceCompress();
        }
    }

    /**
     * Acts only if the post has a type-2 file and every type-2 file already has a pid. Otherwise
     * it returns, and a later onSuccess calls it again. When it does act, it replaces any pending
     * poll with a new one posted three seconds later.
     */
    public void dealWithServiceCompress() {
        boolean containsService = false;
        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
            for (int j = 0; j < addImgTextEntity.getImagePath().size(); j++) {
                if (addImgTextEntity.getImagePath().get(j).getType() == 2) {
                    containsService = true;
                }
            }
        }
        if (containsService) {
            boolean allFinish = true;
            for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
                for (int j = 0; j < addImgTextEntity.getImagePath().size(); j++) {
                    if (addImgTextEntity.getImagePath().get(j).getType() == 2) {
                        if (StringUtils.isEmpty(addImgTextEntity.getImagePath().get(j).getPid())) {
                            allFinish = false;
                        }
                    }
                }
            }
            if (allFinish) {
                // Removing the earlier Runnable keeps only one poll chain alive when several
                // uploads finish close together.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }

                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The request sends "private" as 0 plus the pids of all type-2 files, in
                        // block order.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("private", 0);
                        List<String> ids = new ArrayList<>();
                        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
                            for (FileEntity fileEntity : addImgTextEntity.getImagePath()) {
                                if (fileEntity.getType() == 2) {
                                    ids.add(fileEntity.getPid());
                                }
                            }
                        }
                        map.put("pids", ids);
                        ApiClient.getInstance().create(ToolService.class).qiniuPfop(map).enqueue(new EntityCallback<BaseEntity<QiNiuCompressInfo>>() {
                            @Override
                            public void onAfter() {

                            }

                            @Override
                            public void onSuc(BaseEntity<QiNiuCompressInfo> entity) {
                                boolean isAllSuccess = true;
                                boolean isAllHasFail = false;
                                StringBuilder stringBuilder = new StringBuilder();
                                for (QiNiuCompressInfo.ItemsBean itemsBean : entity.getData().items) {
                                    if (!TextUtils.isEmpty(itemsBean.path)) {
                                        stringBuilder.append(itemsBean.path + ":" + itemsBean.status + ",");
                                    } else {
                                        stringBuilder.append(itemsBean.status + ",");
                                    }
                                    if (itemsBean.status != 0) {
                                        isAllSuccess = false;
                                    }
                                    if (itemsBean.status == 3) {
                                        isAllHasFail = true;
                                    }
                                    if (itemsBean.status == 0) {
                                        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
                                            for (FileEntity fileEntity : addImgTextEntity.getImagePath()) {
                                                if (fileEntity.getUploadState() == 4) {
                                                    for (QiNiuCompressInfo.ItemsBean compressedItem : entity.getData().items) {
                                                        if (fileEntity.getUrlKey().equals(compressedItem.path)) {
                                                            fileEntity.setUploadState(2);
                                                            fileEntity.setTranscodeFinishTime(System.currentTimeMillis());
                                                            fileEntity.fileResponse = compressedItem.info;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Logs one "path:status," pair per item, or just "status," when
                                // the item has no path.
                                AppLogHelper.getInstance().log("获取视频压缩状态:" + stringBuilder.toString());
                                ColumnStore.updateDraft(draftEntity);
                                // One status 3 fails the whole post. Statuses 0 and 3 fail; 0 and
                                // 1 poll again in three seconds; 0 and 0 publish, but only if
                                // every file has upload state 2.
                                if (isAllHasFail) {
                                    publishForumFail(entity.getText());
                                } else {
                                    if (isAllSuccess) {
                                        // If an upload is still running, nothing happens here;
                                        // that upload's onSuccess will publish or poll again.
                                        if (isAllFileUploadTaskSuccess()) {
                                            uploadOldForum(pageData);
                                        }
                                    } else {

                                        // Reposts the same Runnable, which rebuilds the pid list
                                        // from the current pageData before sending.
                                        handler.postDelayed(runnable, 3 * 1000);
                                    }
                                }
                            }

                            @Override
                            public void onFail(Call<BaseEntity<QiNiuCompressInfo>> call, Throwable e, int errorCode) {
                                // A network failure fails the post with the exception's message.
                                publishForumFail(e.getMessage());
                            }

                            @Override
                            public void onOtherRet(BaseEntity<QiNiuCompressInfo> baseEntity, int errorCode) {
                                publishForumFail(baseEntity.getText());
                            }
                        });
                    }
                };
                handler.postDelayed(runnable, 3 * 1000);
            }
        }
    }

    /**
     * Converts pageData into the request. Each block becomes one UploadPublishContent with its
     * index, text and files. A file of type 0 is sent as type 0, any other type as 1, and its url
     * comes from the upload response name. The list is serialised as the content JSON, and
     * @-mentioned uids are gathered from all blocks.
     */
    private void uploadOldForum(OldPublishForumPageData pageData) {
        String s = JSON.toJSONString(pageData);
        AppLogHelper.getInstance().log("老版发帖未替换时候的数据\n" + s);
        final String fid = String.valueOf(pageData.fid);
        final String title = pageData.publishTitle;
        final int anonymous = pageData.anonymous;
        List<UploadPublishContent> uploadPublishContents = new ArrayList<>();

        for (NewAddImgTextEntity addImgTextEntity : pageData.mAddList) {
            UploadPublishContent uploadPublishContent = new UploadPublishContent();
            // indexOf returns the first element equal to this block.
            uploadPublishContent.position = pageData.mAddList.indexOf(addImgTextEntity);
            uploadPublishContent.inputContent = addImgTextEntity.getInputContent();
            for (FileEntity fileEntity : addImgTextEntity.getImagePath()) {
                UploadFileInfo uploadFileInfo = new UploadFileInfo();
                uploadFileInfo.height = (fileEntity.getHeight());
                uploadFileInfo.width = (fileEntity.getWidth());
                uploadFileInfo.type = (fileEntity.getType() == 0 ? 0 : 1);
                // Needs fileResponse to be set, either by the uploader or by the status poll;
                // files reach this point only when all of them have upload state 2.
                uploadFileInfo.url = (fileEntity.getFileResponse().name);
                uploadPublishContent.imagePath.add(uploadFileInfo);
            }
            uploadPublishContents.add(uploadPublishContent);
        }

        final String imageTextJson = JSON.toJSONString(uploadPublishContents);
        String classifyJson = JSON.toJSONString(pageData.classifyInfoList);
        List<String> atUids = new ArrayList<>();
        for (NewAddImgTextEntity newAddImgTextEntity : pageData.mAddList) {
            atUids.addAll(SpanLinkUtil.getAtUids(newAddImgTextEntity.getAtContent()));
        }
        // Sized to the number of mentioned uids; it is an empty array when nobody is mentioned.
        int[] at_uid = new int[atUids.size()];

        if (atUids.size() > 0) {
            for (int i = 0; i < atUids.size(); i++) {
                at_uid[i] = Integer.valueOf(atUids.get(i));
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("fid", fid);
        params.put("title", title);
        params.put("content", imageTextJson);
        params.put("typeid", pageData.typeId);

        params.put("sortid", pageData.sortId);
        params.put("typeoption", classifyJson);
        params.put("typeexpiration", 0);
        params.put("mark_set", pageData.mark_set);
        params.put("lat", String.valueOf(pageData.mLatitude));
        params.put("lng", String.valueOf(pageData.mLongitude));
        params.put("device", AndroidIdUtils.getDeviceId());
        params.put("net", StatusBarUtil.getNetworkType());
        params.put("product_code", "541");

        params.put("at_uid", at_uid);

        params.put("black_box", "");
        params.put("anonymous", anonymous);

        ApiClient.getInstance().create(ForumService.class).requestNewPublishForum(params).enqueue(new EntityCallback<BaseEntity<ResultPublishForumEntity.ResultForumEntity>>() {
            @Override
            public void onAfter() {

            }

            // Reports a log entry and an analytics event, shows any server tips as a long toast,
            // and may show the share dialog. It then sets state 2, stores the tid in
            // FakeDataManager, and posts a success event with tid, fid, title and this task id.
            // Finally it deletes the draft and removes the task from the float view.
            @Override
            public void onSuc(BaseEntity<ResultPublishForumEntity.ResultForumEntity> entity) {
                NewsApiHolder.Companion.getInstance().reportLogV2(UserIdProvider.getCurrentUserId(), fid, title, title, "4");
                uploadPublishForumEvent(entity.getData().getTid(), pageData, imageTextJson);

                if (entity.getData() != null) {
                    String tips = entity.getData().getTips();
                    if (!StringUtils.isEmpty(tips)) {
                        HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityUtils.getTopActivity(), tips, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }

                showShareRedPacketDialog();

                uploadState = 2;
                FakeDataManager.getInstance().mSendStatus = 1;
                FakeDataManager.getInstance().tid = entity.getData().getTid();

                ForumPublishSuccessEvent publishEvent = new ForumPublishSuccessEvent(0);
                publishEvent.tid = "" + entity.getData().getTid();
                publishEvent.fid = fid;
                publishEvent.title = title;
                publishEvent.taskId = OldPublishForumTask.this.getTaskId();

                MyApplication
                        .getBus().post(publishEvent);


                // The draft is deleted only on this success path; every failure path keeps it with
                // state 3.
                ColumnStore.deleteDraft(draftEntity);

                UploadFloatManager.getInstance().removeUploadTask(OldPublishForumTask.this);
            }

            @Override
            public void onFail(Call<BaseEntity<ResultPublishForumEntity.ResultForumEntity>> call, Throwable e, int errorCode) {
                // A transport failure passes "", so the dialog shows the default message that
                // names the post title.
                publishForumFail("");
            }

            // Server error 10009 fails the post without the dialog; any other code shows the
            // server text after a newline.
            @Override
            public void onOtherRet(BaseEntity<ResultPublishForumEntity.ResultForumEntity> baseEntity, int errorCode) {
                if (errorCode == 10009) {
                    publishForumFail("\n" + baseEntity.getText(), false);
                } else {
                    publishForumFail("\n" + baseEntity.getText());
                }
            }
        });
    }

    /**
     * Shown only when the stored flag is false, the setting switch equals 1, and an activity is on
     * top. Once the flag is stored, it is never shown from here again. Confirm opens a web page
     * under the host string resource.
     */
    private void showShareRedPacketDialog() {
        boolean hasShowRedPacketShare = PreferenceHelper.getInstance().getBoolean("share_red_packet_hint", false);
        if (!hasShowRedPacketShare && BaseSettingUtils.getInstance().getShareRedPacketSwitch() == 1) {
            final Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                final ConfirmDialog customItemTitleDialog = new ConfirmDialog(activity);
                customItemTitleDialog.showInfo("设置分享红包",
                        "在发布的内容中，设置红包促进内容分享",
                        "查看详情",
                        "我知道了");
                customItemTitleDialog.titleView.getPaint().setFakeBoldText(true);
                customItemTitleDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.openWebviewWithBundle(activity, ResUtils.getString(R.string.host) + "html/package_explain.php", null);
                        customItemTitleDialog.dismiss();
                    }
                });
                customItemTitleDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customItemTitleDialog.dismiss();
                    }
                });
                // The flag is stored as soon as the dialog is shown, so closing it without tapping
                // still counts.
                PreferenceHelper.getInstance().putBoolean("share_red_packet_hint", true);
            }
        }
    }

    /**
     * Builds an analytics event with the post id, the first block's text and the forum id, then
     * re-parses the content JSON as AddImgTextEntity. Only the first block's files are counted:
     * type 0 adds one image, and type 1 sets the video length and marks that the post has video.
     * The event is sent only when the parsed list is non-empty.
     */
    private void uploadPublishForumEvent(int tid, OldPublishForumPageData entity, String content) {
        UmengPublishEventEntity eventEntity = new UmengPublishEventEntity();
        Logger.d("Forum_PublishEntity--->" + entity.toString());
        eventEntity.setUM_Key_Content_Type("发帖子");
        eventEntity.setUM_Key_Content_ID(String.valueOf(tid));
        if (entity.mAddList.size() > 0) {
            eventEntity.setUM_Key_Content_Details(entity.mAddList.get(0).getInputContent());
        }
        eventEntity.setUM_Key_Content_Forum(String.valueOf(entity.fid));
        List<AddImgTextEntity> resultContent = JSON.parseArray(content, AddImgTextEntity.class);
        Logger.d(resultContent);
        if (resultContent != null && resultContent.size() > 0) {
            boolean hasVideo = false;
            int imgNum = 0;
            for (ForumQiNiuKeyEntity forumQiNiuKeyEntity : resultContent.get(0).getImagePath()) {
                if (forumQiNiuKeyEntity.getType() == 0) {
                    imgNum += 1;
                } else if (forumQiNiuKeyEntity.getType() == 1) {
                    // With several type-1 files, the last file's duration is the one kept.
                    eventEntity.setUM_Key_Content_Video_length(String.valueOf(forumQiNiuKeyEntity.getDuration()));
                    hasVideo = true;
                }
            }
            eventEntity.setUM_Key_Content_Picnum(String.valueOf(imgNum));
            eventEntity.setUM_Key_Content_Include_Video(hasVideo ? "是" : "否");
            eventEntity.setUM_Key_User_ID(String.valueOf(UserManager.getInstance().getUid()));
            eventEntity.setUM_Key_User_Level("0");
            eventEntity.setUM_Key_Submit_Date(String.valueOf(System.currentTimeMillis()));
            AdStatisticsUtils.reportPublishEvent(ActivityUtils.getContext(), eventEntity);
        }
    }
}
