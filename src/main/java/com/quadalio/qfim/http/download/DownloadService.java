package com.quadalio.qfim.http.download;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file by its full url, sending the given Referer.
 */
public interface DownloadService {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @Header("Referer") String referer);
}
