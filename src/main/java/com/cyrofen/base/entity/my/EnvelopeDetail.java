/*
 * Holds the display data of one envelope detail: brand and story text, a list of MyImage story
 * items, cover settings, a status code, several award text pieces and an AwardCouponEntity that
 * stays null until set. Everything is stored as given. No method derives one field from another,
 * and each setter overwrites the previous value without checks. Both nested classes are static and
 * Serializable, so each can be built and serialised on its own. Serialising the outer object also
 * walks story_items and award_coupon.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class EnvelopeDetail implements Serializable {
    /**
     * Each element is a MyImage wrapping one url; the list is null until setStory_items is called.
     */
    private List<MyImage> story_items;
    /**
     * An int kept next to the String cover field; the two are set independently and nothing here
     * keeps them consistent.
     */
    private int custom_cover;
    private String award_desc;
    private AwardCouponEntity award_coupon;
    private String brand_logo;
    private String story_desc;
    private String brand_name;
    private String story_title;
    private String packetName;
    private String brand_desc;
    /**
     * Reads 0 until set, and no values are checked here.
     */
    private int status;
    private String award_empty_notice;
    /**
     * award_name, award_name_unit, award_sub_name and award_name_middle are four separate strings;
     * nothing in this class joins them, so any combined label is built by the caller.
     */
    private String award_name;
    private String award_name_unit;
    private String award_sub_name;
    private String award_name_middle;
    private String foot;
    /**
     * Stored as plain text; nothing here parses or checks it as a URL.
     */
    private String link;
    private String cover;
    private int story_type;

    public List<MyImage> getStory_items() {
        return story_items;
    }

    public void setStory_items(List<MyImage> story_items) {
        this.story_items = story_items;
    }

    public int getCustom_cover() {
        return custom_cover;
    }

    public void setCustom_cover(int custom_cover) {
        this.custom_cover = custom_cover;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public void setAward_desc(String award_desc) {
        this.award_desc = award_desc;
    }

    public AwardCouponEntity getAward_coupon() {
        return award_coupon;
    }

    public void setAward_coupon(AwardCouponEntity award_coupon) {
        this.award_coupon = award_coupon;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getStory_desc() {
        return story_desc;
    }

    public void setStory_desc(String story_desc) {
        this.story_desc = story_desc;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStory_title() {
        return story_title;
    }

    public void setStory_title(String story_title) {
        this.story_title = story_title;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAward_empty_notice() {
        return award_empty_notice;
    }

    public void setAward_empty_notice(String award_empty_notice) {
        this.award_empty_notice = award_empty_notice;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public String getAward_name_unit() {
        return award_name_unit;
    }

    public void setAward_name_unit(String award_name_unit) {
        this.award_name_unit = award_name_unit;
    }

    public String getAward_sub_name() {
        return award_sub_name;
    }

    public void setAward_sub_name(String award_sub_name) {
        this.award_sub_name = award_sub_name;
    }

    public String getAward_name_middle() {
        return award_name_middle;
    }

    public void setAward_name_middle(String award_name_middle) {
        this.award_name_middle = award_name_middle;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStory_type() {
        return story_type;
    }

    public void setStory_type(int story_type) {
        this.story_type = story_type;
    }

    /**
     * Coupon details held by award_coupon: an icon, a remark, a name, cash text, an int type,
     * expiry text and a user coupon id, all plain stored values.
     */
    public static class AwardCouponEntity implements Serializable {
        private String store_icon;
        private String remark;
        private String name;
        /**
         * Kept as a String, not a number, so any arithmetic on it needs parsing first and the text
         * is passed on unchanged.
         */
        private String cash;
        private int type;
        private String expire_text;
        /**
         * A String id, while the type field beside it is an int that reads 0 until set.
         */
        private String user_coupon_id;

        public String getStore_icon() {
            return store_icon;
        }

        public void setStore_icon(String store_icon) {
            this.store_icon = store_icon;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExpire_text() {
            return expire_text;
        }

        public void setExpire_text(String expire_text) {
            this.expire_text = expire_text;
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }
    }

    /**
     * Wraps a single url string as one story item.
     */
    public static class MyImage implements Serializable {
        /**
         * Public and also exposed through getUrl and setUrl, so code can read or write it either
         * way and both paths see the same value.
         */
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
