package inputfilter;

import filter.DecimalDigitsInputFilter;

/**
 * An amount field filter (see filter.DecimalDigitsInputFilter).
 */
public class DecimalInputFilter extends DecimalDigitsInputFilter {

    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        super(integerDigits, decimalDigits);
    }
}
