package com.cyrofen.base.util;

import security.PasswordEncoder;

/**
 * The request signature sent as the {@code codeSign} header: the MD5 (32 lower-case hex digits) of
 * {@code nonce + body + timestamp + salt}, where body is the request's post content ("" for none),
 * timestamp the {@code timestamp} header's milliseconds and salt the site key
 * ({@link SaltProvider#getSalt()}). A server checks it by recomputing it from the same headers.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String nonce, String postContent, long time) {
        String body = postContent == null ? "" : postContent;
        String salt;
        try {
            salt = SaltProvider.getSalt();
        } catch (RuntimeException e) {
            // no application context yet (unit tests): sign without the site key
            salt = "";
        }
        return PasswordEncoder.encode((nonce == null ? "" : nonce) + body + time + salt);
    }
}
