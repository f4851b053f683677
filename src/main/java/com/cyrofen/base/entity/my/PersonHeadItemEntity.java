/*
 * Carries the header data for one person: a CommonUserEntity, a CommonAttachEntity, and plain
 * values such as fans, follows, hot, remark_name, ip_city and an int cover, each exposed through
 * an unchecked getter and setter.
 */
package com.cyrofen.base.entity.my;

import com.cyrofen.base.entity.common.CommonUserEntity;
import com.cyrofen.base.entity.common.CommonAttachEntity;

import java.io.Serializable;

public class PersonHeadItemEntity implements Serializable {
    /**
     * fans, hot and follows are strings, so they keep whatever text was stored and must be parsed
     * before any arithmetic.
     */
    private String fans;
    private CommonUserEntity user;
    private CommonAttachEntity attach;
    /**
     * cover is the only primitive here; it reads 0 when never set, while every other field reads
     * null.
     */
    private int cover;
    private String remark_name;
    private String ip_city;
    private String hot;
    private String follows;

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public CommonUserEntity getUser() {
        return user;
    }

    public void setUser(CommonUserEntity user) {
        this.user = user;
    }

    public CommonAttachEntity getAttach() {
        return attach;
    }

    public void setAttach(CommonAttachEntity attach) {
        this.attach = attach;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getIp_city() {
        return ip_city;
    }

    public void setIp_city(String ip_city) {
        this.ip_city = ip_city;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }
}
