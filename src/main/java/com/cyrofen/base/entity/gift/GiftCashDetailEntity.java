/*
 * Declares only nested types; the outer class and DataEntity have no fields, and CashDetailData
 * holds one entry as a num string and a time string.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftCashDetailEntity implements Serializable {
    public static class DataEntity implements Serializable {
        public static class CashDetailData implements Serializable {
            /**
             * Both values are text; nothing here parses num as a number or time as a date.
             */
            private String num;
            private String time;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
