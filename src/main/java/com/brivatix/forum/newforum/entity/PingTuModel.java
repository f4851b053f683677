/*
 * Holds one collage layout: a type label, the ordered tiles that place each image, the canvas
 * width and height in pixels, and two resource ids given at construction. It also carries a public
 * isSelect flag that starts false.
 */
package com.brivatix.forum.newforum.entity;

import java.util.List;

/**
 * 每个模块的拼图信息
 */
public class PingTuModel {
    private String type;
    private List<SingleImageInfo> imageInfos;
    private int width;
    private int height;
    private int resourceNormalId;
    private int resourceSelectId;
    /**
     * This flag is public and is not set by the constructor, so callers toggle it directly on each
     * model.
     */
    public boolean isSelect = false;


    /**
     * Keeps the tile list reference it is given, so later changes to that list show through
     * getImageInfos.
     */
    public PingTuModel(String type, List<SingleImageInfo> imageInfos, int width,
        int height,int resourceNormalId,int resourceSelectId) {
        this.resourceNormalId = resourceNormalId;
        this.resourceSelectId = resourceSelectId;
        this.width = width;
        this.height = height;
        this.type = type;
        this.imageInfos = imageInfos;
    }


    public int getHeight() {
        return height;
    }

    public List<SingleImageInfo> getImageInfos() {
        return imageInfos;
    }

    public int getResourceNormalId() {
        return resourceNormalId;
    }

    public int getResourceSelectId() {
        return resourceSelectId;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageInfos(List<SingleImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public void setResourceNormalId(int resourceNormalId) {
        this.resourceNormalId = resourceNormalId;
    }

    public void setResourceSelectId(int resourceSelectId) {
        this.resourceSelectId = resourceSelectId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
