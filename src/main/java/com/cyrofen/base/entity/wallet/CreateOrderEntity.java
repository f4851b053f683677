/*
 * Holds the numeric id of one created order in a nested serializable bean; the outer class holds
 * no state of its own.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class CreateOrderEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Stays 0 until set, so an unset bean reports order id 0.
         */
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
