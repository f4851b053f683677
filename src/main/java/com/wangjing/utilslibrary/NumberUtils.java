/*
 * Formats a float as plain decimal text without trailing zeros.
 */
package com.wangjing.utilslibrary;

import java.math.BigDecimal;

/**
 * Number display forms.
 */
public class NumberUtils {

    /** 5.0 -> "5", 0.50 -> "0.5". */
    public static String format(float value) {
        // Float.toString keeps 0.1f as 0.1, and toPlainString writes 10.0 as "10" rather than
        // "1E+1".
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
