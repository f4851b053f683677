package com.cyrofen.base.entity.video;

import java.io.Serializable;

public class VideoShareInfoEntity implements Serializable {
    private String share;
    private RedPackageEntity red_package;
    private String collect;
    private String download;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public RedPackageEntity getRed_package() {
        return red_package;
    }

    public void setRed_package(RedPackageEntity red_package) {
        this.red_package = red_package;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public static class RedPackageEntity implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
