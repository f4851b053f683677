/*
 * Serializable state of the publishing page: media files, mark selections, content and atContent
 * strings, location in two coordinate pairs, edit and long-click flags, mentioned users and
 * attachments. Three lists start empty, so their getters return an empty list on a fresh object,
 * while attaches starts null. Most fields are public and can be set directly, but atUsersList is
 * private and is changed only through setAtUsersList and setAtUsersArray.
 */
package com.cyrofen.base.entity.pai;

import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import mention.AtUserObject;

public class PaiPublishPageData implements Serializable {
    /**
     * Initialized empty rather than null, but setFileEntityList can store null, after which
     * callers iterating it would get a NullPointerException.
     */
    public List<FileEntity> fileEntityList = new java.util.ArrayList<>();
    public int reply_ban;
    public int like_ban;
    public List<MarkSetItem> mark_set = new java.util.ArrayList<>();
    public String content;
    public String atContent;
    public String typeString;
    public String address;
    /**
     * latitude/longitude and lat/lng are independent fields; setting one pair leaves the other
     * unchanged, so code reading a location must use the same pair the writer filled.
     */
    public String latitude;
    public String longitude;
    public int isFromEdit;
    /**
     * A boolean whose getter is named getIsLongClickPublish rather than taking the usual is-prefix
     * form.
     */
    public boolean isLongClickPublish;
    public String lat;
    public String lng;
    private List<AtUserObject> atUsersList = new java.util.ArrayList<>();
    /**
     * Unlike the three lists above, attaches starts null, so getAttaches can return null on a
     * fresh object.
     */
    public List<CommonAttachEntity> attaches;

    public List<FileEntity> getFileEntityList() {
        return fileEntityList;
    }

    public void setFileEntityList(List<FileEntity> fileEntityList) {
        this.fileEntityList = fileEntityList;
    }

    public int getReply_ban() {
        return reply_ban;
    }

    public void setReply_ban(int reply_ban) {
        this.reply_ban = reply_ban;
    }

    public int getLike_ban() {
        return like_ban;
    }

    public void setLike_ban(int like_ban) {
        this.like_ban = like_ban;
    }

    public List<MarkSetItem> getMark_set() {
        return mark_set;
    }

    public void setMark_set(List<MarkSetItem> mark_set) {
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

    public int getIsFromEdit() {
        return isFromEdit;
    }

    public void setIsFromEdit(int isFromEdit) {
        this.isFromEdit = isFromEdit;
    }

    public boolean getIsLongClickPublish() {
        return isLongClickPublish;
    }

    public void setIsLongClickPublish(boolean isLongClickPublish) {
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

    public List<AtUserObject> getAtUsersList() {
        return atUsersList;
    }

    public void setAtUsersList(List<AtUserObject> atUsersList) {
        this.atUsersList = atUsersList;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    /**
     * Builds a fresh list and casts each element to AtUserObject in order, so the stored list is
     * not the argument; a null argument throws NullPointerException, a null element is added as
     * null, and an element of another type throws ClassCastException partway through, leaving
     * atUsersList holding only the elements before it.
     */
    public void setAtUsersArray(List<?> atUsers) {
        this.atUsersList = new ArrayList<AtUserObject>();
        for (Object atUser : atUsers) {
            this.atUsersList.add((AtUserObject) atUser);
        }
    }
}
