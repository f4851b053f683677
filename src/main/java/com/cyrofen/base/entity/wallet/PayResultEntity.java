/*
 * Holds a payment result as an int is_pay value and an href string; the nested PayResultWX class
 * declares no fields or methods.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class PayResultEntity implements Serializable {
    public static class PayResultData implements Serializable {
        /**
         * Reads 0 until set; nothing limits its range.
         */
        private int is_pay;
        /**
         * Null until set; its format is not checked.
         */
        private String href;

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public static class PayResultWX implements Serializable {
        }
    }
}
