/*
 * A plain serializable record of one pushed message, with each field reached through a getter and
 * setter and no logic, checks or derived values of its own.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A push message received while signed out (the chat list shows them).
 * Stored by greenDAO (com.greendao.UMengInfoEntityDao, table "UMENG_INFO_ENTITY").
 */
public class UMengInfoEntity implements Serializable {

    /**
     * A boxed Long, so it stays null until set, while timestamp and isRead are primitives that
     * start at 0.
     */
    private Long id;
    private String fromId;
    private String from_nick;
    private String from_imag;
    private String text;
    /**
     * A primitive long, so a message built with the no-argument constructor and never given a time
     * reads 0 here.
     */
    private long timestamp;
    /**
     * An int rather than a boolean, and this class gives its values no meaning; an unset message
     * reads 0.
     */
    private int isRead;
    private String serviceId;
    private String em_apns_ext;

    /**
     * Leaves every field at its default: null for id and the strings, and 0 for timestamp and
     * isRead.
     */
    public UMengInfoEntity() {
    }

    /**
     * Assigns all nine fields in the same order as they are declared; nothing is checked, trimmed
     * or copied, so a null argument stays null in the field.
     */
    public UMengInfoEntity(Long id, String fromId, String from_nick, String from_imag, String text, long timestamp, int isRead, String serviceId, String em_apns_ext) {
        this.id = id;
        this.fromId = fromId;
        this.from_nick = from_nick;
        this.from_imag = from_imag;
        this.text = text;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.serviceId = serviceId;
        this.em_apns_ext = em_apns_ext;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFrom_nick() {
        return from_nick;
    }

    public void setFrom_nick(String from_nick) {
        this.from_nick = from_nick;
    }

    public String getFrom_imag() {
        return from_imag;
    }

    public void setFrom_imag(String from_imag) {
        this.from_imag = from_imag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getEm_apns_ext() {
        return em_apns_ext;
    }

    public void setEm_apns_ext(String em_apns_ext) {
        this.em_apns_ext = em_apns_ext;
    }

}
