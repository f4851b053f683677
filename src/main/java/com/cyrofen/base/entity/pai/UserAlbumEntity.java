/*
 * Serializable album item whose nested DataEntity holds an attachment list and a direct string.
 */
package com.cyrofen.base.entity.pai;

import com.cyrofen.base.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class UserAlbumEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Null until setAttaches runs; the getter hands back the stored list, so edits through it
         * change this entry.
         */
        private List<AttachesEntity> attaches;
        private String direct;

        public List<AttachesEntity> getAttaches() {
            return attaches;
        }

        public void setAttaches(List<AttachesEntity> attaches) {
            this.attaches = attaches;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
