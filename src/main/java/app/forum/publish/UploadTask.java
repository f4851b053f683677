package app.forum.publish;

import com.cyrofen.base.entity.photo.FileEntity;

import java.util.List;

/**
 * 待上传任务
 */
public interface UploadTask {

    /**
     * 获取任务id
     */
    String getTaskId();

    /**
     * 状态
     */
    int getTaskState();

    /**
     * 获取当前任务进度
     */
    double getCurrentProgress();

    /**
     * 总进度
     */
    double getTotalProgress();

    /**
     * 获取所有待上传文件
     */
    List<FileEntity> getAllFile();

    /**
     * 获取正在执行文件任务
     */
    List<FileUploader> getFileUploadTasks();

    /**
     * 添加待上传文件
     */
    void addEveryUploadFileTask(FileEntity fileEntity);

    /**
     * 任务取消
     */
    void cancel();

    /**
     * 重启任务
     */
    void restartTask(FileEntity fileEntity);

    /**
     * 删除待上传文件
     */
    void removeUploadTask(FileEntity fileEntity);
}
