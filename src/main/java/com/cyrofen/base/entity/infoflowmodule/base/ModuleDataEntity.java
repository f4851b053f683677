/*
 * Holds module data. The outer class has no members and only scopes the nested DataEntity, which
 * carries two cursor strings, four item lists (top, head, feed, foot), an optional chat group, an
 * allow_top string and an ExtEntity of extra values. hasModuleData is the only method with logic:
 * it reports whether top, head or feed holds at least one item, and leaves foot and chat_group
 * out. ExtEntity nests five small types for last ids, tabs, covers, a topic and video tags. Every
 * nested class is static and Serializable, and all accessors store and return values unchanged.
 */
package com.cyrofen.base.entity.infoflowmodule.base;

import com.cyrofen.base.entity.infoflowmodule.HomeColumnForumExt;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.cyrofen.base.entity.my.MakeFriendsData;
import com.cyrofen.base.entity.forum.ForumPlateShareEntity;
import java.io.Serializable;
import java.util.List;

public class ModuleDataEntity implements Serializable {
    /**
     * It is static, so a DataEntity can be built and serialized without any ModuleDataEntity
     * instance. None of its fields has a default beyond null.
     */
    public static class DataEntity implements Serializable {
        /**
         * cursor and cursors are two separate strings, and setting one never changes the other.
         */
        private String cursor;
        /**
         * ext is null until setExt is called. A chain such as getExt().getForum().getFid() needs a
         * null check at each step.
         */
        private DataEntity.ExtEntity ext;
        /**
         * feed, head, top and foot are separate lists of ModuleItemEntity. Each setter stores the
         * given list itself, so later changes by the caller show up here.
         */
        private List<ModuleItemEntity> feed;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> top;
        private String cursors;
        private List<ModuleItemEntity> foot;
        /**
         * chat_group is a single ChatGroup that may be null, and it plays no part in
         * hasModuleData.
         */
        private ChatGroup chat_group;
        /**
         * allow_top is a String, not an int or boolean, so callers compare its text.
         */
        private String allow_top;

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

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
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

        public ChatGroup getChat_group() {
            return chat_group;
        }

        public void setChat_group(ChatGroup chat_group) {
            this.chat_group = chat_group;
        }

        public String getAllow_top() {
            return allow_top;
        }

        public void setAllow_top(String allow_top) {
            this.allow_top = allow_top;
        }

        /**
         * Returns true when at least one of top, head or feed is non-null and non-empty. Each
         * check tests null before isEmpty, so a null list is skipped instead of throwing. For
         * example, top null, head empty and feed with 1 item gives true, while all three null or
         * empty gives false even if foot holds 5 items or chat_group is set. The || operators
         * short-circuit, so a non-empty top means head and feed are never read.
         */
        public boolean hasModuleData() {
            return (top != null && !top.isEmpty()) || (head != null && !head.isEmpty()) || (feed != null && !feed.isEmpty());
        }

