package com.quadalio.qfim.entity;

import java.util.List;

/**
 * The signed urls of files stored in the private space, in the order they were asked for.
 */
public class PrivateUrlsEntity {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
