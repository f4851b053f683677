package app.forum.publish;

/**
 * 上传任务监听接口
 */
public interface UploadStateListener {
    /**
     * 任务状态改变时回调
     */
    void onStateChange(int taskState);

    /**
     * 更新进度
     */
    void onProgressChange(int progress);

    /**
     * 文件更新数量回调
     */
    void onCountChange(int fileCount);

}
