package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class PublishMatchTopicEntity implements Serializable {
    private String spannableString;
    private String topics;

    public String getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(String spannableString) {
        this.spannableString = spannableString;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }
}
