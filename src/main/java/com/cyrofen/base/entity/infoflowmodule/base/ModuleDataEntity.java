package com.cyrofen.base.entity.infoflowmodule.base;

import com.cyrofen.base.entity.infoflowmodule.HomeColumnForumExt;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import java.io.Serializable;
import java.util.List;

public class ModuleDataEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private String cursor;
        private DataEntity.ExtEntity ext;
        private List<ModuleItemEntity> feed;
        private List<ModuleItemEntity> head;
        private boolean top;
        private String cursors;
        private List<ModuleItemEntity> foot;

        public String getCursor() {
            return cursor;
        }

        public void setCursor(String cursor) {
            this.cursor = cursor;
        }

        public DataEntity.ExtEntity getExt() {
            return ext;
        }

        public void setExt(DataEntity.ExtEntity ext) {
            this.ext = ext;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public boolean getTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
        }

        public List<ModuleItemEntity> getFoot() {
            return foot;
        }

        public void setFoot(List<ModuleItemEntity> foot) {
            this.foot = foot;
        }

        public static class ExtEntity implements Serializable {
            private DataEntity.ExtEntity.LastIdEntity last_id;
            private List<DataEntity.ExtEntity.Tabs> tabs;
            private ShareEntity share;
            private String tab_id;
            private String tabid;
            private InfoFlowForumExtEntity forum;
            private HomeColumnForumExt forumInfo;
            private String weather;
            private String share_url;
            private String share_title;
            private String share_model;
            private String float_btn;
            private boolean info;
            private int show_style;
            private boolean topic;
            private int reply_num;
            private String search_choose;
            private String search_options;
            private String search_advanced_options;
            private String login_vip;

            public DataEntity.ExtEntity.LastIdEntity getLast_id() {
                return last_id;
            }

            public void setLast_id(DataEntity.ExtEntity.LastIdEntity last_id) {
                this.last_id = last_id;
            }

            public List<DataEntity.ExtEntity.Tabs> getTabs() {
                return tabs;
            }

            public void setTabs(List<DataEntity.ExtEntity.Tabs> tabs) {
                this.tabs = tabs;
            }

            public ShareEntity getShare() {
                return share;
            }

            public void setShare(ShareEntity share) {
                this.share = share;
            }

            public String getTab_id() {
                return tab_id;
            }

            public void setTab_id(String tab_id) {
                this.tab_id = tab_id;
            }

            public String getTabid() {
                return tabid;
            }

            public void setTabid(String tabid) {
                this.tabid = tabid;
            }

            public InfoFlowForumExtEntity getForum() {
                return forum;
            }

            public void setForum(InfoFlowForumExtEntity forum) {
                this.forum = forum;
            }

            public HomeColumnForumExt getForumInfo() {
                return forumInfo;
            }

            public void setForumInfo(HomeColumnForumExt forumInfo) {
                this.forumInfo = forumInfo;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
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

            public String getShare_model() {
                return share_model;
            }

            public void setShare_model(String share_model) {
                this.share_model = share_model;
            }

            public String getFloat_btn() {
                return float_btn;
            }

            public void setFloat_btn(String float_btn) {
                this.float_btn = float_btn;
            }

            public boolean getInfo() {
                return info;
            }

            public void setInfo(boolean info) {
                this.info = info;
            }

            public int getShow_style() {
                return show_style;
            }

            public void setShow_style(int show_style) {
                this.show_style = show_style;
            }

            public boolean getTopic() {
                return topic;
            }

            public void setTopic(boolean topic) {
                this.topic = topic;
            }

            public int getReply_num() {
                return reply_num;
            }

            public void setReply_num(int reply_num) {
                this.reply_num = reply_num;
            }

            public String getSearch_choose() {
                return search_choose;
            }

            public void setSearch_choose(String search_choose) {
                this.search_choose = search_choose;
            }

            public String getSearch_options() {
                return search_options;
            }

            public void setSearch_options(String search_options) {
                this.search_options = search_options;
            }

            public String getSearch_advanced_options() {
                return search_advanced_options;
            }

            public void setSearch_advanced_options(String search_advanced_options) {
                this.search_advanced_options = search_advanced_options;
            }

            public String getLogin_vip() {
                return login_vip;
            }

            public void setLogin_vip(String login_vip) {
                this.login_vip = login_vip;
            }

            public static class LastIdEntity implements Serializable {
            }

            public static class Tabs implements Serializable {
            }

            public static class TopicEntity implements Serializable {
            }

            public static class VideoTag implements Serializable {
            }
        }
    }
}
