/*
 * Pairs a music name with a URL through getters and setters; MusicEntity in PublishForumPageData
 * declares its own url, which hides this private one.
 */
package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class MusicModel implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
