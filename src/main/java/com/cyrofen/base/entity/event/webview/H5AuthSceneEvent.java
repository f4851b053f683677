/*
 * Pairs a tag with a list of InitIndexEntity.H5Auth entries; setList stores the given list itself,
 * not a copy, and an unset list reads null.
 */
package com.cyrofen.base.entity.event.webview;

import com.cyrofen.base.entity.InitIndexEntity;
import java.io.Serializable;
import java.util.List;

public class H5AuthSceneEvent implements Serializable {
    private String tag;
    private List<InitIndexEntity.H5Auth> list;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<InitIndexEntity.H5Auth> getList() {
        return list;
    }

    public void setList(List<InitIndexEntity.H5Auth> list) {
        this.list = list;
    }
}
