/*
 * Rewrites the JSON body of requests to a fixed set of account paths. A plain "phone" value is
 * replaced with the output of PhoneEncryptUtils.encrypt, and the body is marked with is_encrypt
 * set to 1. The original request is returned untouched in each of these cases: no body, a
 * multipart body, a content type without "json", another path, an empty or unparsable body, a body
 * already marked, a missing or empty phone, or a null encryption result.
 */
package com.brivatix.forum.base.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.util.PhoneEncryptUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 敏感字段加密辅助类
 * <p>
 * <p>
 * 流程：
 * 1. 判断当前请求路径是否是需要拦截的路径
 * 2. 判断POST请求参数是否包含需要加密的字段，如果不包含需要加密的字段，则保持原样
 * 3. 如果包含需要加密的字段，则对请求体中的字段进行加密，包括 phone
 * 4. 加密完毕后，将请求参数中的字段替换为加密后的字段
 */
public class SensitiveFieldEncryptHelper {

    /**
     * Matched with endsWith against the encoded URL path, so any leading segments are allowed; for
     * example, /v2/user/register matches "user/register".
     */
    private static final String[] ENCRYPT_PATHS = {
            "user/send-verify-code",
            "user/verifycode-login",
            "user/register",
            "user/check-verify-code",
            "user/change-mobile",
            "user/change-platform-pre",
            "user/find-pwd",
            "user/verify-my-phone-code"
    };

    /**
     * 如果当前请求需要进行敏感字段加密，则进行加密处理
     *
     * @param originalRequest 原始请求
     * @return 如果需要加密则返回加密后的请求，否则返回原始请求
     */
    public static Request encryptIfNeeded(Request originalRequest) {
        RequestBody requestBody = originalRequest.body();

        if (requestBody == null || requestBody instanceof MultipartBody) {
            return originalRequest;
        }

        MediaType contentType = requestBody.contentType();

        // 仅处理 JSON 格式的请求体
        if (contentType == null || !contentType.toString().contains("json")) {
            return originalRequest;
        }

        // 判断当前请求路径是否是需要拦截的路径
        if (!isEncryptPath(originalRequest)) {
            return originalRequest;
        }

        JSONObject jsonObject;
        try {
            String bodyString = readBody(requestBody);
            if (bodyString.isEmpty()) {
                return originalRequest;
            }
            jsonObject = JSON.parseObject(bodyString);
        } catch (Exception e) {
            return originalRequest;
        }

        if (jsonObject == null) {
            return originalRequest;
        }

        // 检查 is_encrypt 标识，如果已经加密过，则不再处理
        int isEncrypt = jsonObject.getIntValue("is_encrypt");
        // fastjson's getIntValue gives 0 for a missing key. The marker keeps a retried or
        // re-intercepted request from being encrypted twice.
        if (isEncrypt == 1) {
            return originalRequest;
        }

        // 判断POST请求参数是否包含需要加密的字段，如果不包含需要加密的字段，则不处理
        String phone = jsonObject.getString("phone");
        if (phone == null || phone.isEmpty()) {
            return originalRequest;
        }

        // 加密 phone
        String encryptedPhone = PhoneEncryptUtils.encrypt(phone);
        if (encryptedPhone == null) {
            return originalRequest;
        }

        // 将请求参数中的字段替换为加密后的字段
        jsonObject.put("phone", encryptedPhone);
        jsonObject.put("is_encrypt", 1);

        // The new body keeps the original content type and method; the URL and headers carry over
        // through newBuilder.
        RequestBody encryptedBody = RequestBody.create(contentType, jsonObject.toJSONString());
        return originalRequest.newBuilder()
                .method(originalRequest.method(), encryptedBody)
                .build();
    }

    /**
     * 判断当前请求路径是否是需要拦截的路径
     */
    private static boolean isEncryptPath(Request request) {
        String path = request.url().encodedPath();
        for (String encryptPath : ENCRYPT_PATHS) {
            if (path.endsWith(encryptPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读取 RequestBody 内容
     */
    private static String readBody(RequestBody requestBody) throws IOException {
        // Reads the body as UTF-8, whatever charset the content type names.
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }
}
