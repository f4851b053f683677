/*
 * Holds one video item: a title, a tag type, view, reply and like counts as text, a like flag, an
 * id, a url, a time_out string and a nested AttachEntity with play and origin urls. It also keeps
 * playback state in currentProgress, playing and needPlay, which the class itself never changes;
 * callers set them through the setters. Every field is private and each accessor reads or writes
 * its field directly, with no validation.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class ContentPayVideoInfo implements Serializable {
    private String title;
    private int tag_type;
    /**
     * Counts are strings, so raising like_num after a like means parsing, adding and formatting
     * back, for example "12" to "13".
     */
    private String view_num;
    private AttachEntity attach;
    private String id;
    /**
     * An int, 0 until set; no unit or upper bound is enforced here.
     */
    private int currentProgress;
    /**
     * The accessors are getIs_like and setIs_like, so a bean-style reader sees a property named
     * is_like.
     */
    private boolean is_like;
    private String reply_num;
    private String like_num;
    /**
     * playing is read through isPlaying while needPlay uses getNeedPlay; bean-style readers still
     * map both names to these fields.
     */
    private boolean playing;
    private boolean needPlay;
    /**
     * time_out is text; nothing here parses it or compares it with a clock.
     */
    private String time_out;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public AttachEntity getAttach() {
        return attach;
    }

    public void setAttach(AttachEntity attach) {
        this.attach = attach;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public boolean getIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean getNeedPlay() {
        return needPlay;
    }

    public void setNeedPlay(boolean needPlay) {
        this.needPlay = needPlay;
    }

    public String getTime_out() {
        return time_out;
    }

    public void setTime_out(String time_out) {
        this.time_out = time_out;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Holds two urls for the same video, play_url and origin_url; either is null until set.
     */
    public static class AttachEntity implements Serializable {
        private String play_url;
        private String origin_url;

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getOrigin_url() {
            return origin_url;
        }

        public void setOrigin_url(String origin_url) {
            this.origin_url = origin_url;
        }
    }
}
