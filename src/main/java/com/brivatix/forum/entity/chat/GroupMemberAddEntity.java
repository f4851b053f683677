/*
 * Holds an int result, a text string and a cancel_uids list of Integer in the static nested
 * DataEntity.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;
import java.util.List;

public class GroupMemberAddEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private int result;
        private String text;
        /**
         * The elements are boxed Integers, so unboxing a null element throws NullPointerException,
         * and comparing elements needs equals rather than ==.
         */
        private List<Integer> cancel_uids;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<Integer> getCancel_uids() {
            return cancel_uids;
        }

        public void setCancel_uids(List<Integer> cancel_uids) {
            this.cancel_uids = cancel_uids;
        }
    }
}
