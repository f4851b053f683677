package com.cyrofen.base.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiPublishPageData implements Serializable {
    public List<FileEntityListEntity> fileEntityList;
    public String reply_ban;
    public String like_ban;
    public List<Object> mark_set;
    public String content;
    public String atContent;
    public String typeString;
    public String address;
    public String latitude;
    public String longitude;
    public String isFromEdit;
    public String isLongClickPublish;
    public String lat;
    public String lng;
    private String atUsersList;

    public List<FileEntityListEntity> getFileEntityList() {
        return fileEntityList;
    }

    public void setFileEntityList(List<FileEntityListEntity> fileEntityList) {
        this.fileEntityList = fileEntityList;
    }

    public String getReply_ban() {
        return reply_ban;
    }

    public void setReply_ban(String reply_ban) {
        this.reply_ban = reply_ban;
    }

    public String getLike_ban() {
        return like_ban;
    }

    public void setLike_ban(String like_ban) {
        this.like_ban = like_ban;
    }

    public List<Object> getMark_set() {
        return mark_set;
    }

    public void setMark_set(List<Object> mark_set) {
        this.mark_set = mark_set;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIsFromEdit() {
        return isFromEdit;
    }

    public void setIsFromEdit(String isFromEdit) {
        this.isFromEdit = isFromEdit;
    }

    public String getIsLongClickPublish() {
        return isLongClickPublish;
    }

    public void setIsLongClickPublish(String isLongClickPublish) {
        this.isLongClickPublish = isLongClickPublish;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAtUsersList() {
        return atUsersList;
    }

    public void setAtUsersList(String atUsersList) {
        this.atUsersList = atUsersList;
    }

    public static class FileEntityListEntity implements Serializable {
    }
}
