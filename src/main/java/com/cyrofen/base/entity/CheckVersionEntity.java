/*
 * The outer class carries no state of its own; the version-check data lives in the nested
 * VersionInfoEntity, a serializable holder of a download url, text content, a version name, a
 * reminder text and an integer upgrade type, each read and written only through plain getters and
 * setters.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class CheckVersionEntity implements Serializable {
    /**
     * Static nested, so it can be created and serialized without an outer instance; upgrade_type
     * reads 0 until set, while the String fields read null.
     */
    public static class VersionInfoEntity implements Serializable {
        private String url;
        private String content;
        private String version_name;
        private String force_upgrade_reminder;
        private int upgrade_type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getForce_upgrade_reminder() {
            return force_upgrade_reminder;
        }

        public void setForce_upgrade_reminder(String force_upgrade_reminder) {
            this.force_upgrade_reminder = force_upgrade_reminder;
        }

        public int getUpgrade_type() {
            return upgrade_type;
        }

        public void setUpgrade_type(int upgrade_type) {
            this.upgrade_type = upgrade_type;
        }
    }
}
