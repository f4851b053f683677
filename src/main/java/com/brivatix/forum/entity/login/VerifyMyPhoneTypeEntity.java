/*
 * The outer class has no state. Only the nested VerifyMyPhoneTypeData carries a value: an int type
 * that defaults to 0.
 */
package com.brivatix.forum.entity.login;

import java.io.Serializable;

public class VerifyMyPhoneTypeEntity implements Serializable {
    public static class VerifyMyPhoneTypeData implements Serializable {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
