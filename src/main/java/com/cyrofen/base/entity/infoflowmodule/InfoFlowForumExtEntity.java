/*
 * Holds a forum's values as ModuleDataEntity's ExtEntity stores them under forum: a favourite
 * flag, an id, a name, a logo, a list of ForumPlateFilterEntity under sort, a ThemeTypeEntity
 * under type and an is_sort int. Setters keep the given objects as they are, so a list passed to
 * setSort stays shared with the caller and later edits to it show up here.
 */
package com.cyrofen.base.entity.infoflowmodule;

import com.cyrofen.base.entity.forum.ForumPlateFilterEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import java.io.Serializable;
import java.util.List;

public class InfoFlowForumExtEntity implements Serializable {
    private int isfavor;
    /**
     * fid is a String, unlike the int fid of HomeColumnForumExt, so matching the two needs a
     * conversion.
     */
    private String fid;
    private String name;
    private String logo;
    private List<ForumPlateFilterEntity> sort;
    private ThemeTypeEntity type;
    private int is_sort;

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<ForumPlateFilterEntity> getSort() {
        return sort;
    }

    public void setSort(List<ForumPlateFilterEntity> sort) {
        this.sort = sort;
    }

    public ThemeTypeEntity getType() {
        return type;
    }

    public void setType(ThemeTypeEntity type) {
        this.type = type;
    }

    public int getIs_sort() {
        return is_sort;
    }

    public void setIs_sort(int is_sort) {
        this.is_sort = is_sort;
    }
}
