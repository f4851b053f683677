/*
 * Wraps a WechatEntity that holds one string, mini_direct.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;

public class WaiMaiLinkEntity implements Serializable {
    /**
     * Null until setWechat runs, so getWechat().getMini_direct() throws NullPointerException on an
     * instance whose wechat was never set.
     */
    private WechatEntity wechat;

    public WechatEntity getWechat() {
        return wechat;
    }

    public void setWechat(WechatEntity wechat) {
        this.wechat = wechat;
    }

    public static class WechatEntity implements Serializable {
        private String mini_direct;

        public String getMini_direct() {
            return mini_direct;
        }

        public void setMini_direct(String mini_direct) {
            this.mini_direct = mini_direct;
        }
    }
}
