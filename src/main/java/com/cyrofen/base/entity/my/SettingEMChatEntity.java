/*
 * Holds an int ret with a list of SettingEMChatData; each element carries an item_name string, an
 * int item and an ignore_notice boolean.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class SettingEMChatEntity implements Serializable {
    private int ret;
    /**
     * getData returns the stored list, or null when none was set, so callers that iterate it must
     * check for null.
     */
    private List<SettingEMChatData> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<SettingEMChatData> getData() {
        return data;
    }

    public void setData(List<SettingEMChatData> data) {
        this.data = data;
    }

    public static class SettingEMChatData implements Serializable {
        private String item_name;
        /**
         * ignore_notice reads false until set, and its getter takes the boolean is-prefix form,
         * isIgnore_notice.
         */
        private boolean ignore_notice;
        private int item;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public boolean isIgnore_notice() {
            return ignore_notice;
        }

        public void setIgnore_notice(boolean ignore_notice) {
            this.ignore_notice = ignore_notice;
        }

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }
    }
}
