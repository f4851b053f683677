package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupCanCreateEntity implements Serializable {
    /** The user's group quota: limit 1 when no more may be made, max the most one may own, now how many one owns. */
    public static class GroupCanCreateData implements Serializable {
        private int limit;
        private int now;
        private int max;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }
}
