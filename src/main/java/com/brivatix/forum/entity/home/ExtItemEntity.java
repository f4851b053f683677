package com.brivatix.forum.entity.home;

import java.io.Serializable;

public class ExtItemEntity implements Serializable {
    private ChatInfoEntity chat_info;
    private int login_vip;
    private int chat_unlock;
    private String chat_unlock_card;
    private IntroduceEntity introduce;
    private AchievementEntity achievement;
    private String tags;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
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

    public static class AchievementEntity implements Serializable {
    }

    public static class ChatInfoEntity implements Serializable {
    }

    public static class IntroduceEntity implements Serializable {
    }
}
