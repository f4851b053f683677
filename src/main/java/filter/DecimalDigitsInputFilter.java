/*
 * Accepts or rejects each edit by checking the whole text the field would hold after it: only
 * digits with at most one point, within both digit limits.
 */
package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field take at most integerDigits digits before the point and decimalDigits after it.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int integerDigits;
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text after the edit: dest before dstart, then the typed source, then dest after
        // dend.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // "12." and ".5" pass, while "1.2.3" or "-1" do not; returning "" drops the edit and keeps
        // the old text.
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int dot = result.indexOf('.');
        String integerPart = dot < 0 ? result : result.substring(0, dot);
        String decimalPart = dot < 0 ? "" : result.substring(dot + 1);
        // With limits 5 and 2, "123.456" is dropped for its three decimals, "123.45" is kept.
        if (integerPart.length() > integerDigits || decimalPart.length() > decimalDigits) {
            return "";
        }
        return null;
    }
}
