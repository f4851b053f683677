/*
 * Carries a nested record of two int values and a text string. The outer class declares no fields,
 * so all state sits in the static nested DataEntity, which can be created and serialized on its
 * own.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class CanAddGroupEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private int in;
        private int need_verify;
        private String text;

        public int getIn() {
            return in;
        }

        public void setIn(int in) {
            this.in = in;
        }

        public int getNeed_verify() {
            return need_verify;
        }

        public void setNeed_verify(int need_verify) {
            this.need_verify = need_verify;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
