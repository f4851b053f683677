/*
 * Serializable holders for a red-packet list result: the outer class declares no fields of its
 * own, and its nested DataBean carries a list of ListBean entries plus sum and num totals as
 * strings.
 */
package com.cyrofen.base.entity.packet;

import java.io.Serializable;
import java.util.List;

public class RedPacketShareEntity implements Serializable {
    /**
     * Static nested class, so it can be created and serialized without an outer
     * RedPacketShareEntity instance; list stays null until setList is called.
     */
    public static class DataBean implements Serializable {
        private List<DataBean.ListBean> list;
        /**
         * sum and num are kept as text, so a caller doing arithmetic must parse them and handle
         * null or non-numeric values itself.
         */
        private String sum;
        private String num;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public static class ListBean implements Serializable {
            private String title;
            private String time;
            private String read_amt;
            private String state;
            /**
             * type is the one int field of an entry and reads 0 when never set; the other entry
             * fields are strings that read null until set.
             */
            private int type;
            private String direct;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getRead_amt() {
                return read_amt;
            }

            public void setRead_amt(String read_amt) {
                this.read_amt = read_amt;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }
    }
}
