/*
 * Holds the fields of one content-detail record under names that start with UM_Key_, mixing
 * String, long and int values. Field and accessor names keep that exact spelling and case, so the
 * bean property names follow it letter for letter.
 */
package com.cyrofen.base.entity.umeng.event;

import java.io.Serializable;

public class UmengContentDetailEntity implements Serializable {
    /**
     * The id here is spelled Content_id while UmengPublishEventEntity spells it Content_ID, so
     * code that maps one to the other by name must treat them as different keys.
     */
    private String UM_Key_Content_id;
    private String UM_Key_User_Level;
    private String UM_Key_Content_Type;
    private String UM_Key_Content_talk;
    /**
     * The two durations are longs, and picnum and User_ID are ints, whereas
     * UmengPublishEventEntity keeps every value as a String; moving a value across needs
     * conversion, for example a long 125 becomes the text 125.
     */
    private long UM_Key_Content_Video_Watch_Length;
    private long UM_Key_Hold_Duration;
    /**
     * Unset numbers read 0 and unset Strings read null, so a record sent before all setters run
     * carries those defaults.
     */
    private int UM_Key_User_ID;
    private String UM_Key_Content_details;
    private int UM_Key_Content_picnum;

    public String getUM_Key_Content_id() {
        return UM_Key_Content_id;
    }

    public void setUM_Key_Content_id(String UM_Key_Content_id) {
        this.UM_Key_Content_id = UM_Key_Content_id;
    }

    public String getUM_Key_User_Level() {
        return UM_Key_User_Level;
    }

    public void setUM_Key_User_Level(String UM_Key_User_Level) {
        this.UM_Key_User_Level = UM_Key_User_Level;
    }

    public String getUM_Key_Content_Type() {
        return UM_Key_Content_Type;
    }

    public void setUM_Key_Content_Type(String UM_Key_Content_Type) {
        this.UM_Key_Content_Type = UM_Key_Content_Type;
    }

    public String getUM_Key_Content_talk() {
        return UM_Key_Content_talk;
    }

    public void setUM_Key_Content_talk(String UM_Key_Content_talk) {
        this.UM_Key_Content_talk = UM_Key_Content_talk;
    }

    public long getUM_Key_Content_Video_Watch_Length() {
        return UM_Key_Content_Video_Watch_Length;
    }

    public void setUM_Key_Content_Video_Watch_Length(long UM_Key_Content_Video_Watch_Length) {
        this.UM_Key_Content_Video_Watch_Length = UM_Key_Content_Video_Watch_Length;
    }

    public long getUM_Key_Hold_Duration() {
        return UM_Key_Hold_Duration;
    }

    public void setUM_Key_Hold_Duration(long UM_Key_Hold_Duration) {
        this.UM_Key_Hold_Duration = UM_Key_Hold_Duration;
    }

    public int getUM_Key_User_ID() {
        return UM_Key_User_ID;
    }

    public void setUM_Key_User_ID(int UM_Key_User_ID) {
        this.UM_Key_User_ID = UM_Key_User_ID;
    }

    public String getUM_Key_Content_details() {
        return UM_Key_Content_details;
    }

    public void setUM_Key_Content_details(String UM_Key_Content_details) {
        this.UM_Key_Content_details = UM_Key_Content_details;
    }

    public int getUM_Key_Content_picnum() {
        return UM_Key_Content_picnum;
    }

    public void setUM_Key_Content_picnum(int UM_Key_Content_picnum) {
        this.UM_Key_Content_picnum = UM_Key_Content_picnum;
    }
}
