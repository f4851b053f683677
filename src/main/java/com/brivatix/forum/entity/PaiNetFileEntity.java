package com.brivatix.forum.entity;

import java.io.Serializable;
import java.util.List;

/** Files already online handed to the feed publish page: images (type 0) or a video (type 2). */
public class PaiNetFileEntity implements Serializable {
    public List<String> files;
    public int type;
    public String video;

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
