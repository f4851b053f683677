/*
 * Runs a blocking Geocoder reverse lookup off the calling thread with a time limit, then delivers
 * the outcome on the main thread. One pool thread runs the query while the other waits on its
 * Future, so the caller never blocks.
 */
package com.cyrofen.base.map;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class GeocoderHelper {
    public interface GeocoderCallback {
        void onSuccess(List<Address> addresses);
        void onFailure(String error);
    }
    /**
     * timeout is in seconds; resolveLocation passes 3, so a lookup still running after 3 s ends as
     * "Request timed out." Each call builds its own two-thread pool and shuts it down.
     */
    public static void reverseGeocodeAsync(double latitude, double longitude, Geocoder geocoder, long timeout, GeocoderCallback callback) {
        // 两个线程：一个执行查询，一个等待结果并处理超时
        ExecutorService executor = Executors.newFixedThreadPool(2);
        Future<List<Address>> future = executor.submit(() -> {
                try {
                    // 同步调用
                    return geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    // 抛出异常
                    throw new Exception("Failed to get address: " + e.getMessage(), e);
                }
        });
        executor.execute(() -> {
            try {
                // 设置超时时间
                List<Address> addresses = future.get(timeout, TimeUnit.SECONDS);
                // Only null counts as not found; an empty list still goes to onSuccess.
                if (addresses != null) {
                    // 成功返回地址
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(addresses));
                } else {
                    // 没有找到地址
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("No address found."));
                }
            } catch (TimeoutException e) {
                // 超时处理
                future.cancel(true);
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("Request timed out."));
            } catch (ExecutionException | InterruptedException e) {
                // 异常处理
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("Error: " + e.getMessage()));
            } finally {
                // 关闭线程池
                executor.shutdown();
            }
        });
    }
}
