package com.cyrofen.base.entity.pai;

import android.text.SpannableStringBuilder;

import java.io.Serializable;
import java.util.List;

/** Text being written, styled, with the #topics# found in it (their names and places in the text). */
public class PublishMatchTopicEntity implements Serializable {
    private SpannableStringBuilder spannableString;
    private List<TopicEntity.DataEntity> topics;

    public SpannableStringBuilder getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(SpannableStringBuilder spannableString) {
        this.spannableString = spannableString;
    }

    public List<TopicEntity.DataEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity.DataEntity> topics) {
        this.topics = topics;
    }
}
