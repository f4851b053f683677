package math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * a / b rounded half up to the given decimals (0 when b is 0).
 */
public class MathUtils {

    public static float divide(int a, int b, int scale) {
        if (b == 0) {
            return 0f;
        }
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).floatValue();
    }
}
