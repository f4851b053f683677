package com.brivatix.forum.entity;

import java.io.Serializable;

public class PaiNetFileEntity implements Serializable {
    public String files;
    public String type;
    public String video;

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
