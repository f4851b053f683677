/*
 * Describes one entry of the list held by GroupInformEntity.DataEntity. It holds an int type, an
 * apply_id, a gid, a nested GroupEntity with im_group_id, name and cover, and two strings, bottom
 * and bottom_color. Unlike the sibling wrappers, it is a top-level class with fields, so it is the
 * record itself.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupInformData implements Serializable {
    private int type;
    private int apply_id;
    private int gid;
    /**
     * Null until setGroup runs. Its im_group_id is a String while gid above is an int, so the two
     * cannot be compared without conversion.
     */
    private GroupEntity group;
    private String bottom;
    /**
     * bottom and bottom_color are set independently; nothing pairs or checks them.
     */
    private String bottom_color;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public GroupEntity getGroup() {
        return group;
    }

    public void setGroup(GroupEntity group) {
        this.group = group;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public String getBottom_color() {
        return bottom_color;
    }

    public void setBottom_color(String bottom_color) {
        this.bottom_color = bottom_color;
    }

    public static class GroupEntity implements Serializable {
        private String im_group_id;
        private String name;
        private String cover;

        public String getIm_group_id() {
            return im_group_id;
        }

        public void setIm_group_id(String im_group_id) {
            this.im_group_id = im_group_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
