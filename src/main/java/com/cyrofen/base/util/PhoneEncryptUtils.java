package com.cyrofen.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import security.PasswordEncoder;

/**
 * Encrypts phone numbers before they are sent (requests then carry {@code is_encrypt=1}):
 * AES/ECB/PKCS5Padding with a 16-byte key, the first 16 hex digits of MD5(site key
 * {@link SaltProvider#getSalt()} + "phone"), the result Base64 without line breaks. A server
 * decrypts with the same key.
 */
public final class PhoneEncryptUtils {

    private PhoneEncryptUtils() {
    }

    /** The encrypted phone, or null when it cannot be encrypted (the caller then sends it plain). */
    public static String encrypt(String phone) {
        if (phone == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] out = cipher.doFinal(phone.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The reverse of {@link #encrypt}; null when the text cannot be decrypted. */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            byte[] out = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key() {
        String hex = PasswordEncoder.encode(SaltProvider.getSalt() + "phone").substring(0, 16);
        return new SecretKeySpec(hex.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
