/*
 * Serializable share payload of content, url, image and title strings, each null until its setter
 * runs.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class PaiShareEntity implements Serializable {
    private String content;
    /**
     * The url is stored as given; nothing here checks its form.
     */
    private String url;
    private String image;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
