/*
 * Holds a list of nested Item entries, each with title, value, icon and direct strings. The list
 * reference is kept as passed to setItems, so it may be null, empty or shared with the caller, and
 * getItems hands back that same list.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowUserSettingEntity implements Serializable {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * A static nested entry in which every field is a String that stays null until set.
     */
    public static class Item implements Serializable {
        private String title;
        private String value;
        private String icon;
        private String direct;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
