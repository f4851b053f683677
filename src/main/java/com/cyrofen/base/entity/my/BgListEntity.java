/*
 * Holds a list of BgList entries, each pairing a url string with an int is_enable value.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class BgListEntity implements Serializable {
    private List<BgList> list;

    public List<BgList> getList() {
        return list;
    }

    public void setList(List<BgList> list) {
        this.list = list;
    }

    public static class BgList implements Serializable {
        private String url;
        /**
         * An int rather than a boolean, so values other than 0 and 1 are kept as given; it reads 0
         * when never set.
         */
        private int is_enable;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_enable() {
            return is_enable;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }
    }
}
