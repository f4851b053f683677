/*
 * Groups four lists: base, assets and income hold BaseJiaoyouEntity text items, and note holds the
 * nested NoteEntity, which also carries just one text string. Every list is null until its setter
 * runs, and each getter returns the stored list itself.
 */
package com.brivatix.forum.entity.home;

import java.io.Serializable;
import java.util.List;

public class JiaoyouIinfoEntity implements Serializable {
    private List<BaseJiaoyouEntity> base;
    private List<BaseJiaoyouEntity> assets;
    private List<BaseJiaoyouEntity> income;
    private List<NoteEntity> note;

    public List<BaseJiaoyouEntity> getBase() {
        return base;
    }

    public void setBase(List<BaseJiaoyouEntity> base) {
        this.base = base;
    }

    public List<BaseJiaoyouEntity> getAssets() {
        return assets;
    }

    public void setAssets(List<BaseJiaoyouEntity> assets) {
        this.assets = assets;
    }

    public List<BaseJiaoyouEntity> getIncome() {
        return income;
    }

    public void setIncome(List<BaseJiaoyouEntity> income) {
        this.income = income;
    }

    public List<NoteEntity> getNote() {
        return note;
    }

    public void setNote(List<NoteEntity> note) {
        this.note = note;
    }

    /**
     * Same shape as BaseJiaoyouEntity but a distinct type, so a note item cannot be placed in the
     * other three lists without conversion.
     */
    public static class NoteEntity implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
