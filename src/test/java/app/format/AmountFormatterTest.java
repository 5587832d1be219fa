/*
 * Pins what AmountFormatter prints for yuan strings, fen values and thousandths, including its
 * fallbacks for empty and malformed input.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmountFormatterTest {

    @Test
    public void formatsMoneyWithGroupingAndTwoDecimals() {
        assertEquals("1,234.57", AmountFormatter.formatMoney("1234.567"));
        assertEquals("1,234.5", AmountFormatter.formatMoneyOption("1234.5", true));
    }

    @Test
    public void badOrEmptyMoneyFallsBackToZero() {
        assertEquals("0.00", AmountFormatter.formatMoney("12a"));
        // Input with grouping commas counts as malformed, just like "12a", and falls back to zero.
        assertEquals("0.00", AmountFormatter.formatMoney("1,234.00"));
        assertEquals("0", AmountFormatter.formatMoneyOption("", true));
        assertEquals("0", AmountFormatter.multiplyByHundred("1,000"));
    }

    @Test
    public void centsBecomeYuanAndBack() {
        assertEquals("123.45", AmountFormatter.formatLongMoney(12345));
        // 12300 fen / 100 = 123 yuan, printed without decimals when the option is true.
        assertEquals("123", AmountFormatter.formatHundredthOption("12300", true));
        assertEquals("123,456.00", AmountFormatter.formatLongMoneyGrouped(12345600, false, true));
        // 1.5 yuan × 100 = 150 fen, and "0.00" gives a bare "0".
        assertEquals("150", AmountFormatter.multiplyByHundred("1.5"));
        assertEquals("0", AmountFormatter.multiplyByHundred("0.00"));
        assertEquals("12.3", AmountFormatter.formatLongTrimmed(1234, true));
    }

    @Test
    public void thousandthsAreRoundedToTwoDecimals() {
        assertEquals("1.23", AmountFormatter.formatThousandth("1230"));
        // 1234 / 1000 = 1.234 rounds down to 1.23, while 1235 gives 1.235, which rounds up to 1.24
        // at the second decimal.
        assertEquals("1.23", AmountFormatter.formatThousandth("1234"));
        assertEquals("1.24", AmountFormatter.formatThousandth("1235"));
        assertEquals("1500", AmountFormatter.multiplyByThousand("1.5"));
    }
}
