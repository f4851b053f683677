/*
 * Pairs an ad payload of any type T with a nonce string.
 */
package com.cyrofen.base.entity.gdt;

import java.io.Serializable;

/**
 * T has no Serializable bound, so Java serialization succeeds only when the stored ad is null or
 * itself serializable.
 */
public class RewardVideoEntity<T> implements Serializable {
    private T ad;
    private String nonce;

    public T getAd() {
        return ad;
    }

    public void setAd(T ad) {
        this.ad = ad;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
