package com.brivatix.forum.newforum.entity;

/** A text colour offered by the editor (#RRGGBB) and whether it is the chosen one. */
public class ChooseColorEntity {
    public boolean isSelect;
    public String color;

    public ChooseColorEntity(boolean isSelect, String color) {
        this.isSelect = isSelect;
        this.color = color;
    }
}
