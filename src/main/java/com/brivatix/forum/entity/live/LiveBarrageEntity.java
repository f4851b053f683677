/*
 * Holds one barrage entry for a live room: live and room ids, the sender's level, name and uid,
 * the message content, a gift count and gift url, and a long time. Values come in through either
 * the all-argument constructor or the setters, and getPlay_time returns the same time field under
 * a second name. id and uid are boxed Integers that stay null when unset, while time is a
 * primitive long that reads 0.
 */
package com.brivatix.forum.entity.live;

import java.io.Serializable;

public class LiveBarrageEntity implements Serializable {
    private Integer id;
    private String liveId;
    private String roomId;
    private String level;
    private String userName;
    private String content;
    private String giftNum;
    private String giftUrl;
    private long time;
    private Integer uid;

    /**
     * Leaves every field at its default: null for the object and Integer fields, 0 for time.
     */
    public LiveBarrageEntity() {
    }

    /**
     * Assigns the ten arguments to the fields in declaration order. For example, passing time 1500
     * makes both getTime() and getPlay_time() return 1500.
     */
    public LiveBarrageEntity(Integer id, String liveId, String roomId, String level, String userName, String content, String giftNum, String giftUrl, long time, Integer uid) {
        this.id = id;
        this.liveId = liveId;
        this.roomId = roomId;
        this.level = level;
        this.userName = userName;
        this.content = content;
        this.giftNum = giftNum;
        this.giftUrl = giftUrl;
        this.time = time;
        this.uid = uid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    // The adapter reads the bullet's play time under this name; it is kept in time.
    public long getPlay_time() {
        return time;
    }
}
