/*
 * Wraps a list of untyped items. The field is public, so code may read or replace it directly or
 * through the accessors, and both paths reach the same list.
 */
package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;
import java.util.List;

public class InfoFlowFloatButtonEntity implements Serializable {
    public List<Object> items;

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }
}
