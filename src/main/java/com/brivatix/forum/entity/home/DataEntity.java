package com.brivatix.forum.entity.home;

import java.io.Serializable;

public class DataEntity implements Serializable {
    private ExtEntity ext;
    private String top;
    private String cursors;

    public ExtEntity getExt() {
        return ext;
    }

    public void setExt(ExtEntity ext) {
        this.ext = ext;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getCursors() {
        return cursors;
    }

    public void setCursors(String cursors) {
        this.cursors = cursors;
    }

    public static class ExtEntity implements Serializable {
        private int no_feed;

        public int getNo_feed() {
            return no_feed;
        }

        public void setNo_feed(int no_feed) {
            this.no_feed = no_feed;
        }
    }
}
