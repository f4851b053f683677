/*
 * Holds a titled list of WorkItem entries, with a direct String at both the list level and the
 * item level. Values only pass from setters into fields and back out through getters.
 */
package com.brivatix.forum.entity.my;

import java.io.Serializable;
import java.util.List;

/** Module 152 of a home page: the user's works (title, a link to all of them, and the works shown). */
public class PersonWorksItemEntity implements Serializable {
    private String title;
    /**
     * The list-level direct is separate from each WorkItem's direct, so setting one leaves the
     * others null.
     */
    private String direct;
    /**
     * Null until setList. An empty list and a null list are different states, and callers must
     * handle both.
     */
    private List<WorkItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public List<WorkItem> getList() {
        return list;
    }

    public void setList(List<WorkItem> list) {
        this.list = list;
    }

    /** One work: its cover, title and link. */
    public static class WorkItem implements Serializable {
        private String cover;
        private String title;
        private String direct;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
