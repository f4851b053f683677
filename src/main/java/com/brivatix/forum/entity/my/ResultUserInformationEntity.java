/*
 * Holds user details in nested UserInformationEntity: an int gender and the Strings birthday,
 * level and level_name. The outer class has no fields.
 */
package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class ResultUserInformationEntity implements Serializable {
    public static class UserInformationEntity implements Serializable {
        /**
         * An int defaulting to 0, so an unset gender reads the same as a stored 0.
         */
        private int gender;
        private String birthday;
        /**
         * level is a String next to level_name, so comparing levels needs parsing.
         */
        private String level;
        private String level_name;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}
