package com.quadalio.qfim.entity;

/**
 * The answer to an upload-token request (see ImService.getUploadToken).
 */
public class UploadTokenEntity {

    /**
     * A single-kind request gets its token in upload_token; an image-and-video request gets img
     * and video. deadline is an epoch time in seconds; rename and host tell how the stored file
     * is named and where it is served from.
     */
    public static class Data {
        private String img = "";
        private String video = "";
        private String upload_token = "";
        private int rename;
        private String host = "";
        private long deadline;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getUpload_token() {
            return upload_token;
        }

        public void setUpload_token(String upload_token) {
            this.upload_token = upload_token;
        }

        public int getRename() {
            return rename;
        }

        public void setRename(int rename) {
            this.rename = rename;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }
    }
}
