package com.cyrofen.base.entity.follow;

import java.io.Serializable;

public class Content implements Serializable {
    private int play_button;
    private String attaches;
    private DirectEntity direct;
    private int attach_num;
    private IdEntity id;
    private int advert_id;

    public int getPlay_button() {
        return play_button;
    }

    public void setPlay_button(int play_button) {
        this.play_button = play_button;
    }

    public String getAttaches() {
        return attaches;
    }

    public void setAttaches(String attaches) {
        this.attaches = attaches;
    }

    public DirectEntity getDirect() {
        return direct;
    }

    public void setDirect(DirectEntity direct) {
        this.direct = direct;
    }

    public int getAttach_num() {
        return attach_num;
    }

    public void setAttach_num(int attach_num) {
        this.attach_num = attach_num;
    }

    public IdEntity getId() {
        return id;
    }

    public void setId(IdEntity id) {
        this.id = id;
    }

    public int getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(int advert_id) {
        this.advert_id = advert_id;
    }

    public static class DirectEntity implements Serializable {
    }

    public static class IdEntity implements Serializable {
    }
}
