/*
 * Holds the data of one share: title, content, image and links, plus values for WeChat sharing and
 * red-packet state. Four constructors each fill a different subset of fields and leave the rest at
 * null or 0. Every field also has a plain getter and setter, so callers can build an instance
 * either way. Because the class is Serializable, an instance can travel whole through Java
 * serialization.
 */
package com.cyrofen.base.entity.webview;

import com.cyrofen.base.entity.WxParams;
import java.io.Serializable;

/**
 * Java serialization of an instance also serializes its two WxParams fields, so any non-null value
 * there must itself be serializable, or writing throws NotSerializableException.
 */
public class ShareEntity implements Serializable {
    /**
     * The int fields stay 0 when no constructor or setter assigns them.
     */
    private int from;
    private String title;
    private String content;
    private String imageUrl;
    private int shareType;
    /**
     * No constructor sets userName, userAvatar, url, image, wxMiniProgram or share_help_num; only
     * their setters give them values.
     */
    private String userName;
    private String userAvatar;
    private int isUser;
    private String shareWord;
    private String webviewUrl;
    private String tid;
    private String link;
    private String shareAppLink;
    private int redPacketStatus;
    private String direct;
    private WxParams wxParams;
    private String url;
    private String image;
    private WxParams wxMiniProgram;
    private int share_help_num;

    /**
     * Leaves all fields at null or 0, for callers that fill the instance through setters.
     */
    public ShareEntity() {
    }

    /**
     * Fills the eight basic fields, shareAppLink among them; redPacketStatus, isUser, direct,
     * webviewUrl, wxParams and shareWord stay unset.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, String shareAppLink) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.shareAppLink = shareAppLink;
    }

    /**
     * Takes the same first seven fields as the basic constructor, then red-packet status, isUser
     * and direct in place of shareAppLink, which stays null.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, int redPacketStatus, int isUser, String direct) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.redPacketStatus = redPacketStatus;
        this.isUser = isUser;
        this.direct = direct;
    }

    /**
     * Matches the previous constructor and also sets webviewUrl.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, int redPacketStatus, int isUser, String direct, String webviewUrl) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.redPacketStatus = redPacketStatus;
        this.isUser = isUser;
        this.direct = direct;
        this.webviewUrl = webviewUrl;
    }

    /**
     * Extends the basic eight-field constructor with webviewUrl, wxParams and shareWord;
     * red-packet status, isUser and direct stay 0 or null.
     */
    public ShareEntity(String tid, String title, String link, String content, String imageUrl, int from, int shareType, String shareAppLink, String webviewUrl, WxParams wxParams, String shareWord) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.shareAppLink = shareAppLink;
        this.webviewUrl = webviewUrl;
        this.wxParams = wxParams;
        this.shareWord = shareWord;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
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

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShareAppLink() {
        return shareAppLink;
    }

    public void setShareAppLink(String shareAppLink) {
        this.shareAppLink = shareAppLink;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public WxParams getWxParams() {
        return wxParams;
    }

    /**
     * Replaces the reference as given, so passing null clears any WeChat params a constructor set.
     */
    public void setWxParams(WxParams wxParams) {
        this.wxParams = wxParams;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Has the same WxParams type as getWxParams but reads a separate field, so setting one leaves
     * the other unchanged.
     */
    public WxParams getWxMiniProgram() {
        return wxMiniProgram;
    }

    public void setWxMiniProgram(WxParams wxMiniProgram) {
        this.wxMiniProgram = wxMiniProgram;
    }

    /**
     * Returns 0 unless setShare_help_num was called, since no constructor sets this field.
     */
    public int getShare_help_num() {
        return share_help_num;
    }

    public void setShare_help_num(int share_help_num) {
        this.share_help_num = share_help_num;
    }
}
