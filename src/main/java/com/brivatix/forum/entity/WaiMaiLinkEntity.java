package com.brivatix.forum.entity;

import java.io.Serializable;

public class WaiMaiLinkEntity implements Serializable {
    private WechatEntity wechat;

    public WechatEntity getWechat() {
        return wechat;
    }

    public void setWechat(WechatEntity wechat) {
        this.wechat = wechat;
    }

    public static class WechatEntity implements Serializable {
    }
}
