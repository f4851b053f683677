package com.quadalio.qfim.http;

import com.quadalio.qfim.entity.BaseEntity;
import com.quadalio.qfim.entity.UploadTokenEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The IM library's HTTP calls.
 */
public interface ImService {

    /**
     * An upload token for the space (SpaceType value), the kind of file (TokenMineType value; with
     * request_type 1 the answer holds both an image and a video token) and the place of use
     * (Position value).
     */
    @GET("qiniu/upload-token")
    Call<BaseEntity<UploadTokenEntity.Data>> getUploadToken(@Query("space_type") int spaceType,
                                                            @Query("mime_type") String mimeType,
                                                            @Query("request_type") int requestType,
                                                            @Query("position") String position);
}
