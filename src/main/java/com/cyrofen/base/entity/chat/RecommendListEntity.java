/*
 * The outer class has no fields; its nested KeyWordEntity carries one keyword string, which is
 * null until set.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class RecommendListEntity implements Serializable {
    public static class KeyWordEntity implements Serializable {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
