package com.wangjing.utilslibrary;

/**
 * Display forms of numbers and phone numbers.
 */
public class FormatUtils {

    public static String maskPhone(String phone) {
        return StringUtils.maskPhone(phone);
    }
}
