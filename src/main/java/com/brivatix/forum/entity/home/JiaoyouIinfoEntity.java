package com.brivatix.forum.entity.home;

import java.io.Serializable;
import java.util.List;

public class JiaoyouIinfoEntity implements Serializable {
    private String base;
    private String assets;
    private String income;
    private List<Object> note;

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getAssets() {
        return assets;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public List<Object> getNote() {
        return note;
    }

    public void setNote(List<Object> note) {
        this.note = note;
    }
}
