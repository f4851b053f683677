/*
 * Holds one uploaded file's type code, pixel width and height, and url as public fields.
 */
package com.brivatix.forum.newforum.entity;

public class UploadFileInfo {

    public int type;
    public int width;
    public int height;
    public String url;
}
