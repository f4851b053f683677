/*
 * Wraps one message string in a serializable nested bean, read and written only through its getter
 * and setter.
 */
package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiHiEntity implements Serializable {
    /** One greeting: its text. */
    public static class PaiHiData implements Serializable {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
