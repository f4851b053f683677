package com.cyrofen.base.entity;

import com.brivatix.forum.R;
import java.io.Serializable;

public class NoDataEntity implements Serializable {
    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The picture shown above the notice text; every notice type uses the same empty-page picture.
     */
    public static int getImg(String type) {
        return R.mipmap.icon_empty;
    }
}
