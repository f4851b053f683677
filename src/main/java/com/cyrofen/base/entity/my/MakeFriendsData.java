/*
 * Holds a set of profile data as a tree of Serializable objects. The top level keeps audio,
 * avatar, nickname, photos, tags, declaration, several int status codes and a distance string. It
 * nests UserInfo for text attribute values, UserInfoStatus for one int per attribute,
 * ProfilePercentEntity, AuthsEntity and a list of ListOptionsEntity, each of which owns its own
 * OptionsEntity list. No method computes anything: setters overwrite and getters return the stored
 * reference. Every nested class is static, so each can be built alone, and serialising the whole
 * object needs every referenced object to be serialisable.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class MakeFriendsData implements Serializable {
    /**
     * The same AudioInfoEntity type as EditInfoEntity.audio, so it can be passed to
     * EditInfoEntity.setAudio directly, sharing the object rather than copying it.
     */
    private AudioInfoEntity audio;
    private int open_meet_app;
    /**
     * Only a list of strings; the class neither picks nor checks any entry.
     */
    private List<String> nickname_recommend;
    /**
     * Despite the name, holds one UserInfoStatus object, not a list.
     */
    private UserInfoStatus list_visible;
    /**
     * An int, not a boolean; it reads 0 until set and no value is checked here.
     */
    private int is_meet_vip;
    /**
     * Wraps a single int, percent_int; null here means setProfile_percent was never called.
     */
    private ProfilePercentEntity profile_percent;
    private String nickname;
    /**
     * Same name and String type as in EditInfoEntity, so it copies across unchanged.
     */
    private String meet_avatar;
    /**
     * Null until set, unlike EditInfoEntity, whose photos list starts empty.
     */
    private List<PhotoInfoEntity> photos;
    /**
     * An int, as in EditInfoEntity, so the value can be copied across as it is.
     */
    private int sync_avatar;
    /**
     * Despite the name, a single UserInfo whose fields are all Strings, while EditInfoEntity holds
     * most of the same attributes as int codes.
     */
    private UserInfo list;
    private String declaration;
    /**
     * A status code kept apart from the declaration text; setting one leaves the other unchanged.
     */
    private int declaration_status;
    /**
     * Each entry holds a name, a desc and its own OptionsEntity list, giving two levels of
     * nesting.
     */
    private List<ListOptionsEntity> list_options;
    /**
     * List<TagsData>, as in EditInfoEntity; setTags stores the given list itself, so later changes
     * to that list show through getTags.
     */
    private List<TagsData> tags;
    /**
     * join_status and join_status_me are independent ints, both 0 until set, and nothing links
     * them.
     */
    private int join_status;
    private int join_status_me;
    /**
     * Kept as an int code that reads 0 until setIs_friend is called.
     */
    private int is_friend;
    /**
     * An int here but a String in EditInfoEntity; converting between them is left to the caller.
     */
    private int privacy_status;
    private int review_status_me;
    private int admin_need_vip;
    /**
     * Null until set. Reaching the groups list takes getAuths().getGroups(), and either step may
     * return null.
     */
    private AuthsEntity auths;
    /**
     * A separate count from photos, so it need not match photos.size(); nothing here keeps them
     * aligned.
     */
    private int photos_num;
    /**
     * Kept as text, so sorting by it numerically needs parsing first.
     */
    private String distance;

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(AudioInfoEntity audio) {
        this.audio = audio;
    }

    public int getOpen_meet_app() {
        return open_meet_app;
    }

    public void setOpen_meet_app(int open_meet_app) {
        this.open_meet_app = open_meet_app;
    }

    public List<String> getNickname_recommend() {
        return nickname_recommend;
    }

    public void setNickname_recommend(List<String> nickname_recommend) {
        this.nickname_recommend = nickname_recommend;
    }

    public UserInfoStatus getList_visible() {
        return list_visible;
    }

    public void setList_visible(UserInfoStatus list_visible) {
        this.list_visible = list_visible;
    }

    public int getIs_meet_vip() {
        return is_meet_vip;
    }

    public void setIs_meet_vip(int is_meet_vip) {
        this.is_meet_vip = is_meet_vip;
    }

    public ProfilePercentEntity getProfile_percent() {
        return profile_percent;
    }

    public void setProfile_percent(ProfilePercentEntity profile_percent) {
        this.profile_percent = profile_percent;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMeet_avatar() {
        return meet_avatar;
    }

    public void setMeet_avatar(String meet_avatar) {
        this.meet_avatar = meet_avatar;
    }

    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfoEntity> photos) {
        this.photos = photos;
    }

    public int getSync_avatar() {
        return sync_avatar;
    }

    public void setSync_avatar(int sync_avatar) {
        this.sync_avatar = sync_avatar;
    }

    public UserInfo getList() {
        return list;
    }

    public void setList(UserInfo list) {
        this.list = list;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public int getDeclaration_status() {
        return declaration_status;
    }

    public void setDeclaration_status(int declaration_status) {
        this.declaration_status = declaration_status;
    }

    public List<ListOptionsEntity> getList_options() {
        return list_options;
    }

    public void setList_options(List<ListOptionsEntity> list_options) {
        this.list_options = list_options;
    }

    public List<TagsData> getTags() {
        return tags;
    }

    public void setTags(List<TagsData> tags) {
        this.tags = tags;
    }

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }

    public int getJoin_status_me() {
        return join_status_me;
    }

    public void setJoin_status_me(int join_status_me) {
        this.join_status_me = join_status_me;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(int privacy_status) {
        this.privacy_status = privacy_status;
    }

    public int getReview_status_me() {
        return review_status_me;
    }

    public void setReview_status_me(int review_status_me) {
        this.review_status_me = review_status_me;
    }

    public int getAdmin_need_vip() {
        return admin_need_vip;
    }

    public void setAdmin_need_vip(int admin_need_vip) {
        this.admin_need_vip = admin_need_vip;
    }

    public AuthsEntity getAuths() {
        return auths;
    }

    public void setAuths(AuthsEntity auths) {
        this.auths = auths;
    }

    public int getPhotos_num() {
        return photos_num;
    }

    public void setPhotos_num(int photos_num) {
        this.photos_num = photos_num;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Wraps one list of UserTagEntity.GroupsBean, which stays null until setGroups runs.
     */
    public static class AuthsEntity implements Serializable {
        private List<UserTagEntity.GroupsBean> groups;

        public List<UserTagEntity.GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<UserTagEntity.GroupsBean> groups) {
            this.groups = groups;
        }
    }

    /**
     * Three Strings per entry: avatar, user_name and liked_times. Because liked_times is text, any
     * count arithmetic needs parsing first.
     */
    public static class Liker implements Serializable {
        private String avatar;
        private String user_name;
        private String liked_times;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getLiked_times() {
            return liked_times;
        }

        public void setLiked_times(String liked_times) {
            this.liked_times = liked_times;
        }
    }

    /**
     * One named group in list_options, with a desc and its own options list; the list stays null
     * until set.
     */
    public static class ListOptionsEntity implements Serializable {
        private String name;
        /**
         * Null until set. Each OptionsEntity keeps val and text as separate Strings that nothing
         * here ties together.
         */
        private List<OptionsEntity> options;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<OptionsEntity> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsEntity> options) {
            this.options = options;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * A single option: name, val and text strings, an int enable that reads 0 until set, and a
     * desc.
     */
    public static class OptionsEntity implements Serializable {
        private String name;
        private String val;
        private String text;
        /**
         * Stored as an int, not a boolean, and no value is checked here.
         */
        private int enable;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Holds only percent_int, which reads 0 until set and is not range-checked.
     */
    public static class ProfilePercentEntity implements Serializable {
        private int percent_int;

        public int getPercent_int() {
            return percent_int;
        }

        public void setPercent_int(int percent_int) {
            this.percent_int = percent_int;
        }
    }

    /**
     * Text forms of the profile attributes, including age and constellation, which EditInfoEntity
     * does not hold; every field is a String, even height and weight.
     */
    public static class UserInfo implements Serializable {
        private String gender;
        /**
         * A String here, unlike the double birthday in EditInfoEntity.
         */
        private String birthday;
        private String habitation;
        private String height;
        private String weight;
        private String education;
        private String job;
        private String income;
        private String house;
        private String car;
        private String marital_status;
        /**
         * A String here, while EditInfoEntity holds want_gender as a nullable Integer.
         */
        private String want_gender;
        private String want_age;
        private String want_height;
        private String want_income;
        private String remark;
        /**
         * Kept separately from birthday; nothing here computes one from the other, so the two can
         * disagree.
         */
        private String age;
        private String constellation;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHabitation() {
            return habitation;
        }

        public void setHabitation(String habitation) {
            this.habitation = habitation;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(String marital_status) {
            this.marital_status = marital_status;
        }

        public String getWant_gender() {
            return want_gender;
        }

        public void setWant_gender(String want_gender) {
            this.want_gender = want_gender;
        }

        public String getWant_age() {
            return want_age;
        }

        public void setWant_age(String want_age) {
            this.want_age = want_age;
        }

        public String getWant_height() {
            return want_height;
        }

        public void setWant_height(String want_height) {
            this.want_height = want_height;
        }

        public String getWant_income() {
            return want_income;
        }

        public void setWant_income(String want_income) {
            this.want_income = want_income;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }
    }

    /**
     * One int for each of eight attributes, constellation through marital_status, all 0 until set;
     * it has no fields for gender, height or the want_ values that UserInfo holds.
     */
    public static class UserInfoStatus implements Serializable {
        /**
         * UserInfo holds constellation as a String; this int is stored separately and never
         * derived from it.
         */
        private int constellation;
        /**
         * An int here, a String in UserInfo and a nullable Integer in EditInfoEntity, so each copy
         * needs its own conversion.
         */
        private int weight;
        private int education;
        private int job;
        private int income;
        private int house;
        private int car;
        private int marital_status;

        public int getConstellation() {
            return constellation;
        }

        public void setConstellation(int constellation) {
            this.constellation = constellation;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public int getHouse() {
            return house;
        }

        public void setHouse(int house) {
            this.house = house;
        }

        public int getCar() {
            return car;
        }

        public void setCar(int car) {
            this.car = car;
        }

        public int getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(int marital_status) {
            this.marital_status = marital_status;
        }
    }
}
