/*
 * Holds the settings for one advertisement: ids and type codes, display and click switches, timing
 * values, text labels, a direct string, start and expiry strings and a list of attachments. It has
 * no behavior beyond getters and setters, so every rule about these values lives in the code that
 * reads them.
 */
package com.cyrofen.base.entity;

import com.cyrofen.base.entity.common.CommonAttachEntity;
import java.io.Serializable;
import java.util.List;

public class QfAdEntity implements Serializable {
    private int ad_id;
    /**
     * The int switches such as full_screen, show_ad, is_mute and show_pass_type default to 0 when
     * never set.
     */
    private int full_screen;
    private int show_ad;
    /**
     * time and time_skip are separate ints that read 0 until set; nothing here relates them or
     * checks that one is not larger than the other.
     */
    private int time;
    /**
     * Elements are CommonAttachEntity values; serializing an ad with a non-null list also
     * serializes each element, so every element must itself be serializable for that to succeed.
     */
    private List<CommonAttachEntity> attach;
    private int start_ad_click_area;
    /**
     * Unlike its neighbours this field is named in camelCase, so its bean property is
     * adContentType while the others keep underscores.
     */
    private int adContentType;
    private String direct;
    private int ad_type;
    private String name;
    private String tag_text;
    private String button_tip;
    private int time_skip;
    private int show_pass_type;
    private int is_mute;
    private String desc;
    /**
     * Both bounds of the showing period are Strings; no date parsing or ordering check happens
     * here.
     */
    private String expire_at;
    private String start_at;
    private String source_icon;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<CommonAttachEntity> getAttach() {
        return attach;
    }

    public void setAttach(List<CommonAttachEntity> attach) {
        this.attach = attach;
    }

    public int getStart_ad_click_area() {
        return start_ad_click_area;
    }

    public void setStart_ad_click_area(int start_ad_click_area) {
        this.start_ad_click_area = start_ad_click_area;
    }

    public int getAdContentType() {
        return adContentType;
    }

    public void setAdContentType(int adContentType) {
        this.adContentType = adContentType;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag_text() {
        return tag_text;
    }

    public void setTag_text(String tag_text) {
        this.tag_text = tag_text;
    }

    public String getButton_tip() {
        return button_tip;
    }

    public void setButton_tip(String button_tip) {
        this.button_tip = button_tip;
    }

    public int getTime_skip() {
        return time_skip;
    }

    public void setTime_skip(int time_skip) {
        this.time_skip = time_skip;
    }

    public int getShow_pass_type() {
        return show_pass_type;
    }

    public void setShow_pass_type(int show_pass_type) {
        this.show_pass_type = show_pass_type;
    }

    public int getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(int is_mute) {
        this.is_mute = is_mute;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getSource_icon() {
        return source_icon;
    }

    public void setSource_icon(String source_icon) {
        this.source_icon = source_icon;
    }
}
