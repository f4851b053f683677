/*
 * Bundles several sections into one serializable object. chat_info, introduce and achievement use
 * the nested classes declared here, tags holds TagsData items, and jiaoyou_info holds a
 * JiaoyouIinfoEntity from the same package. The remaining fields are flat ints and strings, and
 * DataEntity holds one of these objects in its ext field. Every accessor stores or returns the
 * value as given, so nested objects and lists are shared with the caller rather than copied.
 */
package com.brivatix.forum.entity.home;

import com.cyrofen.base.entity.my.TagsData;
import java.io.Serializable;
import java.util.List;

public class ExtItemEntity implements Serializable {
    private ChatInfoEntity chat_info;
    /**
     * login_vip and chat_unlock are ints rather than booleans, and both read 0 on a new instance.
     */
    private int login_vip;
    private int chat_unlock;
    private String chat_unlock_card;
    private IntroduceEntity introduce;
    private AchievementEntity achievement;
    /**
     * Java serialization of this object succeeds only if every TagsData element is also
     * serializable.
     */
    private List<TagsData> tags;
    private String vip_alert;
    private JiaoyouIinfoEntity jiaoyou_info;

    public ChatInfoEntity getChat_info() {
        return chat_info;
    }

    public void setChat_info(ChatInfoEntity chat_info) {
        this.chat_info = chat_info;
    }

    public int getLogin_vip() {
        return login_vip;
    }

    public void setLogin_vip(int login_vip) {
        this.login_vip = login_vip;
    }

    public int getChat_unlock() {
        return chat_unlock;
    }

    public void setChat_unlock(int chat_unlock) {
        this.chat_unlock = chat_unlock;
    }

    public String getChat_unlock_card() {
        return chat_unlock_card;
    }

    public void setChat_unlock_card(String chat_unlock_card) {
        this.chat_unlock_card = chat_unlock_card;
    }

    public IntroduceEntity getIntroduce() {
        return introduce;
    }

    public void setIntroduce(IntroduceEntity introduce) {
        this.introduce = introduce;
    }

    public AchievementEntity getAchievement() {
        return achievement;
    }

    public void setAchievement(AchievementEntity achievement) {
        this.achievement = achievement;
    }

    public List<TagsData> getTags() {
        return tags;
    }

    public void setTags(List<TagsData> tags) {
        this.tags = tags;
    }

    public String getVip_alert() {
        return vip_alert;
    }

    public void setVip_alert(String vip_alert) {
        this.vip_alert = vip_alert;
    }

    public JiaoyouIinfoEntity getJiaoyou_info() {
        return jiaoyou_info;
    }

    public void setJiaoyou_info(JiaoyouIinfoEntity jiaoyou_info) {
        this.jiaoyou_info = jiaoyou_info;
    }

    /**
     * Both counters are strings, so a value such as "12" must be parsed before any arithmetic, and
     * Integer.parseInt throws on a null or non-numeric value.
     */
    public static class AchievementEntity implements Serializable {
        private String vip_speed_up;
        private String gift_num;

        public String getVip_speed_up() {
            return vip_speed_up;
        }

        public void setVip_speed_up(String vip_speed_up) {
            this.vip_speed_up = vip_speed_up;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }
    }

    /**
     * user_id is a String here, unlike the int uid in the user classes of RankDetailEntity and
     * LiveBulletEntity, so comparing ids across these types needs a conversion.
     */
    public static class ChatInfoEntity implements Serializable {
        private String user_id;
        private String username;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

    /**
     * Carries an optional audio clip plus a declaration text with its like count and an int like
     * flag; audio is null until setAudio is called.
     */
    public static class IntroduceEntity implements Serializable {
        private IntroduceEntity.AudioEntity audio;
        private String declaration;
        /**
         * The like count is text while the like flag below is an int, and nothing here links them,
         * so a caller that toggles a like must update both itself.
         */
        private String declaration_like_num;
        private int declaration_is_like;

        public IntroduceEntity.AudioEntity getAudio() {
            return audio;
        }

        public void setAudio(IntroduceEntity.AudioEntity audio) {
            this.audio = audio;
        }

        public String getDeclaration() {
            return declaration;
        }

        public void setDeclaration(String declaration) {
            this.declaration = declaration;
        }

        public String getDeclaration_like_num() {
            return declaration_like_num;
        }

        public void setDeclaration_like_num(String declaration_like_num) {
            this.declaration_like_num = declaration_like_num;
        }

        public int getDeclaration_is_like() {
            return declaration_is_like;
        }

        public void setDeclaration_is_like(int declaration_is_like) {
            this.declaration_is_like = declaration_is_like;
        }

        public static class AudioEntity implements Serializable {
            private String url;
            /**
             * attach_time is a String, so any duration math needs parsing; this class fixes no
             * unit for it.
             */
            private String attach_time;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAttach_time() {
                return attach_time;
            }

            public void setAttach_time(String attach_time) {
                this.attach_time = attach_time;
            }
        }
    }
}
