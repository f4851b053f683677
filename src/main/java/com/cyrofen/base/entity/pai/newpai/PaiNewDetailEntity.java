/*
 * Serializable detail record for one item: counters, text, author and liked or reward user lists,
 * topic and tag lists, attachments, location data, ban and display flags, plus nested records for
 * a mark, an author, a location and a retweet. Reference fields read null until set and int fields
 * 0, and the one derived value, likeEnable, reads like_ban. Getters return stored objects and
 * lists directly, so changes made through them alter this record.
 */
package com.cyrofen.base.entity.pai.newpai;

import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.common.CommonUserEntity;
import com.cyrofen.base.entity.gdt.GdtAdEntity;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import java.io.Serializable;
import java.util.List;

public class PaiNewDetailEntity implements Serializable {
    /**
     * Stored counts that nothing in this class keeps in step with liked_users or is_liked; callers
     * updating one must update the others.
     */
    private int like_num;
    private int reply_num;
    private String content;
    private int id;
    /**
     * share, author, redpackage, retweet, gdtAdEntity, location and ai_mark are objects that read
     * null until set, so each read needs a null check.
     */
    private ShareEntity share;
    private CommonUserEntity author;
    /**
     * is_collected and is_liked are int flags rather than booleans, so any int can be stored and
     * callers decide how to read values other than 0 and 1.
     */
    private int is_collected;
    /**
     * topics and tags hold TopicEntity.DataEntity, whose equality is by name, so contains or
     * remove on these lists matches any entry with the same name regardless of id or position.
     */
    private List<TopicEntity.DataEntity> topics;
    private List<AttachesEntity> attaches;
    /**
     * status, type, view_style, from and reward_mode are bare int codes with no constants in this
     * class; 0 is what an unset field reads.
     */
    private int status;
    private int is_liked;
    private List<CommonUserEntity> liked_users;
    /**
     * address, latitude and longitude are separate from the nested location record's string, lat
     * and lng; nothing here copies one into the other.
     */
    private String address;
    private String latitude;
    private String longitude;
    private int view_style;
    private PaiRedPackageEntity redpackage;
    /**
     * reply_ban has no helper like likeEnable, so callers test its value directly.
     */
    private int reply_ban;
    private RetweetEntity retweet;
    private int like_ban;
    private int type;
    private GdtAdEntity gdtAdEntity;
    /**
     * has_package is an int kept apart from redpackage, so a nonzero has_package can sit beside a
     * null redpackage and code reading redpackage still needs its own null check.
     */
    private int has_package;
    private String ip_location;
    private List<TopicEntity.DataEntity> tags;
    private int reward_mode;
    private int target_type;
    private int target_id;
    private String reward_str;
    /**
     * reward_list, like liked_users, is a list of CommonUserEntity that reads null until set,
     * separate from the reward_str text.
     */
    private List<CommonUserEntity> reward_list;
    /**
     * link_url, link_icon and link_text are independent strings; nothing here requires them to be
     * set together.
     */
    private String link_url;
    private String link_icon;
    private String link_text;
    private LocationEntity location;
    private AiMarkEntity ai_mark;
    private int from;
    /**
     * expand and fullVideo are booleans that read false until set, and their getters use the
     * is-prefix, unlike the int flags such as is_liked.
     */
    private boolean expand;
    private String reply_url;
    /**
     * reply_anonymous_type and forum_id are ints that read 0 when never set.
     */
    private int reply_anonymous_type;
    private int forum_id;
    private boolean fullVideo;

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public CommonUserEntity getAuthor() {
        return author;
    }

    public void setAuthor(CommonUserEntity author) {
        this.author = author;
    }

    public int getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(int is_collected) {
        this.is_collected = is_collected;
    }

