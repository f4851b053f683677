/*
 * Serializable container for a channel's module data: three lists of ModuleItemEntity named head,
 * top and feed, plus an ExtBean with the channel's title, share settings, tab layout numbers,
 * channel tabs and a float_btn string. hasModuleData tells whether any list has items, looking at
 * the lists only and not at ext. The nested HeadEntity pairs an int type with a string data.
 */
package com.brivatix.forum.entity;

import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import com.cyrofen.base.entity.home.HomeColumnsEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;
import java.util.List;

public class ChannelModuleEntity implements Serializable {
    /**
     * Can be null when never set; hasModuleData does not consult it.
     */
    private ExtBean ext;
    /**
     * Each list may be null or empty; the getters return the stored list, so callers check for
     * null themselves.
     */
    private List<ModuleItemEntity> head;
    private List<ModuleItemEntity> top;
    private List<ModuleItemEntity> feed;

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public List<ModuleItemEntity> getHead() {
        return head;
    }

    public void setHead(List<ModuleItemEntity> head) {
        this.head = head;
    }

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    public void setTop(List<ModuleItemEntity> top) {
        this.top = top;
    }

    public List<ModuleItemEntity> getFeed() {
        return feed;
    }

    public void setFeed(List<ModuleItemEntity> feed) {
        this.feed = feed;
    }

    /**
     * True when at least one list is both non-null and non-empty, checked top, head, then feed
     * with short-circuiting; for example top null, head empty and feed holding one item gives
     * true, while all three null or empty gives false.
     */
    public boolean hasModuleData() {
        return (top != null && !top.isEmpty()) || (head != null && !head.isEmpty()) || (feed != null && !feed.isEmpty());
    }

    /**
     * Extra channel settings; the three tab_ ints are 0 and the object fields null until set.
     */
    public static class ExtBean implements Serializable {
        private String title;
        private ForumPlateShareEntity share;
        private String share_model;
        private String share_url;
        private String share_title;
        private int tab_align;
        private int tab_position;
        private int tab_align_style;
        /**
         * channel_tabs reuses HomeColumnsEntity, so the tab data follows that class's shape.
         */
        private HomeColumnsEntity channel_tabs;
        private String float_btn;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ForumPlateShareEntity getShare() {
            return share;
        }

        public void setShare(ForumPlateShareEntity share) {
            this.share = share;
        }

        public String getShare_model() {
            return share_model;
        }

        public void setShare_model(String share_model) {
            this.share_model = share_model;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public int getTab_align() {
            return tab_align;
        }

        public void setTab_align(int tab_align) {
            this.tab_align = tab_align;
        }

        public int getTab_position() {
            return tab_position;
        }

        public void setTab_position(int tab_position) {
            this.tab_position = tab_position;
        }

        public int getTab_align_style() {
            return tab_align_style;
        }

        public void setTab_align_style(int tab_align_style) {
            this.tab_align_style = tab_align_style;
        }

        public HomeColumnsEntity getChannel_tabs() {
            return channel_tabs;
        }

        public void setChannel_tabs(HomeColumnsEntity channel_tabs) {
            this.channel_tabs = channel_tabs;
        }

        public String getFloat_btn() {
            return float_btn;
        }

        public void setFloat_btn(String float_btn) {
            this.float_btn = float_btn;
        }
    }

    /**
     * Holds an int type and a string data, 0 and null until their setters are called.
     */
    public static class HeadEntity implements Serializable {
        private int type;
        private String data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
