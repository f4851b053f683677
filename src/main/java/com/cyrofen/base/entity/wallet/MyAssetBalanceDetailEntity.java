/*
 * Holds one key and value pair of Strings in a nested serializable bean; both are stored and
 * returned unchanged and stay null until set.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class MyAssetBalanceDetailEntity implements Serializable {
    public static class MyAssetBalanceDetailData implements Serializable {
        private String key;
        private String val;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
