/*
 * Describes a profile state in the nested DataEntity, whose outer class has no members. DataEntity
 * holds int profile_done and string profile_percent, a profile_url, a ButtonInfo, a list of
 * AuthPersonListEntity, a list of ProfileInfo rows, and int flags named is_join_meet,
 * is_enterprise and face_auth_status. ButtonInfo and ProfileInfo are static nested classes, so
 * each can be created and serialized without a DataEntity instance.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class ProfileEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private int is_join_meet;
        private int profile_done;
        private String profile_url;
        /**
         * buttonInfo is the one camel-case field among snake_case siblings; its getter and setter
         * keep that spelling, so any code matching field names must use it exactly.
         */
        private DataEntity.ButtonInfo buttonInfo;
        /**
         * list and profile_info are returned as the stored references, so a caller that adds or
         * removes rows changes this object, and either one reads null until set.
         */
        private List<AuthPersonListEntity> list;
        private List<DataEntity.ProfileInfo> profile_info;
        private int is_enterprise;
        private int face_auth_status;
        /**
         * profile_percent is a string while profile_done is an int; the two are stored
         * independently and nothing here keeps them consistent. Parse profile_percent before
         * comparing it with a number.
         */
        private String profile_percent;

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public void setIs_join_meet(int is_join_meet) {
            this.is_join_meet = is_join_meet;
        }

        public int getProfile_done() {
            return profile_done;
        }

        public void setProfile_done(int profile_done) {
            this.profile_done = profile_done;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public void setProfile_url(String profile_url) {
            this.profile_url = profile_url;
        }

        public DataEntity.ButtonInfo getButtonInfo() {
            return buttonInfo;
        }

        public void setButtonInfo(DataEntity.ButtonInfo buttonInfo) {
            this.buttonInfo = buttonInfo;
        }

        public List<AuthPersonListEntity> getList() {
            return list;
        }

        public void setList(List<AuthPersonListEntity> list) {
            this.list = list;
        }

        public List<DataEntity.ProfileInfo> getProfile_info() {
            return profile_info;
        }

        public void setProfile_info(List<DataEntity.ProfileInfo> profile_info) {
            this.profile_info = profile_info;
        }

        public int getIs_enterprise() {
            return is_enterprise;
        }

        public void setIs_enterprise(int is_enterprise) {
            this.is_enterprise = is_enterprise;
        }

        public int getFace_auth_status() {
            return face_auth_status;
        }

        public void setFace_auth_status(int face_auth_status) {
            this.face_auth_status = face_auth_status;
        }

        public String getProfile_percent() {
            return profile_percent;
        }

        public void setProfile_percent(String profile_percent) {
            this.profile_percent = profile_percent;
        }

        /**
         * ButtonInfo carries an int type with url, txt and color strings; color stays as text and
         * is never parsed here.
         */
        public static class ButtonInfo implements Serializable {
            private int type;
            private String url;
            private String txt;
            private String color;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /**
         * ProfileInfo is one name and text row with its own color string, separate from
         * ButtonInfo's color.
         */
        public static class ProfileInfo implements Serializable {
            private String name;
            private String text;
            private String color;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
