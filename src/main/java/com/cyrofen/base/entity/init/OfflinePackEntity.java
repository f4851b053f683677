/*
 * Models a two-level tree: the outer list holds Pack records, and each Pack holds its own list of
 * Router records alongside zipUrl, name and md5 strings. Both nested classes are static and
 * Serializable, so a Pack or Router can be created and serialized without an outer instance. Lists
 * are stored and returned by reference, with no copying or null checks.
 */
package com.cyrofen.base.entity.init;

import java.io.Serializable;
import java.util.List;

public class OfflinePackEntity implements Serializable {
    /**
     * Null until setList runs, so code that iterates it must allow for that.
     */
    private List<Pack> list;

    public List<Pack> getList() {
        return list;
    }

    public void setList(List<Pack> list) {
        this.list = list;
    }

    public static class Pack implements Serializable {
        private String zipUrl;
        private List<Pack.Router> router;
        private String name;
        /**
         * Kept as an unvalidated String; nothing in this class computes it or compares it with
         * anything.
         */
        private String md5;

        public String getZipUrl() {
            return zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }

        public List<Pack.Router> getRouter() {
            return router;
        }

        public void setRouter(List<Pack.Router> router) {
            this.router = router;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        /**
         * Router carries four independent strings; page_name keeps its snake_case form, which is
         * also the property name reflection-based tools derive from getPage_name and setPage_name.
         */
        public static class Router implements Serializable {
            private String page_name;
            private String path;
            private String url;
            private String filePath;

            public String getPage_name() {
                return page_name;
            }

            public void setPage_name(String page_name) {
                this.page_name = page_name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
