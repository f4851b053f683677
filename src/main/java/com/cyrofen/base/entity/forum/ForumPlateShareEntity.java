/*
 * Holds the parts of a share payload as eight independent Strings, each with a getter and a
 * setter. By name, several fields overlap: image and pic, and description, desc and content. The
 * class neither merges them nor prefers one over another, so a caller must choose which field to
 * read and handle any of them being null.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class ForumPlateShareEntity implements Serializable {
    private String image;
    private String url;
    private String title;
    private String direct;
    private String content;
    private String description;
    private String pic;
    private String desc;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
