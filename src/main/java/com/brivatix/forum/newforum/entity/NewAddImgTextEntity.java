package com.brivatix.forum.newforum.entity;

import com.cyrofen.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One block of a post in the classic editor: its text, the @-mentions in it, and its pictures and videos. */
public class NewAddImgTextEntity implements Serializable {
    private String inputContent = "";
    private String atContent = "";
    private List<FileEntity> imagePath = new ArrayList<>();

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }
}
