/*
 * Groups an ExtItemEntity, a top list of ModuleItemEntity entries and a cursors string in one
 * serializable object. A nested ExtEntity holds a single int, no_feed, which reads 0 until set.
 */
package com.brivatix.forum.entity.home;

import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;
import java.util.List;

public class DataEntity implements Serializable {
    private ExtItemEntity ext;
    private List<ModuleItemEntity> top;
    /**
     * Stored and returned as opaque text; nothing here parses or advances it.
     */
    private String cursors;

    public ExtItemEntity getExt() {
        return ext;
    }

    public void setExt(ExtItemEntity ext) {
        this.ext = ext;
    }

    public List<ModuleItemEntity> getTop() {
        return top;
    }

    public void setTop(List<ModuleItemEntity> top) {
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
