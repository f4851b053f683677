/*
 * Holds one timed view as a row until it is reported: the viewer uid, a forum fid, the source kind
 * and its id, a duration and a timeline moment. The fields are public and also have accessors, so
 * setting a field directly has the same effect as calling its setter.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * One timed view of a post (source, id, seconds), kept until it is reported.
 * Stored by greenDAO (com.greendao.PreviewEntityDao, table "PREVIEW_ENTITY").
 */
public class PreviewEntity implements Serializable {

    /**
     * A Long so that it can be null before the row has a key.
     */
    public Long id;
    public int uid;
    public int fid;
    public int source;
    /**
     * Read together with source, which gives the kind of this id.
     */
    public int source_id;
    /**
     * Stored as given; nothing here rejects zero or negative values.
     */
    public int duration;
    /**
     * Stored as a long; this class does not fix its unit.
     */
    public long timeline;

    public PreviewEntity() {
    }

    /**
     * Takes all seven fields in declaration order. source and source_id are adjacent ints, so
     * swapping them still compiles.
     */
    public PreviewEntity(Long id, int uid, int fid, int source, int source_id, int duration, long timeline) {
        this.id = id;
        this.uid = uid;
        this.fid = fid;
        this.source = source;
        this.source_id = source_id;
        this.duration = duration;
        this.timeline = timeline;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getTimeline() {
        return timeline;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

}
