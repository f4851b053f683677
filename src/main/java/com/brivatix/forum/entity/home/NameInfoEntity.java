/*
 * Holds an int need_change, a current nickname and a list of strings, all stored exactly as given.
 */
package com.brivatix.forum.entity.home;

import java.io.Serializable;
import java.util.List;

public class NameInfoEntity implements Serializable {
    private int need_change;
    private String nickname;
    /**
     * Null until setList is called; the getter returns the stored list, not a copy.
     */
    private List<String> list;

    public int getNeed_change() {
        return need_change;
    }

    public void setNeed_change(int need_change) {
        this.need_change = need_change;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
