/*
 * Callers share one StringBuffer, one photo list and one topic list across a chain. They call
 * appendOwnContent for the forwarder's post, then appendRetweet for each earlier post in chain
 * order. Each part that is written adds exactly one inner list to photoList, even an empty one, so
 * the k-th list belongs to the k-th part of the text. Items and tags that arrive as other parsed
 * objects become entities through a fastjson round trip. The helpers never clear the containers,
 * so results build up across calls.
 */
package com.cyrofen.base.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.follow.Content;
import com.cyrofen.base.entity.follow.InfoFollowEntity;
import com.cyrofen.base.entity.pai.PaiZhuanFaEntity;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.cyrofen.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the text of a forward chain: the forwarder's own words, then each earlier post of the
 * chain as "//@name:words". Each part's pictures go to photoList (one list a part, in the same
 * order) and its topics to topicTags.
 */
public final class ForwardContentHelper {

    private ForwardContentHelper() {
    }

    public static void appendOwnContent(StringBuffer sb, ArrayList<List<PhotoPreviewEntity>> photoList, InfoFollowEntity entity,
                                        ArrayList<TopicEntity.DataEntity> topicTags) {
        Content feed = entity.getFeed();
        // A non-empty feed title wins; otherwise the summary is used, and a null summary appends
        // nothing.
        String text = feed != null && !TextUtils.isEmpty(feed.getTitle()) ? feed.getTitle() : entity.getSummary();
        sb.append(text == null ? "" : text);
        // An empty list is still added when feed is null, which keeps photoList in step with the
        // parts of the text.
        photoList.add(photos(feed == null ? null : feed.getAttaches()));
        addTopics(topicTags, feed == null ? null : feed.getTags());
    }

    /** item: one post of the chain (as parsed from the answer); withUser puts "//@name:" before it. */
    public static void appendRetweet(StringBuffer sb, ArrayList<List<PhotoPreviewEntity>> photoList, Object item,
                                     ArrayList<TopicEntity.DataEntity> topicTags, boolean withUser) {
        // Any other type, such as a map from generic parsing, is written back to JSON and read as
        // PaiZhuanFaEntity.
        PaiZhuanFaEntity post = item instanceof PaiZhuanFaEntity ? (PaiZhuanFaEntity) item
                : JSON.parseObject(JSON.toJSONString(item), PaiZhuanFaEntity.class);
        // A null post is skipped entirely, with nothing appended to the text, photos or topics.
        if (post == null) {
            return;
        }
        // The separator is always written, so without a user name the part reads "//words" instead
        // of "//@name:words".
        sb.append("//");
        if (withUser && post.getUser() != null && !TextUtils.isEmpty(post.getUser().getUsername())) {
            sb.append("@").append(post.getUser().getUsername()).append(":");
        }
        sb.append(post.getContent() == null ? "" : post.getContent());
        photoList.add(photos(post.getAttaches()));
        addTopics(topicTags, post.getTags());
    }

    private static List<PhotoPreviewEntity> photos(List<AttachesEntity> attaches) {
        List<PhotoPreviewEntity> list = new ArrayList<>();
        if (attaches != null) {
            for (AttachesEntity attach : attaches) {
                PhotoPreviewEntity photo = new PhotoPreviewEntity();
                // Uses big_url when it is non-empty and otherwise falls back to url, which is
                // taken as it is.
                photo.setSrc(!TextUtils.isEmpty(attach.getBig_url()) ? attach.getBig_url() : attach.getUrl());
                list.add(photo);
            }
        }
        return list;
    }

    private static void addTopics(ArrayList<TopicEntity.DataEntity> topicTags, List<Object> tags) {
        if (tags == null) {
            return;
        }
        for (Object tag : tags) {
            // Tags get the same JSON conversion as posts, and null results are dropped.
            TopicEntity.DataEntity topic = tag instanceof TopicEntity.DataEntity ? (TopicEntity.DataEntity) tag
                    : JSON.parseObject(JSON.toJSONString(tag), TopicEntity.DataEntity.class);
            if (topic != null) {
                topicTags.add(topic);
            }
        }
    }
}
