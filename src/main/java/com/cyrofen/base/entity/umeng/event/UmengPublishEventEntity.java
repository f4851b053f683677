/*
 * Holds the fields of one publish record, every one a String under an UM_Key_ name, so numbers
 * such as picture count or video length travel as text. Accessor names copy the field spelling
 * exactly.
 */
package com.cyrofen.base.entity.umeng.event;

import java.io.Serializable;

public class UmengPublishEventEntity implements Serializable {
    private String UM_Key_Content_Type;
    private String UM_Key_Content_ID;
    /**
     * Picnum is a String here but an int in UmengContentDetailEntity; for example 3 pictures is
     * stored as the text 3, and any comparison or sum needs parsing first.
     */
    private String UM_Key_Content_Picnum;
    /**
     * Also a String rather than a boolean, so whatever text the caller sets is kept as given with
     * no check.
     */
    private String UM_Key_Content_Include_Video;
    private String UM_Key_User_Level;
    /**
     * Plain text; this class applies no format or parsing, so the caller decides the layout.
     */
    private String UM_Key_Submit_Date;
    private String UM_Key_Content_Forum;
    private String UM_Key_Content_Details;
    private String UM_Key_Content_Video_length;
    /**
     * A String here but an int in UmengContentDetailEntity, and every field starts null, so an
     * unfilled record holds nulls rather than zeros.
     */
    private String UM_Key_User_ID;

    public String getUM_Key_Content_Type() {
        return UM_Key_Content_Type;
    }

    public void setUM_Key_Content_Type(String UM_Key_Content_Type) {
        this.UM_Key_Content_Type = UM_Key_Content_Type;
    }

    public String getUM_Key_Content_ID() {
        return UM_Key_Content_ID;
    }

    public void setUM_Key_Content_ID(String UM_Key_Content_ID) {
        this.UM_Key_Content_ID = UM_Key_Content_ID;
    }

    public String getUM_Key_Content_Picnum() {
        return UM_Key_Content_Picnum;
    }

    public void setUM_Key_Content_Picnum(String UM_Key_Content_Picnum) {
        this.UM_Key_Content_Picnum = UM_Key_Content_Picnum;
    }

    public String getUM_Key_Content_Include_Video() {
        return UM_Key_Content_Include_Video;
    }

    public void setUM_Key_Content_Include_Video(String UM_Key_Content_Include_Video) {
        this.UM_Key_Content_Include_Video = UM_Key_Content_Include_Video;
    }

    public String getUM_Key_User_Level() {
        return UM_Key_User_Level;
    }

    public void setUM_Key_User_Level(String UM_Key_User_Level) {
        this.UM_Key_User_Level = UM_Key_User_Level;
    }

    public String getUM_Key_Submit_Date() {
        return UM_Key_Submit_Date;
    }

    public void setUM_Key_Submit_Date(String UM_Key_Submit_Date) {
        this.UM_Key_Submit_Date = UM_Key_Submit_Date;
    }

    public String getUM_Key_Content_Forum() {
        return UM_Key_Content_Forum;
    }

    public void setUM_Key_Content_Forum(String UM_Key_Content_Forum) {
        this.UM_Key_Content_Forum = UM_Key_Content_Forum;
    }

    public String getUM_Key_Content_Details() {
        return UM_Key_Content_Details;
    }

    public void setUM_Key_Content_Details(String UM_Key_Content_Details) {
        this.UM_Key_Content_Details = UM_Key_Content_Details;
    }

    public String getUM_Key_Content_Video_length() {
        return UM_Key_Content_Video_length;
    }

    public void setUM_Key_Content_Video_length(String UM_Key_Content_Video_length) {
        this.UM_Key_Content_Video_length = UM_Key_Content_Video_length;
    }

    public String getUM_Key_User_ID() {
        return UM_Key_User_ID;
    }

    public void setUM_Key_User_ID(String UM_Key_User_ID) {
        this.UM_Key_User_ID = UM_Key_User_ID;
    }
}
