/*
 * Holds one topic search hit: title, article and count values, creation time and image, all as
 * Strings.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class TopicSearchResult implements Serializable {
    private String title;
    /**
     * articles and counts are text, not numbers, so sorting or summing them needs parsing first;
     * created_at is likewise unparsed text.
     */
    private String articles;
    private String counts;
    private String created_at;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticles() {
        return articles;
    }

    public void setArticles(String articles) {
        this.articles = articles;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
