package com.cyrofen.base.entity.pai;

import java.util.List;

import java.io.Serializable;

public class PublishMatchTopicEntity implements Serializable {
    private String spannableString;
    private List<TopicEntity.DataEntity> topics;

    public String getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(String spannableString) {
        this.spannableString = spannableString;
    }

    public List<TopicEntity.DataEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity.DataEntity> topics) {
        this.topics = topics;
    }
}
