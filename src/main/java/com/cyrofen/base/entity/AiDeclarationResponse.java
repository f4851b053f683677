/*
 * Holds a list of AiDeclarationItem marks and the int must_select_video_mark, each behind a getter
 * and setter; the list is null and the int 0 until they are set.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class AiDeclarationResponse implements Serializable {
    private java.util.List<AiDeclarationItem> list;
    private int must_select_video_mark;

    public java.util.List<AiDeclarationItem> getList() {
        return list;
    }

    public void setList(java.util.List<AiDeclarationItem> list) {
        this.list = list;
    }

    public int getMust_select_video_mark() {
        return must_select_video_mark;
    }

    public void setMust_select_video_mark(int must_select_video_mark) {
        this.must_select_video_mark = must_select_video_mark;
    }
}
