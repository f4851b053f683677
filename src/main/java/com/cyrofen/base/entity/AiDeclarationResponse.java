package com.cyrofen.base.entity;

import java.io.Serializable;

public class AiDeclarationResponse implements Serializable {
    private String list;
    private String must_select_video_mark;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getMust_select_video_mark() {
        return must_select_video_mark;
    }

    public void setMust_select_video_mark(String must_select_video_mark) {
        this.must_select_video_mark = must_select_video_mark;
    }
}
