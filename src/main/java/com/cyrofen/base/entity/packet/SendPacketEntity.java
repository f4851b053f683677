/*
 * Serializable description of a red packet to send: a target kind and id, an optional display name
 * and avatar, plus message, type and eid strings filled in afterwards through setters.
 */
package com.cyrofen.base.entity.packet;

import java.io.Serializable;

public class SendPacketEntity implements Serializable {
    private String packetMsg;
    private int targetType;
    private String type;
    private int targetId;
    private String name;
    private String avatar;
    private String eid;

    /**
     * Leaves targetType and targetId at 0, which is not one of the RedPacketTargetType values
     * declared below.
     */
    public SendPacketEntity() {
    }

    public SendPacketEntity(int targetType, int targetId, String name, String avatar) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * Leaves name and avatar null; packetMsg, type and eid stay null in every constructor until
     * their setters run.
     */
    public SendPacketEntity(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public String getPacketMsg() {
        return packetMsg;
    }

    public void setPacketMsg(String packetMsg) {
        this.packetMsg = packetMsg;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Holds the targetType codes 1 to 4; setTargetType does not check values against them, and
     * static constants are not part of an instance's serialized state.
     */
    public static class RedPacketTargetType implements Serializable {
        public static final int RED_PACKET_TARGET_TYPE_CHAT = 1;
        public static final int RED_PACKET_TARGET_TYPE_GROUP = 2;
        public static final int RED_PACKET_TARGET_TYPE_POST = 3;
        public static final int RED_PACKET_TARGET_TYPE_PAI = 4;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }
}
