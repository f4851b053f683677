/*
 * Groups a serializable number-and-text pair under NoticeEntity, which has no fields of its own;
 * the pair is a static nested class, so it needs no outer instance.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;

public class NoticeEntity implements Serializable {
    public static class NoticeEntityData implements Serializable {
        private int number;
        private String txt;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
