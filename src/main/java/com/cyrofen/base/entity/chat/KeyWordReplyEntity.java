/*
 * Describes a keyword reply card: title, color, content, date, url, a list of key-value settings,
 * an icon with int height and width, and a direct value.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;
import java.util.List;

public class KeyWordReplyEntity implements Serializable {
    private String title;
    private String color;
    private String content;
    private String date;
    private String url;
    /**
     * Reuses ServicePushTemplateEntity.SettingEntity, so each entry is one key string and one
     * value string, and changing that nested class changes this list's items too.
     */
    private List<ServicePushTemplateEntity.SettingEntity> setting;
    private String icon;
    /**
     * Ints here, while ServicePushTemplateEntity and ServicePushTextEntity keep height and width
     * as Strings, so copying between them needs parsing; an unset value reads 0, not null.
     */
    private int height;
    private int width;
    private String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
