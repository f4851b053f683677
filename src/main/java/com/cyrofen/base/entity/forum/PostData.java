/*
 * Wraps a nested ParamsEntity that holds one share poster URL string. Both params and the URL
 * start null, so reading the URL needs a null check on getParams first.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class PostData implements Serializable {
    private ParamsEntity params;

    public ParamsEntity getParams() {
        return params;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public static class ParamsEntity implements Serializable {
        private String share_poster_url;

        public String getShare_poster_url() {
            return share_poster_url;
        }

        public void setShare_poster_url(String share_poster_url) {
            this.share_poster_url = share_poster_url;
        }
    }
}
