package com.cyrofen.base.entity.my;

import com.cyrofen.base.entity.common.CommonUserEntity;
import java.io.Serializable;

public class PersonHeadItemEntity implements Serializable {
    private String fans;
    private CommonUserEntity user;
    private AttachEntity attach;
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

    public AttachEntity getAttach() {
        return attach;
    }

    public void setAttach(AttachEntity attach) {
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

    public static class AttachEntity implements Serializable {
        private String origin_url;

        public String getOrigin_url() {
            return origin_url;
        }

        public void setOrigin_url(String origin_url) {
            this.origin_url = origin_url;
        }
    }
}
