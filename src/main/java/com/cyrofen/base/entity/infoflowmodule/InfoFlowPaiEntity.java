/*
 * Holds one pai post for the info flow: its content, counters and the people who liked or replied
 * to it, plus share and mini program settings. Lists of nested Like and Reply values hold the
 * entries, while like_num and reply_num hold counts. The class keeps the lists and counts apart
 * and never derives one from the other. A nested RetweetEntity carries only a post_type, and all
 * fields are set and read through plain accessors with no checks.
 */
package com.cyrofen.base.entity.infoflowmodule;

import com.cyrofen.base.entity.WxParams;
import com.cyrofen.base.entity.pai.PaiShareEntity;
import java.io.Serializable;
import java.util.List;

public class InfoFlowPaiEntity implements Serializable {
    /**
     * Nothing here keeps like_num equal to likes.size(), so a like_num of 120 with a list of 3 is
     * stored as given.
     */
    private int like_num;
    private int is_ad;
    private int id;
    /**
     * is_liked is a plain int. Unlike InfoFlowPaiHotEntity, this class has no hasLiked helper, so
     * callers compare the value themselves.
     */
    private int is_liked;
    private String content;
    private List<Like> likes;
    private List<Reply> replies;
    /**
     * reply_num is independent of replies in the same way that like_num is independent of likes.
     */
    private int reply_num;
    /**
     * This is null when no retweet value was set, so callers must check it before calling
     * getPost_type.
     */
    private RetweetEntity retweet;
    private String direct;
    /**
     * share holds a PaiShareEntity, while share_url and share_img are separate strings, and
     * setting one does not fill the others.
     */
    private PaiShareEntity share;
    /**
     * textViewContent is a second string apart from content, and nothing here derives one from the
     * other.
     */
    private String textViewContent;
    private String share_url;
    private String share_img;
    private String nickname;
    private int redpkg;
    private WxParams wxMiniProgram;
    /**
     * user_id is an int, as are Like.user_id and Reply.user_id, while Reply.reply_user_id is a
     * String.
     */
    private int user_id;

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Like> getLikes() {
        return likes;
    }

    public void setLikes(List<Like> likes) {
        this.likes = likes;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public RetweetEntity getRetweet() {
        return retweet;
    }

    public void setRetweet(RetweetEntity retweet) {
        this.retweet = retweet;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public PaiShareEntity getShare() {
        return share;
    }

    public void setShare(PaiShareEntity share) {
        this.share = share;
    }

    public String getTextViewContent() {
        return textViewContent;
    }

    public void setTextViewContent(String textViewContent) {
        this.textViewContent = textViewContent;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRedpkg() {
        return redpkg;
    }

    public void setRedpkg(int redpkg) {
        this.redpkg = redpkg;
    }

    public WxParams getWxMiniProgram() {
        return wxMiniProgram;
    }

    public void setWxMiniProgram(WxParams wxMiniProgram) {
        this.wxMiniProgram = wxMiniProgram;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * One entry of likes, with an int user_id, an avatar and a username. It is static, so it can
     * be created without an InfoFlowPaiEntity.
     */
    public static class Like implements Serializable {
        private int user_id;
        private String avatar;
        private String username;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * One entry of replies: id, content, reward_type, nickname and user_id, plus a reply_nickname
     * and reply_user_id pair. user_id is an int but reply_user_id is a String, so comparing them
     * needs a conversion, for example user_id 42 against reply_user_id "42".
     */
    public static class Reply implements Serializable {
        private int id;
        private String content;
        private int reward_type;
        private String nickname;
        private int user_id;
        private String reply_nickname;
        private String reply_user_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReward_type() {
            return reward_type;
        }

        public void setReward_type(int reward_type) {
            this.reward_type = reward_type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getReply_nickname() {
            return reply_nickname;
        }

        public void setReply_nickname(String reply_nickname) {
            this.reply_nickname = reply_nickname;
        }

        public String getReply_user_id() {
            return reply_user_id;
        }

        public void setReply_user_id(String reply_user_id) {
            this.reply_user_id = reply_user_id;
        }
    }

    /**
     * Carries only post_type, which reads 0 until set.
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
