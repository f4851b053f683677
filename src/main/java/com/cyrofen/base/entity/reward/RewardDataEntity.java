/*
 * Gathers the values for a reward: a face URL, user name, description and default reply text, two
 * float step arrays, open flags for gold and cash, and target fields for type, user, tid, link and
 * source. It only stores them; callers fill it through setters and read it back through getters,
 * with no checks between fields.
 */
package com.cyrofen.base.entity.reward;

import java.io.Serializable;

public class RewardDataEntity implements Serializable {
    private String faceUrl;
    /**
     * goldStep and cashStep are stored and returned by reference, not copied, so writing into the
     * array a getter returns changes this entity's steps; either may be null, and a zero-length
     * array is accepted.
     */
    private float[] goldStep;
    private float[] cashStep;
    private String desc;
    private String userName;
    private String defaultReply;
    /**
     * openGold and openCash start false, so a freshly built entity has both off until they are
     * set.
     */
    private boolean openGold;
    private boolean openCash;
    private int targetType;
    /**
     * toUid and targetTid are ints while targetLink is a String; unset ints read 0, which cannot
     * be told apart from a real 0.
     */
    private int toUid;
    private int targetTid;
    private String targetLink;
    private int targetSource;
    /**
     * Starts false; nothing here ties it to whether targetLink holds a value.
     */
    private boolean needUrl;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public float[] getGoldStep() {
        return goldStep;
    }

    public void setGoldStep(float[] goldStep) {
        this.goldStep = goldStep;
    }

    public float[] getCashStep() {
        return cashStep;
    }

    public void setCashStep(float[] cashStep) {
        this.cashStep = cashStep;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDefaultReply() {
        return defaultReply;
    }

    public void setDefaultReply(String defaultReply) {
        this.defaultReply = defaultReply;
    }

    public boolean isOpenGold() {
        return openGold;
    }

    public void setOpenGold(boolean openGold) {
        this.openGold = openGold;
    }

    public boolean isOpenCash() {
        return openCash;
    }

    public void setOpenCash(boolean openCash) {
        this.openCash = openCash;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getTargetTid() {
        return targetTid;
    }

    public void setTargetTid(int targetTid) {
        this.targetTid = targetTid;
    }

    public String getTargetLink() {
        return targetLink;
    }

    public void setTargetLink(String targetLink) {
        this.targetLink = targetLink;
    }

    public int getTargetSource() {
        return targetSource;
    }

    public void setTargetSource(int targetSource) {
        this.targetSource = targetSource;
    }

    public boolean isNeedUrl() {
        return needUrl;
    }

    public void setNeedUrl(boolean needUrl) {
        this.needUrl = needUrl;
    }
}
