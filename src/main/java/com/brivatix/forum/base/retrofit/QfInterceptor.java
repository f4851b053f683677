/*
 * Intercepts each request passing through the OkHttp chain. It first runs the request through
 * SensitiveFieldEncryptHelper. It then adds the app's common headers (signature, nonce, timestamp,
 * device and user data) unless the URL contains one excluded host string, and may rewrite the HTTP
 * method from a custom "method" header. URLs ending in .apk or .zip go straight to the chain; all
 * others go through handleResponse, which logs the exchange, and on DNS, timeout or socket errors
 * clears IpHostManager's direct IP and rebuilds the client. Non-binary replies are read as JSON
 * with a "ret" code: non-zero codes are posted to NetErrorHandler, ret -200 payloads are unpacked
 * into "data", and non-200 JSON replies are re-labelled as 200.
 */
package com.brivatix.forum.base.retrofit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.QfConstant;
import com.cyrofen.base.retrofit.RetrofitTemp;
import com.cyrofen.base.util.AndroidIdUtils;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.AreaCodeUtils;
import com.cyrofen.base.util.SignUtils;
import com.cyrofen.base.util.StatusBarUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.tencent.mmkv.MMKV;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.forum.support.HttpClientConfig;
import http.HttpParamUtils;
import helper.RecyclerViewHelper;

import user.UserManager;

import tracker.ActivityTracker;

import config.AppConfig;
import config.DeviceIdUtils;

import date.DateHelper;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import codec.CodecUtils;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

/**
 * Header拦截器
 */
public class QfInterceptor implements Interceptor {
    RecyclerViewHelper logHelp;
    /**
     * Fallback charset used whenever a request or response content type names none.
     */
    private final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Overload for callers that have only a body to sign; the URL and screen width are passed as
     * empty strings.
     */
    public static Headers buildHeaders(String postContent) {
        return buildHeaders("", "", postContent);
    }

    /**
     * Takes the host part of HostManager.HOST; a malformed URI leaves the empty string, and
     * java.net.URI.getHost returns null for a URI without an authority.
     */
    private static String getHost() {
        String host = "";
        try {
            URI uri = new URI(HostManager.HOST);
            host = uri.getHost();

        } catch (URISyntaxException e) {
        }
        return host;
    }

    /**
     * Writes the body into a fresh okio Buffer and reads it back as UTF-8, ignoring any charset
     * named in the content type.
     */
    private String getParamContent(RequestBody body) throws IOException {
        Buffer requestBufferOfBody = new Buffer();
        body.writeTo(requestBufferOfBody);
        return requestBufferOfBody.readUtf8();
    }

    /**
     * Gives the body text that buildHeaders signs: a null body, a multipart body, a zero content
     * length, or any exception while writing all give the empty string. An unknown length (-1) is
     * not treated as empty, so such bodies are still read.
     */
    private String getPostRequestBodyString(Request request) {
        String contentLength = "";
        RequestBody body = request.body();
        if (body == null || body instanceof MultipartBody) {
            return contentLength;
        }
        try {
            long length = body.contentLength();
            if (length == 0) {
                return contentLength;
            }
            contentLength = getParamContent(body);
        } catch (Exception e) {
        }
        return contentLength;
    }

