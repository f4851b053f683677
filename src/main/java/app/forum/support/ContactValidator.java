/*
 * Checks phone-number length against a country code: codes 86 and 82 require exactly 11
 * characters, other codes allow up to 20 for input and accept any length when validating.
 */
package app.forum.support;

import com.wangjing.utilslibrary.StringUtils;

public class ContactValidator {

    public static String CHINA_CODE = "86";
    public static String KOREA_CODE = "82";

    public static final String EMAIL_PATTERN = "^([a-z0-9\\-_.+]+)@([a-z0-9\\-]+[.][a-z0-9\\-.]+)$";

    /**
     * A code with or without the leading plus gives the same result, e.g. "+86" and "86" both
     * yield 11; an empty code yields 20.
     */
    public static int getPhoneMaxLength(String countryId) {
        if (StringUtils.isEmpty(countryId)) {
            return 20;
        }
        // 考虑没有+号的情况
        String bindcode = countryId.replace("+", "");
        int len;
        if (bindcode.equals(CHINA_CODE)) {
            len = 11;
        } else if (bindcode.equals(KOREA_CODE)) {
            len = 11;
        } else {
            len = 20;
        }
        return len;
    }

    public static boolean isPhoneValid(String countryId, String phone) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }
        return isLengthValid(countryId, phone.length());
    }

    /**
     * Unlike getPhoneMaxLength, countryId must be non-null here because replace is called on it
     * directly. Example: ("+86", 10) returns false, while any length passes for other codes.
     */
    public static boolean isLengthValid(String countryId, int len) {
        // 考虑没有+号的情况
        String bindcode = countryId.replace("+", "");
        boolean flag = true;
        if (bindcode.equals(CHINA_CODE)) {
            if (len != 11) {
                flag = false;
            }
        } else if (bindcode.equals(KOREA_CODE)) {
            if (len != 11) {
                flag = false;
            }
        } else {
            flag = true;
        }

        return flag;
    }

}
