package com.cyrofen.base.entity.forum.newforum;

import com.cyrofen.base.entity.forum.SortInfoEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import java.io.Serializable;
import java.util.List;

public class PublishInitConfig implements Serializable {
    public SortInfoEntity forum_sort;
    public ThemeTypeEntity forum_type;
    public String forum_name;
    public List<RewardStepBean> reward_step;
    public int reward_open;
    public String smile_prefix;

    public SortInfoEntity getForum_sort() {
        return forum_sort;
    }

    public void setForum_sort(SortInfoEntity forum_sort) {
        this.forum_sort = forum_sort;
    }

    public ThemeTypeEntity getForum_type() {
        return forum_type;
    }

    public void setForum_type(ThemeTypeEntity forum_type) {
        this.forum_type = forum_type;
    }

    public String getForum_name() {
        return forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public List<RewardStepBean> getReward_step() {
        return reward_step;
    }

    public void setReward_step(List<RewardStepBean> reward_step) {
        this.reward_step = reward_step;
    }

    public int getReward_open() {
        return reward_open;
    }

    public void setReward_open(int reward_open) {
        this.reward_open = reward_open;
    }

    public String getSmile_prefix() {
        return smile_prefix;
    }

    public void setSmile_prefix(String smile_prefix) {
        this.smile_prefix = smile_prefix;
    }
}
