/*
 * Holds a publish result as two public ints, id and order_id; both read 0 until set, so a real 0
 * can't be told apart from an unset one.
 */
package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class ForumPublishResultData implements Serializable {
    public int id;
    public int order_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
