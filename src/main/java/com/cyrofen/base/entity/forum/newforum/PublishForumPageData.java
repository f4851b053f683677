/*
 * Collects everything a post being composed needs: title, items, uploaded and attached files,
 * forum and target ids, visibility, reply and like switches, marks, location, summary and music.
 * Every list, and music, starts as an empty object, so their getters return non-null until a
 * setter stores null. judgeIsPublishEnable runs unablePublishTip and stores its answer in error,
 * so error reflects the latest check and is null after a passing one. Content counts as present
 * when any item has non-blank text or attachments, or when uploadFiles holds any file.
 */
package com.cyrofen.base.entity.forum.newforum;

import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import com.cyrofen.base.entity.pai.MarkSetItem;
import com.cyrofen.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.TypesBean;
import java.io.Serializable;
import java.util.List;

public class PublishForumPageData implements Serializable {
    /**
     * uploadFiles is the only file list unablePublishTip checks; files in fujianFiles, attaches or
     * attach_files alone don't make a post publishable.
     */
    public List<FileEntity> uploadFiles = new java.util.ArrayList<>();
    public List<FileEntity> fujianFiles = new java.util.ArrayList<>();
    /**
     * The post's items, in order; unablePublishTip skips null entries rather than failing on them.
     */
    public List<ForumItemEntity> items_data = new java.util.ArrayList<>();
    public List<CommonAttachEntity> attaches = new java.util.ArrayList<>();
    public List<CommonAttachEntity> attach_files = new java.util.ArrayList<>();
    public ThemeTypeEntity themeTypeEntity;
    public String forum_name;
    public int target_fid;
    public String title;
    public String show_range;
    /**
     * sid is an int, while target_sid below is an Integer that can be null, so the two represent
     * an unset value differently.
     */
    public int sid;
    public int target_type;
    public String ext;
    public int target_id;
    public int publish_id;
    public int allow_reply;
    public int allow_like;
    /**
     * judgeIsPublishEnable overwrites this on every call, so any other write lasts only until the
     * next check.
     */
    public String error;
    public List<MarkSetItem> mark_set = new java.util.ArrayList<>();
    /**
     * Null until set; unboxing it into an int while it is null throws NullPointerException.
     */
    public Integer target_sid;
    private String show_range_Name;
    public String latitude;
    public String longitude;
    public String address;
    public int show_type;
    public String summary;
    /**
     * Starts as an empty MusicEntity, so getMusic returns non-null by default; its url is null
     * until set.
     */
    public MusicEntity music = new MusicEntity();

    public List<FileEntity> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<FileEntity> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    public List<FileEntity> getFujianFiles() {
        return fujianFiles;
    }

    public void setFujianFiles(List<FileEntity> fujianFiles) {
        this.fujianFiles = fujianFiles;
    }

    public List<ForumItemEntity> getItems_data() {
        return items_data;
    }

    public void setItems_data(List<ForumItemEntity> items_data) {
        this.items_data = items_data;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public List<CommonAttachEntity> getAttach_files() {
        return attach_files;
    }

    public void setAttach_files(List<CommonAttachEntity> attach_files) {
        this.attach_files = attach_files;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }

    public void setThemeTypeEntity(ThemeTypeEntity themeTypeEntity) {
        this.themeTypeEntity = themeTypeEntity;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public int getTarget_fid() {
        return target_fid;
    }

    public void setTarget_fid(int target_fid) {
        this.target_fid = target_fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow_range() {
        return show_range;
    }

    public void setShow_range(String show_range) {
        this.show_range = show_range;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getPublish_id() {
        return publish_id;
    }

    public void setPublish_id(int publish_id) {
        this.publish_id = publish_id;
    }

    public int getAllow_reply() {
        return allow_reply;
    }

    public void setAllow_reply(int allow_reply) {
        this.allow_reply = allow_reply;
    }

    public int getAllow_like() {
        return allow_like;
    }

    public void setAllow_like(int allow_like) {
        this.allow_like = allow_like;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<MarkSetItem> getMark_set() {
        return mark_set;
    }

    public void setMark_set(List<MarkSetItem> mark_set) {
        this.mark_set = mark_set;
    }

    public Integer getTarget_sid() {
        return target_sid;
    }

    public void setTarget_sid(Integer target_sid) {
        this.target_sid = target_sid;
    }

    public String getShow_range_Name() {
        return show_range_Name;
    }

    public void setShow_range_Name(String show_range_Name) {
        this.show_range_Name = show_range_Name;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public MusicEntity getMusic() {
        return music;
    }

    public void setMusic(MusicEntity music) {
        this.music = music;
    }

    /**
     * Whether the post may be published (type 1) or previewed (type 2); the reason when not is kept in error.
     */
    public boolean judgeIsPublishEnable(int type) {
        // Stores the tip before returning, so callers can show error after a false result; a true
        // result sets error to null, clearing any older message.
        error = unablePublishTip(type);
        return error == null;
    }

    /**
     * Why the post can't be published or previewed yet, or null when it can.
     */
    public String unablePublishTip(int type) {
        // Checked first, whatever the type: a title of only spaces trims to empty, so a title of "
        // " fails here even when content is present.
        if (title == null || title.trim().isEmpty()) {
            return "请输入标题";
        }
        if (items_data != null) {
            for (ForumItemEntity item : items_data) {
                if (item == null) {
                    continue;
                }
                // The first item with non-blank text or any attachment returns null at once, and
                // later items are not examined. For example, with items [null, {content:" "},
                // {attaches:[a]}], the null is skipped, the blank text is passed over and the
                // third item passes.
                if (item.getContent() != null && !item.getContent().trim().isEmpty()) {
                    return null;
                }
                if (item.getAttaches() != null && !item.getAttaches().isEmpty()) {
                    return null;
                }
            }
        }
        // Reached only when no item had content; a single uploaded file is enough to pass.
        if (uploadFiles != null && !uploadFiles.isEmpty()) {
            return null;
        }
        // Type 2 gets the preview message; 1 and every other value get the content message.
        return type == 2 ? "没有可以预览的内容" : "请输入内容";
    }

    /**
     * Extends MusicModel but declares its own public url; getUrl and setUrl here read and write
     * this field, so MusicModel's private url stays null for a MusicEntity, while the name still
     * comes from MusicModel.
     */
    public static class MusicEntity extends MusicModel implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