    /**
     * Value of the "device" header: the UUID stored under "curUUid" in the default MMKV store when
     * it is non-empty, otherwise DeviceIdUtils.getDeviceId(), in both cases turned into bytes with
     * the platform charset and passed through CodecUtils.encode.
     */
    private static String getUuid() {
        String uuid;
        MMKV mmkv = MMKV.defaultMMKV();
        String uUid = mmkv.getString("curUUid", null);
        if (!TextUtils.isEmpty(uUid)) {
            uuid = CodecUtils.encode(uUid.getBytes());
        } else {
            uuid = CodecUtils.encode(DeviceIdUtils.getDeviceId().getBytes());
        }
        return uuid;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ActivityTracker.setCurrentActivity(ActivityUtils.getTopActivity());
        // 敏感字段加密
        Request encryptedRequest = SensitiveFieldEncryptHelper.encryptIfNeeded(chain.request());
        // The signature is computed over this text, so it must come from the already-encrypted
        // request; reading the original request would sign a body different from the one actually
        // sent.
        String postContent = getPostRequestBodyString(encryptedRequest);
        Request.Builder builder = encryptedRequest.newBuilder();
        String url = encryptedRequest.url().toString();
        // A caller-supplied screen-width header stops buildHeaders from adding the default one.
        String screenWidth = encryptedRequest.header("screen-width");
        boolean needAddHeaders = needHeaders(url);
        if (needAddHeaders) {
            Headers headers = buildHeaders(url, screenWidth, postContent);
            for (int i = 0; i < headers.size(); i++) {
                // Headers already on the request take precedence: a generated header is added only
                // when the request has no value under that name, so a caller can override
                // Content-Type, Authorization and the rest.
                if (encryptedRequest.headers().values(headers.name(i)).size() == 0) {
                    builder.addHeader(headers.name(i), headers.value(i));
                }
            }
        }
        // The body is adjusted because OkHttp's Request.Builder.method rejects a null body for
        // methods that require one and a non-null body for GET and HEAD. For example, method "PUT"
        // with no body gets an empty byte-array body, and "GET" with a body has it dropped.
        String method = encryptedRequest.header("method");
        if (method != null) {
            RequestBody body = encryptedRequest.body();
            if (body == null) {
                if ("POST".equals(method) ||
                        "PUT".equals(method) ||
                        "PATCH".equals(method) ||
                        "PROPPATCH".equals(method) ||
                        "REPORT".equals(method)) {
                    // 需要请求体的方法使用空的字节数组
                    body = RequestBody.create(null,
                            new byte[]{});
                }
            } else {
                if ("GET".equals(method) ||
                        "HEAD".equals(method)) {
                    // GET/HEAD 不带请求体
                    body = null;
                }
            }
            builder.method(method, body);
        }
        Request request = builder.build();

        // Package downloads skip handleResponse, so the archive is neither buffered for logging
        // nor parsed as JSON.
        if (url.endsWith(".apk") || url.endsWith(".zip")) {
            return chain.proceed(request);
        }
        return handleResponse(chain, request);
    }

