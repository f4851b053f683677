/*
 * Scopes DataEntity, which pairs the all_photos list of PhotoBackData with a share_txt string; the
 * outer class itself has no members.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class PhotoBackEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * getAll_photos hands back the stored list itself, so edits to it change this object.
         */
        private List<PhotoBackData> all_photos;
        private String share_txt;

        public List<PhotoBackData> getAll_photos() {
            return all_photos;
        }

        public void setAll_photos(List<PhotoBackData> all_photos) {
            this.all_photos = all_photos;
        }

        public String getShare_txt() {
            return share_txt;
        }

        public void setShare_txt(String share_txt) {
            this.share_txt = share_txt;
        }
    }
}
