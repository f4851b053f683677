/*
 * Pairs a TaskReplyInfo with a PreviewSetting; both fields are public and null until assigned, so
 * callers must check each one before reading it.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class PreviewConfigResult implements Serializable {
    public TaskReplyInfo task_info;
    public PreviewSetting setting;

    public TaskReplyInfo getTask_info() {
        return task_info;
    }

    public void setTask_info(TaskReplyInfo task_info) {
        this.task_info = task_info;
    }

    public PreviewSetting getSetting() {
        return setting;
    }

    public void setSetting(PreviewSetting setting) {
        this.setting = setting;
    }
}
