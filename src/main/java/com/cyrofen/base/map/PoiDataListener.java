package com.cyrofen.base.map;

import com.cyrofen.base.entity.PoisEntity;

import java.util.List;

/**
 * Result of a places (POI) search.
 */
public abstract class PoiDataListener {

    public abstract void getPoiDataSuccess(List<PoisEntity> list);

    public void getPoiDateError(String error) {
    }
}
