/*
 * Carries a forum's display values as a Serializable bean: name, description, logo, an int fid and
 * an int show_entrance flag. Its setters store each value unchecked, and ModuleDataEntity's
 * ExtEntity holds one as forumInfo.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class HomeColumnForumExt implements Serializable {
    private int show_entrance;
    private String fname;
    private String descrip;
    private String logo;
    /**
     * fid is an int here, while InfoFlowForumExtEntity keeps its fid as a String.
     */
    private int fid;

    public int getShow_entrance() {
        return show_entrance;
    }

    public void setShow_entrance(int show_entrance) {
        this.show_entrance = show_entrance;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
