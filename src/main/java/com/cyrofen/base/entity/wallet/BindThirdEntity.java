/*
 * The outer class holds no fields; the static nested BindThirdData keeps three ints, qq, wechat
 * and weibo, and is built without any outer instance.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class BindThirdEntity implements Serializable {
    public static class BindThirdData implements Serializable {
        /**
         * Each is an int, not a boolean, defaulting to 0 when unset; nothing here restricts the
         * values to 0 or 1.
         */
        private int qq;
        private int wechat;
        private int weibo;

        public int getQq() {
            return qq;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public int getWechat() {
            return wechat;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }

        public int getWeibo() {
            return weibo;
        }

        public void setWeibo(int weibo) {
            this.weibo = weibo;
        }
    }
}
