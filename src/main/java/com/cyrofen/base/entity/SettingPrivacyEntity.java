/*
 * The outer class has no state; the nested Data holder carries one boolean is_success, which reads
 * false until set.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class SettingPrivacyEntity implements Serializable {
    public static class Data implements Serializable {
        private boolean is_success;

        public boolean isIs_success() {
            return is_success;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }
    }
}
