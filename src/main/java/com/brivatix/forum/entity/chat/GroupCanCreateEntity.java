package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupCanCreateEntity implements Serializable {
    public static class GroupCanCreateData implements Serializable {
        private boolean limit;
        private boolean now;
        private boolean max;

        public boolean getLimit() {
            return limit;
        }

        public void setLimit(boolean limit) {
            this.limit = limit;
        }

        public boolean getNow() {
            return now;
        }

        public void setNow(boolean now) {
            this.now = now;
        }

        public boolean getMax() {
            return max;
        }

        public void setMax(boolean max) {
            this.max = max;
        }
    }
}
