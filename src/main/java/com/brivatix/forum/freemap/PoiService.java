package com.brivatix.forum.freemap;

import com.brivatix.forum.entity.freemap.LocationResult;

import eq.f_2;
import eq.y_2;

import retrofit2.Call;

/**
 * getPoi takes the complete request URL as built in searchPois and returns a LocationResult call.
 */
public interface PoiService {

    @f_2
    Call<LocationResult> getPoi(
            @y_2 String url
    );

}
