// Stand-in for Qiniu's UploadManager: sends the file as a multipart POST to the app's backend ("host" string resource + "qiniu/upload") and hands its JSON answer to the completion handler.
package com.qiniu.android.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    /** Path of the upload under the backend's base URL. */
    public static final String UPLOAD_PATH = "qiniu/upload";

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration configuration) {
        client = new OkHttpClient.Builder()
                .connectTimeout(configuration.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(configuration.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(configuration.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(new File(filePath), key, token, handler, options);
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler handler, final UploadOptions options) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!file.isFile()) {
                    finish(handler, key, new ResponseInfo(ResponseInfo.InvalidArgument, "file not found: " + file, null, null, 0), null);
                    return;
                }
                upload(RequestBody.create(mediaType(options), file), file.getName(), key, token, handler, options);
            }
        });
    }

    public void put(final Uri uri, final ContentResolver resolver, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try (InputStream in = resolver.openInputStream(uri)) {
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    data = out.toByteArray();
                } catch (IOException | RuntimeException e) {
                    finish(handler, key, new ResponseInfo(ResponseInfo.InvalidArgument, String.valueOf(e.getMessage()), null, null, 0), null);
                    return;
                }
                String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : key;
                upload(RequestBody.create(mediaType(options), data), name, key, token, handler, options);
            }
        });
    }

    private void upload(RequestBody fileBody, String fileName, String key, String token,
                        UpCompletionHandler handler, UploadOptions options) {
        long start = System.currentTimeMillis();
        // Cancellation is only checked once here, before the request is sent, unlike Qiniu's SDK,
        // which also checks the signal while the upload is in progress.
        if (cancelled(options)) {
            finish(handler, key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user", null, null, 0), null);
            return;
        }
        String url = uploadUrl();
        if (url == null) {
            finish(handler, key, new ResponseInfo(ResponseInfo.InvalidArgument, "no host string resource", null, null, 0), null);
            return;
        }
        // Only 0 here and 1 after a successful answer are reported, unlike Qiniu's SDK, which
        // reports progress as the data goes out.
        progress(options, key, 0.0);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        body.addFormDataPart("file", fileName, fileBody);
        Request request = new Request.Builder().url(url).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            JSONObject json = null;
            String error = null;
            try {
                json = new JSONObject(text);
            } catch (Exception e) {
                error = "bad answer: " + text;
            }
            if (!response.isSuccessful()) {
                error = json != null ? json.optString("error", "HTTP " + response.code()) : "HTTP " + response.code();
            }
            if (error == null) {
                progress(options, key, 1.0);
            }
            finish(handler, key, new ResponseInfo(response.code(), error, json, request.url().host(),
                    System.currentTimeMillis() - start), json);
        } catch (IOException e) {
            finish(handler, key, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage()), null,
                    request.url().host(), System.currentTimeMillis() - start), null);
        }
    }

    private static boolean cancelled(UploadOptions options) {
        return options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
    }

    private static void progress(UploadOptions options, final String key, final double percent) {
        if (options == null || options.progressHandler == null) {
            return;
        }
        final UpProgressHandler handler = options.progressHandler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.progress(key, percent);
            }
        });
    }

    private static void finish(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject json) {
        if (handler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, json);
            }
        });
    }

    private static MediaType mediaType(UploadOptions options) {
        String type = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        return MediaType.parse(type);
    }

    /** The app's backend base URL: its "host" string resource. */
    private static String uploadUrl() {
        Context app = application();
        if (app == null) {
            return null;
        }
        int id = app.getResources().getIdentifier("host", "string", app.getPackageName());
        if (id == 0) {
            return null;
        }
        String host = app.getString(id);
        return (host.endsWith("/") ? host : host + "/") + UPLOAD_PATH;
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
