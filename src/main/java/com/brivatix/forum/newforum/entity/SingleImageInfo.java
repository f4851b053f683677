/*
 * Describes one tile of a collage: its image path, its pixel size and its top-left offset inside
 * the layout. The right and bottom edges are derived as left + width and top + height. The two
 * constructors differ only in whether they set picPath, and the moved offsets start at 0 and
 * change only through their setters.
 */
package com.brivatix.forum.newforum.entity;

public class SingleImageInfo {
    public int height;
    public int width;
    private int left;
    private int top;
    private int movedLef;
    private int movedTop;
    public String picPath;

    /**
     * Leaves picPath null until setPicPath is called.
     */
    public SingleImageInfo(int width, int height, int left, int top) {
        this.height = height;
        this.width = width;
        this.left = left;
        this.top = top;
    }

    /**
     * For example, with top 547 and height 532 the bottom edge is 1079.
     */
    public int getBottom() {
        return top + height;
    }

    public int getLeft() {
        return left;
    }

    public int getMovedLef() {
        return movedLef;
    }

    public int getMovedTop() {
        return movedTop;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getRight() {
        return left + width;
    }

    public int getTop() {
        return top;
    }

    public void resetMoveData() {
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setMovedLef(int movedLef) {
        this.movedLef = movedLef;
    }

    public void setMovedTop(int movedTop) {
        this.movedTop = movedTop;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public SingleImageInfo(String picPath, int width, int height, int left, int top) {
        this.height = height;
        this.width = width;
        this.left = left;
        this.top = top;
        this.picPath = picPath;
    }

}