    public List<TopicEntity.DataEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity.DataEntity> topics) {
        this.topics = topics;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public List<CommonUserEntity> getLiked_users() {
        return liked_users;
    }

    public void setLiked_users(List<CommonUserEntity> liked_users) {
        this.liked_users = liked_users;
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

    public int getView_style() {
        return view_style;
    }

    public void setView_style(int view_style) {
        this.view_style = view_style;
    }

    public PaiRedPackageEntity getRedpackage() {
        return redpackage;
    }

    public void setRedpackage(PaiRedPackageEntity redpackage) {
        this.redpackage = redpackage;
    }

    public int getReply_ban() {
        return reply_ban;
    }

    public void setReply_ban(int reply_ban) {
        this.reply_ban = reply_ban;
    }

    public RetweetEntity getRetweet() {
        return retweet;
    }

    public void setRetweet(RetweetEntity retweet) {
        this.retweet = retweet;
    }

    public int getLike_ban() {
        return like_ban;
    }

    public void setLike_ban(int like_ban) {
        this.like_ban = like_ban;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GdtAdEntity getGdtAdEntity() {
        return gdtAdEntity;
    }

    public void setGdtAdEntity(GdtAdEntity gdtAdEntity) {
        this.gdtAdEntity = gdtAdEntity;
    }

    public int getHas_package() {
        return has_package;
    }

    public void setHas_package(int has_package) {
        this.has_package = has_package;
    }

    public String getIp_location() {
        return ip_location;
    }

    public void setIp_location(String ip_location) {
        this.ip_location = ip_location;
    }

    public List<TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public void setTags(List<TopicEntity.DataEntity> tags) {
        this.tags = tags;
    }

    public int getReward_mode() {
        return reward_mode;
    }

    public void setReward_mode(int reward_mode) {
        this.reward_mode = reward_mode;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public String getReward_str() {
        return reward_str;
    }

    public void setReward_str(String reward_str) {
        this.reward_str = reward_str;
    }

    public List<CommonUserEntity> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<CommonUserEntity> reward_list) {
        this.reward_list = reward_list;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getLink_icon() {
        return link_icon;
    }

    public void setLink_icon(String link_icon) {
        this.link_icon = link_icon;
    }

    public String getLink_text() {
        return link_text;
    }

    public void setLink_text(String link_text) {
        this.link_text = link_text;
    }

    public LocationEntity getLocation() {
        return location;
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
    }

    public AiMarkEntity getAi_mark() {
        return ai_mark;
    }

    public void setAi_mark(AiMarkEntity ai_mark) {
        this.ai_mark = ai_mark;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getReply_url() {
        return reply_url;
    }

    public void setReply_url(String reply_url) {
        this.reply_url = reply_url;
    }

    public int getReply_anonymous_type() {
        return reply_anonymous_type;
    }

    public void setReply_anonymous_type(int reply_anonymous_type) {
        this.reply_anonymous_type = reply_anonymous_type;
    }

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public boolean isFullVideo() {
        return fullVideo;
    }

    public void setFullVideo(boolean fullVideo) {
        this.fullVideo = fullVideo;
    }

    /**
     * Returns true only when like_ban is exactly 0: like_ban 0 gives true, while 1, 2 or -1 all
     * give false, and a fresh object, with like_ban at 0, reports liking as enabled.
     */
    public boolean likeEnable() {
        return like_ban == 0;
    }

    /**
     * Static nested record of a mark id and mark text; MarkSetItem in the pai package stores the
     * same two kinds of values under mark_id and content.
     */
    public static class AiMarkEntity implements Serializable {
        private int mark_id;
        private String mark;

        public int getMark_id() {
            return mark_id;
        }

        public void setMark_id(int mark_id) {
            this.mark_id = mark_id;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }

    /**
     * Static nested record of a username and an int uid.
     */
    public static class AuthorEntity implements Serializable {
        private String username;
        private int uid;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Coordinates are strings here, so numeric use needs parsing that handles null or non-numeric
     * text.
     */
    public static class LocationEntity implements Serializable {
        private String string;
        private String lat;
        private String lng;

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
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
    }

    /**
     * Holds only post_type, which reads 0 when never set.
     */
    public static class RetweetEntity implements Serializable {
        private int post_type;

        public int getPost_type() {
            return post_type;
        }

        public void setPost_type(int post_type) {
            this.post_type = post_type;
        }
    }
}
