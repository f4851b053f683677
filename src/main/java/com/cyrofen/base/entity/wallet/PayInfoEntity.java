/*
 * Holds a payment sheet: price and title text plus a list of payment options, each with a type
 * code, a default flag, an error code and a description. The setter keeps the given list reference
 * without copying it, so later changes to the caller's list show through getPay_types.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;
import java.util.List;

public class PayInfoEntity implements Serializable {
    public static class PayInfoData implements Serializable {
        private String price;
        /**
         * Null until set; callers that iterate it must handle both null and an empty list.
         */
        private List<PayInfoData.PayInfoType> pay_types;
        private String title;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<PayInfoData.PayInfoType> getPay_types() {
            return pay_types;
        }

        public void setPay_types(List<PayInfoData.PayInfoType> pay_types) {
            this.pay_types = pay_types;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One payment option; pay_type, is_default and err_code are ints that read 0 until set, so
         * a 0 cannot be told from an absent value here.
         */
        public static class PayInfoType implements Serializable {
            private int pay_type;
            private int is_default;
            private int err_code;
            private String desc;

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public int getErr_code() {
                return err_code;
            }

            public void setErr_code(int err_code) {
                this.err_code = err_code;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
