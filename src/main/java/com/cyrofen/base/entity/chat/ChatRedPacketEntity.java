/*
 * Holds the state of one red packet shown in chat: a message id and an eid as strings, a target
 * type, a user's uid, name and avatar, a pid, a status code, and a message with a separate failure
 * message.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ChatRedPacketEntity implements Serializable {
    private String emMessageId;
    private String eid;
    private int targetType;
    /**
     * uid and pid are ints defaulting to 0, while emMessageId and eid are Strings defaulting to
     * null.
     */
    private int uid;
    private String userName;
    private String userAvatar;
    private int pid;
    /**
     * Defaults to 0 when never set; the class maps no status value to a meaning, so callers decide
     * what each code means and whether failureMsg applies.
     */
    private int status;
    private String msg;
    private String failureMsg;

    public String getEmMessageId() {
        return emMessageId;
    }

    public void setEmMessageId(String emMessageId) {
        this.emMessageId = emMessageId;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFailureMsg() {
        return failureMsg;
    }

    public void setFailureMsg(String failureMsg) {
        this.failureMsg = failureMsg;
    }
}
