/*
 * Wraps the list of sort categories as SortTypeEntity objects; the list is null until setTypes is
 * called.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class SortInfoEntity implements Serializable {
    private List<SortTypeEntity> types;

    public List<SortTypeEntity> getTypes() {
        return types;
    }

    public void setTypes(List<SortTypeEntity> types) {
        this.types = types;
    }
}
