/*
 * Holds a list of icon entries with row_num and item_per_row counts. Nothing here checks that the
 * list size matches row_num times item_per_row. For example, 2 rows of 4 fit 8 items, but a list
 * of 5 is stored just as well, and unset counts read 0.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowIconEntranceEntity implements Serializable {
    private List<Item> items;
    private int row_num;
    private int item_per_row;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public int getRow_num() {
        return row_num;
    }

    public void setRow_num(int row_num) {
        this.row_num = row_num;
    }

    public int getItem_per_row() {
        return item_per_row;
    }

    public void setItem_per_row(int item_per_row) {
        this.item_per_row = item_per_row;
    }

    /**
     * One entry: an int subscript and title, icon and direct strings. It is static, so it holds no
     * reference to an outer instance and can be built alone.
     */
    public static class Item implements Serializable {
        private int subscript;
        private String title;
        private String icon;
        private String direct;

        public int getSubscript() {
            return subscript;
        }

        public void setSubscript(int subscript) {
            this.subscript = subscript;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
