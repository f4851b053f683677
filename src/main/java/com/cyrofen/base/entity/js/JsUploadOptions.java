/*
 * Bundles upload settings: three int options, a showCamera flag, and uploadNum and uploadType kept
 * as strings. Fields start at 0, false or null and change only through the setters, which accept
 * any value.
 */
package com.cyrofen.base.entity.js;

import java.io.Serializable;

public class JsUploadOptions implements Serializable {
    private int picFormat;
    private int videoMaxDuration;
    /**
     * A String rather than an int, so a count has to be parsed by the code that reads it, and a
     * non-numeric value is stored without complaint.
     */
    private String uploadNum;
    private String uploadType;
    private boolean showCamera;
    private int compressOption;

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

    public String getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(String uploadNum) {
        this.uploadNum = uploadNum;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getCompressOption() {
        return compressOption;
    }

    public void setCompressOption(int compressOption) {
        this.compressOption = compressOption;
    }
}
