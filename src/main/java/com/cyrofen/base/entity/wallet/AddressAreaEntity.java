/*
 * The outer class holds no fields; all data lives in the static nested AddressAreaData, an int id
 * and a String name, which can be built with new AddressAreaEntity.AddressAreaData() without any
 * outer instance.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class AddressAreaEntity implements Serializable {
    public static class AddressAreaData implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
