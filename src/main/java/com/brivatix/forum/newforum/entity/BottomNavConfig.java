package com.brivatix.forum.newforum.entity;

/**
 * The state of the editor's text toolbar at the cursor: bold, italic, underline, strike-through,
 * alignment, lists, font size (2 small, 3 middle, 4 big) and colour.
 */
public class BottomNavConfig {
    public boolean isBold;
    public boolean isItlia;
    public boolean isUnderline;
    public boolean isStrikethrough;
    public boolean isLeft;
    public boolean isCenter;
    public boolean isRight;
    public boolean isOrderedlist;
    public boolean isunorderedlist;
    public int fontSize = 3;
    public String color = "#000000";

    /** Clears the style flags (size and colour stay). */
    public void resetDate() {
        isBold = false;
        isItlia = false;
        isUnderline = false;
        isStrikethrough = false;
        isLeft = false;
        isCenter = false;
        isRight = false;
        isOrderedlist = false;
        isunorderedlist = false;
    }
}