        /**
         * Extra values that sit next to the item lists. It is static, with 32 fields, each set on
         * its own and none checked against another.
         */
        public static class ExtEntity implements Serializable {
            /**
             * last_id nests a LastIdEntity with its own two ints. It may be null while
             * last_post_id still holds a value.
             */
            private DataEntity.ExtEntity.LastIdEntity last_id;
            /**
             * no_feed is an int, and its accessors sit at the end of the class after the nested
             * types.
             */
            private int no_feed;
            /**
             * tabs is a list of Tabs stored as passed, so it may be empty or null.
             */
            private List<DataEntity.ExtEntity.Tabs> tabs;
            /**
             * share holds a ForumPlateShareEntity, while share_url, share_title and share_model
             * are separate strings that are filled on their own.
             */
            private ForumPlateShareEntity share;
            /**
             * tab_id is a String and tabid is an int. Both exist side by side and neither setter
             * touches the other, so a tab_id of "3" and a tabid of 0 can coexist.
             */
            private String tab_id;
            private int tabid;
            /**
             * forum and forumInfo hold two different forum shapes: InfoFlowForumExtEntity with a
             * String fid, and HomeColumnForumExt with an int fid.
             */
            private InfoFlowForumExtEntity forum;
            private HomeColumnForumExt forumInfo;
            /**
             * weather is a plain String here, not an InfoFlowWeatherEntity.
             */
            private String weather;
            private String share_url;
            private String share_title;
            private String share_model;
            /**
             * float_btn is held as a String, not as an InfoFlowFloatButtonEntity, so any
             * conversion between them happens outside this class.
             */
            private String float_btn;
            /** A special topic's own header: its cover pictures. */
            private InfoEntity info;
            private int show_style;
            /**
             * topic may be null. Its id is a String and its show_entrance is an int, matching
             * HomeColumnForumExt's show_entrance.
             */
            private DataEntity.ExtEntity.TopicEntity topic;
            private int reply_num;
            private String title;
            private String reward_txt;
            /**
             * new_post, new_post_id, last_post_id and last_side_id are separate ints that read 0
             * until set, so 0 cannot be told apart from an unset value.
             */
            private int new_post;
            private int new_post_id;
            private int last_post_id;
            private int last_side_id;
            /**
             * last_year is a String, while the other last_ values are ints.
             */
            private String last_year;
            private String text;
            /**
             * tags lists VideoTag values, unlike the TagsEntity of InfoFlowPaiHotEntity's author.
             */
            private List<DataEntity.ExtEntity.VideoTag> tags;
            private String link;
            /**
             * The three search lists reuse MakeFriendsData's nested types: search_choose holds
             * OptionsEntity, while search_options and search_advanced_options both hold
             * ListOptionsEntity.
             */
            private List<MakeFriendsData.OptionsEntity> search_choose;
            private List<MakeFriendsData.ListOptionsEntity> search_options;
            private List<MakeFriendsData.ListOptionsEntity> search_advanced_options;
            /**
             * login_vip and content_type are ints with no helper, so callers interpret their
             * values.
             */
            private int login_vip;
            private int content_type;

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

            public ForumPlateShareEntity getShare() {
                return share;
            }

            public void setShare(ForumPlateShareEntity share) {
                this.share = share;
            }

            public String getTab_id() {
                return tab_id;
            }

            public void setTab_id(String tab_id) {
                this.tab_id = tab_id;
            }

            public int getTabid() {
                return tabid;
            }

