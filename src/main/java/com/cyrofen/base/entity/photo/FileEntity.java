/*
 * Tracks one file through an upload: its local paths and URI strings, size and dimensions,
 * progress and state, timestamps, and the FileResponse objects for the file and its cover image.
 * The class only stores values; other code moves it along by calling setters. The nested
 * UploadListener gives a callback shape for progress and state changes, but nothing in this class
 * calls it. The listener field is transient, so Java serialization drops it while every other
 * field travels with the object.
 */
package com.cyrofen.base.entity.photo;

import com.cyrofen.base.entity.common.FileResponse;
import java.io.Serializable;

public class FileEntity implements Serializable {
    private int type;
    private String pid;
    private String taskId;
    /**
     * A plain double with no range check, so negative values or values past any maximum are kept
     * as given.
     */
    private double progress;
    /**
     * Transient, so after deserialization getUploadListener returns null and the listener must be
     * set again on the restored object before any callback is used.
     */
    private transient UploadListener uploadListener;
    private String fileUri;
    /**
     * An int that reads 0 until set; the meaning of each value lies outside this class and nothing
     * here checks it.
     */
    private int uploadState;
    private String errorMessage;
    /**
     * Both times are longs that read 0 until set and nothing orders them, so uploadSuccessTime
     * minus uploadStartTime means something only once both are set; for example start 1000 and
     * success 4500 give 3500 in whatever unit the setters were given.
     */
    private long uploadSuccessTime;
    private long uploadStartTime;
    private boolean fromAttach;
    private String path;
    private boolean needOrignal;
    private String compressPath;
    /**
     * width, height and size read 0 until set, and nothing here rejects negative values.
     */
    private int width;
    private int height;
    private long size;
    /**
     * Public as well as having accessors; both reach the same field, and setFileResponse does
     * nothing beyond the plain assignment a direct write would make.
     */
    public FileResponse fileResponse;
    private String urlKey;
    /**
     * startTranscodeTime and transcodeFinishTime follow the same pattern as the upload times:
     * longs defaulting to 0, subtracted meaningfully only after both are set.
     */
    private long startTranscodeTime;
    private boolean needUploadVideoCover;
    private String coverImage;
    /**
     * A second FileResponse, kept apart from fileResponse, so the file and its cover image each
     * carry their own result.
     */
    private FileResponse coverImageResponse;
    private String fileName;
    private String origin_url;
    private long transcodeFinishTime;
    private int duration;
    private String cropPath;
    private String uriString;
    private String token;
    private boolean needQiNiuKey;
    private boolean hasEdited;
    private String name;
    private String absolutePath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public UploadListener getUploadListener() {
        return uploadListener;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public long getUploadSuccessTime() {
        return uploadSuccessTime;
    }

    public void setUploadSuccessTime(long uploadSuccessTime) {
        this.uploadSuccessTime = uploadSuccessTime;
    }

    public long getUploadStartTime() {
        return uploadStartTime;
    }

    public void setUploadStartTime(long uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public boolean isFromAttach() {
        return fromAttach;
    }

    public void setFromAttach(boolean fromAttach) {
        this.fromAttach = fromAttach;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isNeedOrignal() {
        return needOrignal;
    }

    public void setNeedOrignal(boolean needOrignal) {
        this.needOrignal = needOrignal;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public long getStartTranscodeTime() {
        return startTranscodeTime;
    }

    public void setStartTranscodeTime(long startTranscodeTime) {
        this.startTranscodeTime = startTranscodeTime;
    }

    public boolean isNeedUploadVideoCover() {
        return needUploadVideoCover;
    }

    public void setNeedUploadVideoCover(boolean needUploadVideoCover) {
        this.needUploadVideoCover = needUploadVideoCover;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public FileResponse getCoverImageResponse() {
        return coverImageResponse;
    }

    public void setCoverImageResponse(FileResponse coverImageResponse) {
        this.coverImageResponse = coverImageResponse;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public long getTranscodeFinishTime() {
        return transcodeFinishTime;
    }

    public void setTranscodeFinishTime(long transcodeFinishTime) {
        this.transcodeFinishTime = transcodeFinishTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public String getUriString() {
        return uriString;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * This boolean getter uses the get prefix while the other flags here use is, so code that
     * looks flags up by the is prefix will not find this one.
     */
    public boolean getNeedQiNiuKey() {
        return needQiNiuKey;
    }

    public void setNeedQiNiuKey(boolean needQiNiuKey) {
        this.needQiNiuKey = needQiNiuKey;
    }

    public boolean isHasEdited() {
        return hasEdited;
    }

    public void setHasEdited(boolean hasEdited) {
        this.hasEdited = hasEdited;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    /**
     * The state-change callback passes the whole entity, so a listener can read any field, such as
     * uploadState or errorMessage, rather than just one value.
     */
    public interface UploadListener {
        void onProgressUpdate(double progress);
        void onUploadStateChange(FileEntity entity);
    }
}
