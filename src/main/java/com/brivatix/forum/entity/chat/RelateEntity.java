/*
 * Wraps a nested serializable DataBean whose only field, relate, is an int that reads 0 until set.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class RelateEntity implements Serializable {
    public static class DataBean implements Serializable {
        private int relate;

        public int getRelate() {
            return relate;
        }

        public void setRelate(int relate) {
            this.relate = relate;
        }
    }
}
