/*
 * Holds, in a nested DataEntity, a title and message pair; the outer class itself has no fields.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftCashEntity implements Serializable {
    /**
     * Static nested, so it can be created without an outer GiftCashEntity instance.
     */
    public static class DataEntity implements Serializable {
        private String title;
        private String msg;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
