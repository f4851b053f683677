/*
 * Retrofit interface that sends a GET to a full URL given per call and parses the reply as
 * LocationResult.
 */
package com.brivatix.forum.freemap;

import com.brivatix.forum.entity.freemap.LocationResult;

import retrofit2.http.GET;
import retrofit2.http.Url;

import retrofit2.Call;

public interface PoiService {

    @GET
    Call<LocationResult> getPoi(
            @Url String url
    );

}
