/*
 * Serializable set of quick-reply parameters, all strings, with each field both public and wrapped
 * by a getter and setter.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class Fast_Reply_Parmer_Entity implements Serializable {
    /**
     * Fields are public, so code can assign them directly without the setters; the ids are text,
     * so numeric use needs parsing.
     */
    public String reply_id;
    public String target_id;
    public String floor_id;
    public String type;
    public String content;

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
