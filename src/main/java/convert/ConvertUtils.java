/*
 * Converts typed yuan amounts to whole fen using BigDecimal arithmetic.
 */
package convert;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money conversions of the POS screens. */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** An amount typed in yuan ("12.34") in fen (1234), rounded half up; non-numbers throw. */
    public static BigDecimal getUnitFen(String yuan) {
        // For example, " 12.345" trims to 12.345, which times 100 is 1234.5 and rounds half up to
        // 1235; a null string throws on trim.
        return new BigDecimal(yuan.trim()).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP);
    }
}