            public void setTabid(int tabid) {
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

            public InfoEntity getInfo() {
                return info;
            }

            public void setInfo(InfoEntity info) {
                this.info = info;
            }

            public int getShow_style() {
                return show_style;
            }

            public void setShow_style(int show_style) {
                this.show_style = show_style;
            }

            public DataEntity.ExtEntity.TopicEntity getTopic() {
                return topic;
            }

            public void setTopic(DataEntity.ExtEntity.TopicEntity topic) {
                this.topic = topic;
            }

            public int getReply_num() {
                return reply_num;
            }

            public void setReply_num(int reply_num) {
                this.reply_num = reply_num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getReward_txt() {
                return reward_txt;
            }

            public void setReward_txt(String reward_txt) {
                this.reward_txt = reward_txt;
            }

            public int getNew_post() {
                return new_post;
            }

            public void setNew_post(int new_post) {
                this.new_post = new_post;
            }

            public int getNew_post_id() {
                return new_post_id;
            }

            public void setNew_post_id(int new_post_id) {
                this.new_post_id = new_post_id;
            }

            public int getLast_post_id() {
                return last_post_id;
            }

            public void setLast_post_id(int last_post_id) {
                this.last_post_id = last_post_id;
            }

            public int getLast_side_id() {
                return last_side_id;
            }

            public void setLast_side_id(int last_side_id) {
                this.last_side_id = last_side_id;
            }

            public String getLast_year() {
                return last_year;
            }

            public void setLast_year(String last_year) {
                this.last_year = last_year;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<DataEntity.ExtEntity.VideoTag> getTags() {
                return tags;
            }

            public void setTags(List<DataEntity.ExtEntity.VideoTag> tags) {
                this.tags = tags;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public List<MakeFriendsData.OptionsEntity> getSearch_choose() {
                return search_choose;
            }

            public void setSearch_choose(List<MakeFriendsData.OptionsEntity> search_choose) {
                this.search_choose = search_choose;
            }

            public List<MakeFriendsData.ListOptionsEntity> getSearch_options() {
                return search_options;
            }

            public void setSearch_options(List<MakeFriendsData.ListOptionsEntity> search_options) {
                this.search_options = search_options;
            }

            public List<MakeFriendsData.ListOptionsEntity> getSearch_advanced_options() {
                return search_advanced_options;
            }

            public void setSearch_advanced_options(List<MakeFriendsData.ListOptionsEntity> search_advanced_options) {
                this.search_advanced_options = search_advanced_options;
            }

            public int getLogin_vip() {
                return login_vip;
            }

            public void setLogin_vip(int login_vip) {
                this.login_vip = login_vip;
            }

            public int getContent_type() {
                return content_type;
            }

            public void setContent_type(int content_type) {
                this.content_type = content_type;
            }

            /**
             * Pairs two ints, post_favid and side_favid, held in ExtEntity's last_id apart from
             * its own last_post_id and last_side_id fields.
             */
            public static class LastIdEntity implements Serializable {
                private int post_favid;
                private int side_favid;

                public int getPost_favid() {
                    return post_favid;
                }

                public void setPost_favid(int post_favid) {
                    this.post_favid = post_favid;
                }

                public int getSide_favid() {
                    return side_favid;
                }

                public void setSide_favid(int side_favid) {
                    this.side_favid = side_favid;
                }
            }

            /**
             * One tab: a tab_name String and an int tab_id. The int type matches ExtEntity.tabid
             * rather than the String ExtEntity.tab_id.
             */
            public static class Tabs implements Serializable {
                private String tab_name;
                private int tab_id;

                public String getTab_name() {
                    return tab_name;
                }

                public void setTab_name(String tab_name) {
                    this.tab_name = tab_name;
                }

                public int getTab_id() {
                    return tab_id;
                }

                public void setTab_id(int tab_id) {
                    this.tab_id = tab_id;
                }
            }

            /**
             * Holds only a list of cover strings, which is stored and returned as given, so it may
             * be null or empty.
             */
            public static class InfoEntity implements Serializable {
                private List<String> covers;

                public List<String> getCovers() {
                    return covers;
                }

                public void setCovers(List<String> covers) {
                    this.covers = covers;
                }
            }

            /**
             * Five fields set independently: an int show_entrance plus icon, name, join_img_numStr
             * and id strings. Unset strings read null and the int reads 0.
             */
            public static class TopicEntity implements Serializable {
                private int show_entrance;
                private String icon;
                private String name;
                private String join_img_numStr;
                private String id;

                public int getShow_entrance() {
                    return show_entrance;
                }

                public void setShow_entrance(int show_entrance) {
                    this.show_entrance = show_entrance;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getJoin_img_numStr() {
                    return join_img_numStr;
                }

                public void setJoin_img_numStr(String join_img_numStr) {
                    this.join_img_numStr = join_img_numStr;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            /**
             * One tag with name and id strings and an int show_type that reads 0 until set. It is
             * static, so tags can be built alone and placed in ExtEntity.tags.
             */
            public static class VideoTag implements Serializable {
                private String name;
                private String id;
                private int show_type;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public int getShow_type() {
                    return show_type;
                }

                public void setShow_type(int show_type) {
                    this.show_type = show_type;
                }
            }

            /**
             * Reads the no_feed int declared near the top of ExtEntity, and returns 0 when it has
             * not been set.
             */
            public int getNo_feed() {
                return no_feed;
            }

            public void setNo_feed(int no_feed) {
                this.no_feed = no_feed;
            }
        }
    }
}
