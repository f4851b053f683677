/*
 * Models a nested response as Serializable types: the outer class holds one DataEntity, which
 * carries two ModuleItemEntity lists (head and top), relation flags, identity fields and an
 * ExtItemEntity. ExtItemEntity in turn holds a UserInfo, a TabsBean list, a ShareBean, a
 * PrivacyEntity and further flags. Every nested type is static, so each can be built on its own,
 * and the tree is wired only through setters, with no constructors, copying or validation. Java
 * serialization of the outer object walks the whole tree, including each ModuleItemEntity's Object
 * payload.
 */
package com.cyrofen.base.entity.my;

import com.cyrofen.base.entity.PrivacyEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;
import java.util.List;

public class CompanyActivityEntity implements Serializable {
    /**
     * Null until setData runs; reaching a nested value goes data, then ext, then user, so each
     * level needs its own null check.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private ExtItemEntity ext;
        /**
         * head and top are separate lists; one ModuleItemEntity placed in both is shared, and a
         * change to it shows through either list.
         */
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> top;
        /**
         * is_follow, in_blacklist and is_be_followed also exist on ExtItemEntity; the two copies
         * are independent fields and nothing here keeps them equal, so setting one leaves the
         * other unchanged.
         */
        private int is_follow;
        private int in_blacklist;
        /**
         * An int like UserInfo.user_id, but ExtItemEntity.user holds its own copy and the two are
         * not linked.
         */
        private int user_id;
        private String username;
        private int is_be_followed;

        public ExtItemEntity getExt() {
            return ext;
        }

        public void setExt(ExtItemEntity ext) {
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

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }
    }

    /**
     * ExtItemEntity repeats three relation flags from DataEntity and adds in_her_blacklist,
     * service and account markers, a remark name, phone and is_logoff, all set one by one.
     */
    public static class ExtItemEntity implements Serializable {
        private ExtItemEntity.UserInfo user;
        /**
         * Separate from in_blacklist below; both are plain ints that read 0 until set, and setting
         * one does not touch the other.
         */
        private int in_her_blacklist;
        private List<ExtItemEntity.TabsBean> tabs;
        private int is_follow;
        private int is_be_followed;
        private int is_service_account;
        private int is_user;
        private String remark_name;
        private int is_join_meet;
        /**
         * PrivacyEntity comes from another package; Java serialization of this tree succeeds only
         * if that type is serializable too.
         */
        private PrivacyEntity home_page_privacy;
        private ExtItemEntity.ShareBean share;
        private int in_blacklist;
        /**
         * A String, while the user ids in UserInfo and DataEntity are ints.
         */
        private String service_id;
        private String phone;
        private int is_logoff;

        public ExtItemEntity.UserInfo getUser() {
            return user;
        }

        public void setUser(ExtItemEntity.UserInfo user) {
            this.user = user;
        }

        public int getIn_her_blacklist() {
            return in_her_blacklist;
        }

        public void setIn_her_blacklist(int in_her_blacklist) {
            this.in_her_blacklist = in_her_blacklist;
        }

        public List<ExtItemEntity.TabsBean> getTabs() {
            return tabs;
        }

        public void setTabs(List<ExtItemEntity.TabsBean> tabs) {
            this.tabs = tabs;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public void setIs_be_followed(int is_be_followed) {
            this.is_be_followed = is_be_followed;
        }

        public int getIs_service_account() {
            return is_service_account;
        }

        public void setIs_service_account(int is_service_account) {
            this.is_service_account = is_service_account;
        }

        public int getIs_user() {
            return is_user;
        }

        public void setIs_user(int is_user) {
            this.is_user = is_user;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public void setIs_join_meet(int is_join_meet) {
            this.is_join_meet = is_join_meet;
        }

        public PrivacyEntity getHome_page_privacy() {
            return home_page_privacy;
        }

        public void setHome_page_privacy(PrivacyEntity home_page_privacy) {
            this.home_page_privacy = home_page_privacy;
        }

        public ExtItemEntity.ShareBean getShare() {
            return share;
        }

        public void setShare(ExtItemEntity.ShareBean share) {
            this.share = share;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public void setIn_blacklist(int in_blacklist) {
            this.in_blacklist = in_blacklist;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getIs_logoff() {
            return is_logoff;
        }

        public void setIs_logoff(int is_logoff) {
            this.is_logoff = is_logoff;
        }

        /**
         * ShareBean holds five independent strings, url, title, content, pic and direct; none is
         * required, so any of them may be null when read.
         */
        public static class ShareBean implements Serializable {
            private String url;
            private String title;
            private String content;
            private String pic;
            private String direct;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /**
         * TabsBean pairs an int type code with url and text strings; tabs keeps entries in the
         * order its list holds them.
         */
        public static class TabsBean implements Serializable {
            private int type;
            private String url;
            private String text;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * UserInfo holds an int id, hx_id, username and avatar; DataEntity.username is a separate
         * field, so the two names can differ.
         */
        public static class UserInfo implements Serializable {
            private int user_id;
            private String hx_id;
            private String username;
            private String avatar;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getHx_id() {
                return hx_id;
            }

            public void setHx_id(String hx_id) {
                this.hx_id = hx_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
