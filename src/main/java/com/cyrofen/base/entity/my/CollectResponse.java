/*
 * Wraps one String, favorite, stored and returned unchanged and null until set.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class CollectResponse implements Serializable {
    private String favorite;

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }
}
