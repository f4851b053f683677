package com.brivatix.forum.entity.pai;

import com.cyrofen.base.entity.pai.PaiPublishPageData;
import java.io.Serializable;

public class PaiPublishTask implements Serializable {
    private String taskId;
    private String uploadPaiTaskStart;
    private PaiPublishPageData uploadData;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUploadPaiTaskStart() {
        return uploadPaiTaskStart;
    }

    public void setUploadPaiTaskStart(String uploadPaiTaskStart) {
        this.uploadPaiTaskStart = uploadPaiTaskStart;
    }

    public PaiPublishPageData getUploadData() {
        return uploadData;
    }

    public void setUploadData(PaiPublishPageData uploadData) {
        this.uploadData = uploadData;
    }
}
