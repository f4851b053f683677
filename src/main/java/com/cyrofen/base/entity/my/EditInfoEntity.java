/*
 * Gathers one set of profile values in a single Serializable object: photos, audio, nickname, many
 * int attribute codes, the want_ values, tags and a photo_del_ids string. The class only stores
 * values. Each setter assigns and each getter returns the same reference or primitive with no
 * validation, so any range checks belong to callers. The int and boolean fields read 0 or false
 * until set, while the String, list, audio and boxed Integer fields read null.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditInfoEntity implements Serializable {
    // the editor adds the loaded photos to this list (EditPersonInfoActivity), so it starts empty
    private List<PhotoInfoEntity> photos = new ArrayList<>();
    private String declaration;
    /**
     * Held as a double, whereas MakeFriendsData.UserInfo keeps birthday as a String, so moving it
     * between the two needs an explicit conversion.
     */
    private double birthday;
    private AudioInfoEntity audio;
    private String meet_avatar;
    private String nickname;
    private int gender;
    private String habitation;
    /**
     * A boxed Integer, unlike the int attribute codes around it, so null stays distinct from 0.
     * Unboxing a null here into an int throws NullPointerException.
     */
    private Integer height;
    private Integer weight;
    private int education;
    private int job;
    private int income;
    private int house;
    private int car;
    private int marital_status;
    /**
     * A String here but an int in MakeFriendsData, so one cannot be assigned to the other
     * directly.
     */
    private String privacy_status;
    /**
     * A plain boolean that stays false until setBasicModify(true) is called; its getter uses the
     * isX form.
     */
    private boolean basicModify;
    private int want_age;
    private int want_height;
    private int want_income;
    private String remark;
    private int sync_avatar;
    /**
     * Null until setTags runs, unlike photos, which starts as an empty list.
     */
    private List<TagsData> tags;
    /**
     * A single String, not a list like photos; nothing here splits or checks its contents.
     */
    private String photo_del_ids;
    /**
     * Boxed like height and weight, so it may be null, while MakeFriendsData.UserInfo keeps
     * want_gender as a String.
     */
    private Integer want_gender;

    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoInfoEntity> photos) {
        // Replaces the starting list outright, so a null argument makes getPhotos return null
        // despite the initial empty list.
        this.photos = photos;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public double getBirthday() {
        return birthday;
    }

    public void setBirthday(double birthday) {
        this.birthday = birthday;
    }

    public AudioInfoEntity getAudio() {
        return audio;
    }

    public void setAudio(AudioInfoEntity audio) {
        this.audio = audio;
    }

    public String getMeet_avatar() {
        return meet_avatar;
    }

    public void setMeet_avatar(String meet_avatar) {
        this.meet_avatar = meet_avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHabitation() {
        return habitation;
    }

    public void setHabitation(String habitation) {
        this.habitation = habitation;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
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

    public String getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(String privacy_status) {
        this.privacy_status = privacy_status;
    }

    public boolean isBasicModify() {
        return basicModify;
    }

    public void setBasicModify(boolean basicModify) {
        this.basicModify = basicModify;
    }

    public int getWant_age() {
        return want_age;
    }

    public void setWant_age(int want_age) {
        this.want_age = want_age;
    }

    public int getWant_height() {
        return want_height;
    }

    public void setWant_height(int want_height) {
        this.want_height = want_height;
    }

    public int getWant_income() {
        return want_income;
    }

    public void setWant_income(int want_income) {
        this.want_income = want_income;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSync_avatar() {
        return sync_avatar;
    }

    public void setSync_avatar(int sync_avatar) {
        this.sync_avatar = sync_avatar;
    }

    public List<TagsData> getTags() {
        return tags;
    }

    public void setTags(List<TagsData> tags) {
        this.tags = tags;
    }

    public String getPhoto_del_ids() {
        return photo_del_ids;
    }

    public void setPhoto_del_ids(String photo_del_ids) {
        this.photo_del_ids = photo_del_ids;
    }

    public Integer getWant_gender() {
        return want_gender;
    }

    public void setWant_gender(Integer want_gender) {
        this.want_gender = want_gender;
    }
}
