/*
 * Serializable wrapper whose nested DataEntity carries one int id that reads 0 until set.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class Pai_PublishSuccessEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
