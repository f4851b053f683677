/*
 * Holds a task's state: its name, whether it is open, whether it is finished, the current finish
 * count and a progress number. All five fields are public, so they can be changed without the
 * setters. Nothing here keeps now_finish, progress and is_finish consistent with one another.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class TaskReplyInfo implements Serializable {
    public int is_finish;
    public int now_finish;
    public String name;
    public int is_open;
    public int progress;

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public int getNow_finish() {
        return now_finish;
    }

    public void setNow_finish(int now_finish) {
        this.now_finish = now_finish;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
