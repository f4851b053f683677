/*
 * Holds a list of nested Item entries, each with value, title and direct strings. The list is
 * stored and returned as the same object, so edits made through getItems show up here.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowUserAssetEntity implements Serializable {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public static class Item implements Serializable {
        /**
         * value is kept as a String, so any numeric use needs parsing by the caller.
         */
        private String value;
        private String title;
        private String direct;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
