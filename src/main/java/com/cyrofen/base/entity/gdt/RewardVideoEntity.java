package com.cyrofen.base.entity.gdt;

import java.io.Serializable;

public class RewardVideoEntity<T> implements Serializable {
    private AdEntity ad;
    private String nonce;

    public AdEntity getAd() {
        return ad;
    }

    public void setAd(AdEntity ad) {
        this.ad = ad;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public static class AdEntity implements Serializable {
    }
}