    @NotNull
    private Response handleResponse(Chain chain, Request request) throws IOException {
        // The final request body is written out a second time, only to get decoded parameters for
        // the log. If URLDecoder.decode fails, for example on a stray '%', requestParams stays
        // null.
        RequestBody requestBody = request.body();
        String requestParams = null;
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(UTF8);
            }
            String params = buffer.readString(charset);
            try {
                requestParams = URLDecoder.decode(params);
            } catch (Exception ignored) {
            }
        }
        System.nanoTime();
        Response response;
        //*【关键】proceed 函数执行请求。如果 被拦截的请求成功执行， proceed 函数会返回一个 Response 。*
        try {
            // A failure is logged and reported, then rethrown unchanged, so the caller still
            // receives the original exception.
            response = chain.proceed(request);
        } catch (Exception e) {
            // 打印一下url
            String url = request.url().toString();
            LogUtils.e(QfConstant.LogConfig.TAG, "url-->" + url + "\n" + e.toString());
            RetrofitTemp.Companion.reportError("cause==>" + e.getCause() + "\nmessage==>" + e.getMessage(), url);

            // 网络异常时清除直连ip
            if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof SocketException) {
                // Only these three exception types drop the IpHostManager direct IP and call
                // HttpClientConfig.initHttpClient; other failures are just reported.
                IpHostManager.INSTANCE.cleanIp();
                HttpClientConfig.initHttpClient();
            }
            throw e;
        }
        // Everything after a successful proceed sits inside a catch-all. A parse or logging
        // failure therefore returns the response as it stood at that point, instead of failing the
        // call.
        try {
            if (response != null) {
                ResponseBody responseBody = response.body();
                MediaType contentType = responseBody.contentType();
                // 二进制数据不要读取 string
                if (contentType != null && isBinaryContent(contentType)) {
                    return response;
                }

                BufferedSource source = responseBody.source();
                // request(Long.MAX_VALUE) buffers the whole body. Reading from a clone of the
                // buffer leaves the original bytes unconsumed, so the caller can still read the
                // body.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                if (contentType != null) {
                    try {
                        // An unsupported charset name falls back to UTF-8 silently.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                    }
                }
                String responseContent = buffer.clone().readString(charset);
                String headers = HttpParamUtils.parseParams(requestParams);
                String url = request.url().toString();
                // printLog receives the response text in its postContent parameter and the decoded
                // request parameters in postEntity.
                printLog(request, responseContent, response, headers, requestParams);
                JSONObject retData;
                // For HTTP 200 the body must be JSON with an integer "ret". A missing ret makes
                // the Integer unboxing throw; the outer catch swallows it and the response is
                // returned as it is.
                if (response.code() == 200) {
                    retData = JSON.parseObject(responseContent);
                    int ret = retData.getInteger("ret");
                    String text = retData.getString("text");
                    if (ret != 0) {
                        handleRetError(ret, text, url);
                    }
                    // A ret of -200 is first posted to handleRetError like any other non-zero
                    // code, and its encrypted payload is then unpacked.
                    if (ret == -200) {
                        response = handleEncrypt(response, retData);
                    }
                } else {
                    if (!TextUtils.isEmpty(responseContent)) {
                        retData = JSON.parseObject(responseContent);
                        int ret = retData.getInteger("ret");
                        String text = retData.getString("text");
                        if (ret != 0) {
                            handleRetError(ret, text, url);
                        }
                        // Example: a 500 reply with body {"ret":1,"text":"x"} posts ret 1 to
                        // NetErrorHandler and comes back with code 200 and the same body. An empty
                        // body keeps the original status, and a body that is not JSON leaves the
                        // response unchanged through the catch.
                        response = response.newBuilder().code(200).build();
                    }
                }
            }

        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Defers NetErrorHandler.handleRet by posting a Runnable to the shared DelayedTaskRunner
     * instead of calling it inline. The parameters are final so that the anonymous class can
     * capture them.
     */
    private void handleRetError(final int ret, final String text, final String url) {
        HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                NetErrorHandler.handleRet(ret, text, url);
            }
        });
    }

    /**
     * Example: application/vnd.ms-excel matches on "excel" and is returned unread, while
     * application/json matches nothing and is parsed.
     */
    private boolean isBinaryContent(MediaType contentType) {
        String type = contentType.type();
        String subType = contentType.subtype();
        if ("image".equals(type) || "video".equals(type) || "audio".equals(type)) {
            return true;
        }

        if ("application".equals(type)) {
            if ("octet-stream".equals(subType)
                    || subType.contains("pdf")
                    || subType.contains("zip")
                    || subType.contains("apk")
                    || subType.contains("excel")
                    || subType.contains("word")
                    || subType.contains("ogg")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The "mi" string is reversed, decoded with CodecUtils, made into a String with the platform
     * charset, reversed again and decoded a second time. The result is parsed as JSON into "data",
     * ret is set to 0, and a new body with the original content type replaces the old one. A
     * missing "mi" makes the StringBuffer constructor throw, and handleResponse's catch absorbs
     * it.
     */
    private Response handleEncrypt(Response response, JSONObject jsonObject) {
        String data = jsonObject.getString("mi");
        StringBuffer buffer = new StringBuffer(data).reverse();
        byte[] refData1 = CodecUtils.decode(buffer.toString());
        buffer = new StringBuffer(new String(refData1)).reverse();
        byte[] refData2 = CodecUtils.decode(buffer.toString());
        String content = new String(refData2);
        jsonObject.put("ret", 0);
        jsonObject.put("data", JSON.parse(content));
        ResponseBody responseBody1 = ResponseBody.create(response.body().contentType(), jsonObject.toJSONString());
        response = response.newBuilder().body(responseBody1).build();
        return response;
    }


    /**
     * 判断应用是否可调试
     */
    public boolean isDebug(Context sContext) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags; a null ApplicationInfo counts as
        // not debuggable.
        if (null != sContext.getApplicationInfo()) {
            if (0 != (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                return true;
            }
        }
        return false;
    }

    private boolean needHeaders(String url) {
        // Requests whose URL contains this string get no generated headers at all, including no
        // signature.
        return !url.contains("statistic.tv.example");
    }

    /**
     * Composes a log heading (marker line, time, URL, masked request headers, request parameters)
     * and sends it to AppLogHelper. Successful publish-type calls are recorded as success logs.
     * Other non-zero ret values are recorded as errors, except ret 10001 from site/update-remote
     * and ret -200. Statuses other than 200 and 204 are recorded as errors with the response line
     * and body.
     */
    private void printLog(Request request, String postContent, Response response, String heards, String postEntity) {
        String url;
        String method;
        String headers;
        int rcode;    // 服务器端返回的状态码
        String rheards = "";
        String content = "";
        String receiveTime = "";
        String head = "";
        url = request.url().toString();
        method = request.method();
        Headers requestHeaders = request.headers();
        if (requestHeaders.get("Authorization") != null) {
            // Only the copy used for logging is masked with "***"; OkHttp Headers are immutable,
            // so the request sent is unaffected.
            requestHeaders = requestHeaders.newBuilder().set("Authorization", "***").build();
        }
        headers = requestHeaders.toString();
        if (null != response.headers()) {
            rheards = rheards + response.headers();
        }
        try {
            rcode = response.code();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            receiveTime += "发起请求时间 \n " + format.format(new Date()) + "\n";
            String requestUrl = "=============================================================================";
            // The checks run in order and a later match overwrites an earlier marker.
            if (url.contains("side/create")) {
                requestUrl = "=====================================本地圈接口=====================================";
            }
            if (url.contains("forum/post-new-thread")) {
                requestUrl = "=====================================老版发帖接口=====================================";
            }
            if (url.contains("publish/add")) {
                requestUrl = "=====================================新版发帖接口=====================================";
            }

            head = (requestUrl + "\n") + receiveTime;
            head = head + "请求的Url \n" + url + "\n";
            head = head + "请求的heard\n";
            head = head + headers + "\n";
            head = head + "请求参数\n";
            head = head + postEntity + "\n";
            if (rcode == 200) {
                JSONObject object = JSON.parseObject(postContent);
                // The cast unboxes the raw value. A missing or non-integer ret throws, and the
                // catch skips all logging for this reply.
                int ret = (int) object.get("ret");
                if (ret == 0) {
                    if (url.contains("side/create") || url.contains("forum/post-new-thread") || url.contains("publish/add") || url.contains("user/change-platform-pre")) {
                        AppLogHelper.getInstance().recordLog(head, postContent, url, "发布成功日志", rheards);
                    }
                } else if (url.contains("site/update-remote") && ret == 10001) {
                    // 无需上报日志
                } else if (ret == -200) {
                    // 加密返回数据，无需上报日志
                } else {
                    AppLogHelper.getInstance().recordError(head, rcode, url, postContent, "ret!=0", rheards);
                }
                // This check runs for every parsed 200 reply, whatever its ret, so a matching URL
                // can be recorded here as well as in the branches above.
                if (url.contains("https://personas.analytics.example/r")) {
                    AppLogHelper.getInstance().recordLog(head, postContent, url, "记录下统计上传日志", rheards);
                }

            } else if (rcode != 204) {
                content = content + response.toString();
                content = content + postContent;
                AppLogHelper.getInstance().recordError(head, rcode, url, content, "code!=200", rheards);

            }
        } catch (Exception ignored) {
        }
    }


    /**
     * 打印长文本内容，超长时按4000字节分段打印
     */
    public void printResponseLog(String response) {
        // 不超过1000个字符直接打印
        if (response.length() < 1000) {
            LogUtils.e(QfConstant.LogConfig.TAG, response);
            return;
        }
        // 按照4000个字节为一段进行循环打印
        byte[] data = response.getBytes();
        // The split is by bytes, not characters: 1500 ASCII characters pass the length check above
        // but are only 1500 bytes, so they still print in a single call here.
        int limit = 4000;
        if (limit >= data.length) {
            LogUtils.e(QfConstant.LogConfig.TAG, response);
            return;
        }
        int count = 1;
        // Each round cuts at most 4000 bytes through cutStr and then drops as many bytes as the
        // printed segment re-encodes to. For example, 9000 ASCII bytes print segments of 3999,
        // 3999 and a final 1002 bytes, numbered 1 to 3.
        while (limit < data.length) {
            String segment = cutStr(data, limit);
            LogUtils.e(QfConstant.LogConfig.TAG, String.format("分段打印(%s):%s", count, segment));

            // 截取后面
            data = Arrays.copyOfRange(data, segment.getBytes().length, data.length);
            count++;
        }
        LogUtils.e(QfConstant.LogConfig.TAG, String.format("分段打印(%s):%s", count, new String(data)));
    }

    /**
     * Decodes the first limit bytes with the platform charset and always drops the last decoded
     * character. Null input or a limit below 1 gives null, and a limit covering the whole array
     * returns all of it. Because printResponseLog re-measures the segment, bytes dropped here are
     * printed at the start of the next segment.
     */
    public String cutStr(byte[] bytes, int limit) {
        if (bytes == null || limit < 1) {
            return null;
        }
        if (limit >= bytes.length) {
            return new String(bytes);
        }

        // 1、填充最大容量，得到新的字符数组
        byte[] newBytes = java.util.Arrays.copyOf(bytes, limit);

        // 2、得到新的字符串
        String dirtyStr = new String(newBytes);

        // 3、乱码处理
        dirtyStr = dirtyStr.substring(0, dirtyStr.length() - 1);
        return dirtyStr;
    }

    /**
     * Each call makes a fresh nonce and millisecond timestamp and signs them with the body text
     * through SignUtils.sign, so headers must be built per request from the body actually sent.
     * HOST is added only when IpHostManager reports the target site and the URL contains its
     * current host or IP. screen-width is added only when the caller gave none, and user-id and
     * Authorization only for a logged-in user.
     */
    public static Headers buildHeaders(String url, String screenWidth, String postContent) {
        Headers.Builder builder = new Headers.Builder();

        String ua = "";
        // Spaces are removed from the configured user agent.
        ua += AppConfig.userAgent.replaceAll(" ", "");

        String nonce;
        //代表UUID
        nonce = java.util.UUID.randomUUID().toString();
        nonce = nonce.replaceAll("-", "");

        long time = System.currentTimeMillis();

        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        String dateTime = DateHelper.format(formatter);
        String authorization = "";
        authorization += UserManager.getInstance().getToken();
        builder
                .add("Content-Type", "application/json")
                .add("codeSign", SignUtils.sign(nonce, postContent, time))
                .add("channel", "" + UrlRouter.getChannel())
                .add("nonce", nonce)
                .add("User-Agent", ua)
                .add("timestamp", "" + time)
                .add("date", dateTime)
                .add("version", "" + AppConfig.versionName)
                .add("product-version", "541")
                .add("platform", AndroidIdUtils.getPlatform())
                .add("network", "" + StatusBarUtil.getNetworkType())
                .add("device", "" + getUuid())
                .add("screen-height", "" + AppConfig.screenHeight)
                .add("system", "2")
                .add("system-version", "" + Build.VERSION.SDK_INT)
                .add("third-app-token", BaseSettingUtils.getInstance().getThirdAppToken() + "")
                .add("inner-version", AppConfig.innerVersion)
                .add("area-code", AreaCodeUtils.getInstance().getAreaCode());
        if (IpHostManager.INSTANCE.isTargetSite()) {
            if (isTargetIpHost(url)) {
                builder.add("HOST", getHost());
            }
        }
        if (StringUtils.isEmpty(screenWidth)) {
            builder.add("screen-width", "" + AppConfig.screenWidth);
        }
        if (UserManager.getInstance().isLoggedIn()) {
            builder.add("user-id", "" + UserManager.getInstance().getUserId());
            builder.add("Authorization", authorization);
        }
        return builder.build();
    }


    private static boolean isTargetIpHost(String url) {
        // A plain substring test of the whole URL against the host or IP that IpHostManager
        // currently holds.
        return url.contains(IpHostManager.INSTANCE.getHostOrIp());
    }
}
