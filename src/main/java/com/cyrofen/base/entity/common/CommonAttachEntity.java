/*
 * Describes one attachment as a serializable bean with three URL strings, an int type, an int
 * width and height, a name and a chooseForPreview flag. Each accessor reads or writes its field
 * directly.
 */
package com.cyrofen.base.entity.common;

import java.io.Serializable;

public class CommonAttachEntity implements Serializable {
    private String url;
    /**
     * type is a raw int with no constants in this class; 0 is also its value before setType is
     * called.
     */
    private int type;
    private String origin_url;
    /**
     * Both default to 0 until set, so an unset size reads as 0 by 0, and anyone computing a ratio
     * from them needs a zero check.
     */
    private int width;
    private int height;
    private String name;
    private boolean chooseForPreview;
    private String thumb_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getChooseForPreview() {
        return chooseForPreview;
    }

    public void setChooseForPreview(boolean chooseForPreview) {
        this.chooseForPreview = chooseForPreview;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
