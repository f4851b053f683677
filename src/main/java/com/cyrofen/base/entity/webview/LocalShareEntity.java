/*
 * Holds the data needed to share one item: a link and share text plus ids, flags and names for a
 * thread, a user or a forum, and report and video settings. Four constructors each fill one
 * subset: link with share text; another user's uid with a blacklist flag and names; a thread with
 * tid, pid, red-packet and collect state; a forum with fid, collect state and platform index. All
 * other fields keep null, 0 or false until setters fill them. Getters return fields as stored, and
 * headForumInfo is kept by reference.
 */
package com.cyrofen.base.entity.webview;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import java.io.Serializable;

public class LocalShareEntity implements Serializable {
    /**
     * reportBelongId, reportType and reportUid are set by no constructor, so they stay 0 until
     * their setters run.
     */
    private int reportBelongId;
    private int reportType;
    private int reportUid;
    private String link;
    /**
     * Set by the three longer constructors; the (link, shareWord) constructor leaves it at 0.
     */
    private int from;
    private String tid;
    private String shareWord;
    /**
     * authorId, viewMaster, orderDesc, allowEditUrl, videoAllow and videoUrl can likewise be
     * filled only through setters.
     */
    private int authorId;
    private int redPacketStatus;
    private int pid;
    private int isCollect;
    /**
     * The accessors are named gettTitle and settTitle, which keep the field's lowercase t after
     * get and set.
     */
    private String tTitle;
    /**
     * Null after the (link, shareWord) and thread constructors. Java serialization writes this
     * field too, so serializing fails at write time if a non-null referenced object is not
     * Serializable.
     */
    private InfoFlowForumExtEntity headForumInfo;
    private String remarkName;
    private String otherName;
    /**
     * Only the user constructor sets intoBlackList, and only the forum constructor sets
     * fromSourceByAllPlat and childPlatIndex.
     */
    private boolean intoBlackList;
    private boolean viewMaster;
    private boolean orderDesc;
    private String allowEditUrl;
    /**
     * Held as text, not as a boolean, so callers must interpret its value themselves.
     */
    private String videoAllow;
    private String videoUrl;
    private String fid;
    private boolean fromSourceByAllPlat;
    private int childPlatIndex;
    /**
     * A String, while authorId and reportUid are ints, so user ids appear in two types in this
     * class.
     */
    private String otherUid;

    public LocalShareEntity() {
    }

    /**
     * Sets only link and shareWord; every other field keeps its default.
     */
    public LocalShareEntity(String link, String shareWord) {
        this.link = link;
        this.shareWord = shareWord;
    }

    /**
     * Takes link first, unlike the next two constructors, which take tid or fid first and link
     * second.
     */
    public LocalShareEntity(String link, int from, String otherUid, boolean intoBlackList, String remarkName, String otherName, InfoFlowForumExtEntity headForumInfo) {
        this.link = link;
        this.from = from;
        this.otherUid = otherUid;
        this.intoBlackList = intoBlackList;
        this.remarkName = remarkName;
        this.otherName = otherName;
        this.headForumInfo = headForumInfo;
    }

    /**
     * The first two parameters are both Strings, tid then link, so swapping them still compiles.
     * The compiler tells this call apart from the forum constructor by the fifth parameter, an int
     * here and a boolean there.
     */
    public LocalShareEntity(String tid, String link, int from, int pid, int redPacketStatus, int isCollect, String tTitle) {
        this.tid = tid;
        this.link = link;
        this.from = from;
        this.pid = pid;
        this.redPacketStatus = redPacketStatus;
        this.isCollect = isCollect;
        this.tTitle = tTitle;
    }

    /**
     * Shares the leading (String, String, int, int) shape of the thread constructor, with fid
     * first and isCollect fourth; the boolean in fifth place selects this overload.
     */
    public LocalShareEntity(String fid, String link, int from, int isCollect, boolean fromSourceByAllPlat, int childPlatIndex, InfoFlowForumExtEntity headForumInfo) {
        this.fid = fid;
        this.link = link;
        this.from = from;
        this.isCollect = isCollect;
        this.fromSourceByAllPlat = fromSourceByAllPlat;
        this.childPlatIndex = childPlatIndex;
        this.headForumInfo = headForumInfo;
    }

    public int getReportBelongId() {
        return reportBelongId;
    }

    public void setReportBelongId(int reportBelongId) {
        this.reportBelongId = reportBelongId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportUid() {
        return reportUid;
    }

    public void setReportUid(int reportUid) {
        this.reportUid = reportUid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String gettTitle() {
        return tTitle;
    }

    public void settTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    public InfoFlowForumExtEntity getHeadForumInfo() {
        return headForumInfo;
    }

    public void setHeadForumInfo(InfoFlowForumExtEntity headForumInfo) {
        this.headForumInfo = headForumInfo;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public boolean isIntoBlackList() {
        return intoBlackList;
    }

    public void setIntoBlackList(boolean intoBlackList) {
        this.intoBlackList = intoBlackList;
    }

    public boolean isViewMaster() {
        return viewMaster;
    }

    public void setViewMaster(boolean viewMaster) {
        this.viewMaster = viewMaster;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getAllowEditUrl() {
        return allowEditUrl;
    }

    public void setAllowEditUrl(String allowEditUrl) {
        this.allowEditUrl = allowEditUrl;
    }

    public String getVideoAllow() {
        return videoAllow;
    }

    public void setVideoAllow(String videoAllow) {
        this.videoAllow = videoAllow;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }

    public String getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }
}
