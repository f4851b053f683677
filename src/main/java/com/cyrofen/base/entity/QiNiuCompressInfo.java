/*
 * Wraps a list of per-file result items, each pairing a path with an integer status, a message and
 * a FileResponse info.
 */
package com.cyrofen.base.entity;

import com.cyrofen.base.entity.common.FileResponse;
import java.io.Serializable;
import java.util.List;

public class QiNiuCompressInfo implements Serializable {
    /**
     * Public and returned as stored, so callers can replace or edit the list directly; it is null
     * until set.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
        public String path;
        public int status;
        public String message;
        /**
         * Holds a FileResponse; serializing an item with info set requires that type to be
         * serializable as well.
         */
        public FileResponse info;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public FileResponse getInfo() {
            return info;
        }

        public void setInfo(FileResponse info) {
            this.info = info;
        }
    }
}
