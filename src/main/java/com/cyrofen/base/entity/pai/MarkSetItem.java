/*
 * Serializable pair of a mark id and its text; PaiPublishPageData keeps a list of these in
 * mark_set.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class MarkSetItem implements Serializable {
    private int mark_id;
    private String content;

    /**
     * The no-arg constructor leaves mark_id at 0 and content null.
     */
    public MarkSetItem() {
    }

    public MarkSetItem(int mark_id, String content) {
        this.mark_id = mark_id;
        this.content = content;
    }

    public int getMark_id() {
        return mark_id;
    }

    public void setMark_id(int mark_id) {
        this.mark_id = mark_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
