/*
 * Holds a template push: content, date, title, url, a list of key-value settings, an icon, and
 * height and width kept as Strings. KeyWordReplyEntity also uses the nested SettingEntity, so both
 * classes share the same setting item shape.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;
import java.util.List;

public class ServicePushTemplateEntity implements Serializable {
    private String content;
    private String date;
    private String title;
    private String url;
    /**
     * Null until set. Each item pairs one key with one value, and nothing here prevents two items
     * with the same key, so a lookup must choose which one to use.
     */
    private List<ServicePushTemplateEntity.SettingEntity> setting;
    private String icon;
    /**
     * Strings, unlike the ints in ServicePushImageEntity; turning them into sizes needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private String height;
    private String width;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ServicePushTemplateEntity.SettingEntity> getSetting() {
        return setting;
    }

    public void setSetting(List<ServicePushTemplateEntity.SettingEntity> setting) {
        this.setting = setting;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public static class SettingEntity implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
