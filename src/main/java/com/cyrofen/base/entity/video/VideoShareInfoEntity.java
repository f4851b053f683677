/*
 * Groups share details, a red-package id, a collect int and a download string into one
 * serializable bean. Share details sit in the nested ShareEntity and the id in the nested
 * RedPackageEntity; both references are null until set, so readers must check them before calling
 * their getters.
 */
package com.cyrofen.base.entity.video;

import com.cyrofen.base.entity.WxParams;
import java.io.Serializable;

public class VideoShareInfoEntity implements Serializable {
    private ShareEntity share;
    /**
     * This RedPackageEntity holds only an id and is a different type from PaiRedPackageEntity,
     * which also has a status, so values move across only by copying the id by hand.
     */
    private RedPackageEntity red_package;
    /**
     * An int that reads 0 until set; nothing here limits it.
     */
    private int collect;
    private String download;

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public RedPackageEntity getRed_package() {
        return red_package;
    }

    public void setRed_package(RedPackageEntity red_package) {
        this.red_package = red_package;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public static class RedPackageEntity implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class ShareEntity implements Serializable {
        private String title;
        private String description;
        private String url;
        private String image;
        /**
         * A String stored as given, like the other share fields, with no format check.
         */
        private String direct;
        /**
         * A WxParams reference stored and returned as given; this class never reads or changes its
         * contents.
         */
        private WxParams wxMiniProgram;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public WxParams getWxMiniProgram() {
            return wxMiniProgram;
        }

        public void setWxMiniProgram(WxParams wxMiniProgram) {
            this.wxMiniProgram = wxMiniProgram;
        }
    }
}
