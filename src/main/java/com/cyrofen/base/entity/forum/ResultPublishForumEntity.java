/*
 * The outer class only scopes ResultForumEntity, which holds a publish result: an int tid and a
 * tips String. tid reads 0 and tips reads null until set.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class ResultPublishForumEntity implements Serializable {
    public static class ResultForumEntity implements Serializable {
        private int tid;
        private String tips;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
