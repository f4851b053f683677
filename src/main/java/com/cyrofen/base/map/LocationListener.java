package com.cyrofen.base.map;

import com.cyrofen.base.entity.LocationResultEntity;

/**
 * Result of one location request: the position found, or why there is none.
 */
public interface LocationListener {
    void locationSuccess(LocationResultEntity resultEntity);

    void locationError(String errorMessage);
}
