package com.wangjing.dbhelper.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a thread's body: its text and the attachments under it.
 */
public class AddImgTextEntity {

    private String inputContent;
    private List<ForumQiNiuKeyEntity> imagePath = new ArrayList<>();

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public List<ForumQiNiuKeyEntity> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<ForumQiNiuKeyEntity> imagePath) {
        this.imagePath = imagePath;
    }
}
