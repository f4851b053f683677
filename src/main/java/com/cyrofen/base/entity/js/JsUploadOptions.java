package com.cyrofen.base.entity.js;

import java.io.Serializable;

public class JsUploadOptions implements Serializable {
    private int picFormat;
    private int videoMaxDuration;
    private int uploadNum;
    private int uploadType;
    private boolean showCamera;
    private String compressOption;

    public int getPicFormat() {
        return picFormat;
    }

    public void setPicFormat(int picFormat) {
        this.picFormat = picFormat;
    }

    public int getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public void setVideoMaxDuration(int videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public int getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public String getCompressOption() {
        return compressOption;
    }

    public void setCompressOption(String compressOption) {
        this.compressOption = compressOption;
    }
}
