/*
 * Turns decimal amount strings and long values into display strings with BigDecimal, dividing or
 * multiplying by 100 or 1000 and optionally adding thousands grouping through DecimalFormat. Each
 * method catches its own parse and arithmetic exceptions and returns a preset fallback such as "0"
 * or "0.00" instead of throwing. All entry points that divide by 100 go through divideByHundred.
 * When grouping is requested, divideByHundred passes its plain-string result to formatMoneyOption,
 * so grouping happens after the division.
 */
package app.format;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 格式化数字
 */
public class AmountFormatter {

    /**
     * 格式化字符串为金额格式（,###,##0.00）精确到小数后两位，若为空，默认为0.00，若为整数，则默认为x.00
     * 注意若传入的字符串有包含","之类的特殊字符，则抛异常，返回0.00
     */
    public static String formatMoney(String amount) {

        return formatMoneyOption(amount, false);
    }

    /**
     * 格式化字符串为金额格式，isRoundHalfUp为true时格式为（,###,###.##），若为空默认为0；
     * 否则格式为（,###,##0.00），若为空默认为0.00
     * 注意若传入的字符串有包含","之类的特殊字符，则抛异常，返回默认值
     */
    public static String formatMoneyOption(String amount, boolean isRoundHalfUp) {
        // The same fallback is returned for empty input and when parsing fails.
        String result = "0.00";
        if (isRoundHalfUp) {
            result = "0";
        }
        if (TextUtils.isEmpty(amount)) {
            return result;
        }
        DecimalFormat format;
        if (isRoundHalfUp) {
            // With the option, up to two decimals are shown and trailing zeros dropped, so 1234.5
            // gives "1,234.5" and 1234 gives "1,234". Otherwise two decimals are always shown, so
            // 1234.5 gives "1,234.50".
            format = new DecimalFormat(",###,###.##");
        } else {
            format = new DecimalFormat(",###,##0.00");
        }
        try {
            // Text with a comma or any other non-numeric character makes the BigDecimal
            // constructor throw, which leaves the fallback in result.
            result = format.format(new BigDecimal(amount));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 乘以100
     */
    public static String multiplyByHundred(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        String res = "0";
        try {
            // Zero in any written form, such as "0.00", returns "0" directly.
            if (new BigDecimal(0).compareTo(new BigDecimal(amount)) == 0) {
                return "0";
            }
            // For example, "12.345" becomes 1234.500 and, after stripping trailing zeros,
            // "1234.5".
            res = new BigDecimal(amount).multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 除以1000，保留两位小数并去掉末尾的0
     * 注意若传入的字符串有包含","之类的特殊字符，则抛异常，返回0
     */
    public static String formatThousandth(String amount) {

        return divideByThousand(amount, 2, true);
    }

    /**
     * 除以1000，保留scale位小数并去掉末尾的0
     * 注意若传入的字符串有包含","之类的特殊字符，则抛异常，返回0
     */
    public static String formatThousandthScaled(String amount, int scale) {

        return divideByThousand(amount, scale, true);
    }

    /**
     * 计算除以1000
     */
    public static String divideByThousand(String amount, int scale, boolean isToPlain) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        String result = "0";
        try {
            // The quotient is rounded half up to scale digits: at scale 2, "1234" gives "1.23" and
            // "1235" gives "1.24".
            BigDecimal decimal = new BigDecimal(amount).divide(new BigDecimal(1000), scale, BigDecimal.ROUND_HALF_UP);
            // With plain output, "1500" at scale 2 gives 1.50 and then "1.5". Without it, the
            // result keeps every scale digit: "1.50".
            if (isToPlain) {
                result = decimal.stripTrailingZeros().toPlainString();
            } else {
                result = decimal.toPlainString();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 乘以1000
     */
    public static String multiplyByThousand(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        String result = "0";
        try {
            // For example, "1.5" gives 1500.0, which strips to 1.5E+3; toPlainString prints it
            // back as "1500".
            result = new BigDecimal(amount).multiply(new BigDecimal(1000)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 格式化金额
     *
     * @param money long
     */
    public static String formatLongMoney(long money) {

        return formatLongMoneyOption(money, false);
    }

    /**
     * 格式化金额，有无选项
     *
     * @param money long
     */
    public static String formatLongMoneyOption(long money, boolean isRoundHalfUp) {

        // A long divided by 100 always fits exactly in two decimals, so ROUND_UNNECESSARY never
        // throws here. For example, 12345 gives "123.45", and with the option 12300 gives "123".
        return divideByHundred(String.valueOf(money), isRoundHalfUp, 2, BigDecimal.ROUND_UNNECESSARY, false);
    }

    /**
     * 格式化金额，有无分隔选项
     *
     * @param money long
     */
    public static String formatLongMoneyGrouped(long money, boolean isRoundHalfUp, boolean isGrouped) {

        return divideByHundred(String.valueOf(money), isRoundHalfUp, 2, BigDecimal.ROUND_UNNECESSARY, isGrouped);
    }

    /**
     * 计算除以100
     */
    public static String formatHundredth(String money) {
        return formatHundredthOption(money, false);
    }

    /**
     * 计算除以100，保留选项
     */
    public static String formatHundredthOption(String money, boolean isRoundHalfUp) {

        return divideByHundred(money, isRoundHalfUp, 2, BigDecimal.ROUND_UNNECESSARY, false);
    }

    /**
     * 计算除以100
     */
    public static String divideByHundred(String money, boolean isRoundHalfUp, int scale, int roundingMode, boolean isGrouped) {

        String result = "0.00";
        if (isRoundHalfUp) {
            result = "0";
        }
        if (TextUtils.isEmpty(money)) {
            return result;
        }
        try {
            BigDecimal dividend = new BigDecimal(money);
            BigDecimal divisor = new BigDecimal(100);
            // With ROUND_UNNECESSARY, a string input whose quotient needs more than scale decimals
            // throws ArithmeticException. For example, "12.345" divided by 100 is 0.12345, so the
            // caught exception yields the fallback.
            BigDecimal decimal = dividend.divide(divisor, scale, roundingMode);
            if (isRoundHalfUp) {
                result = decimal.stripTrailingZeros().toPlainString();
            } else {
                result = decimal.toPlainString();
            }
            if (isGrouped) {
                // The plain result is parsed again for grouping: "123456789" becomes "1234567.89"
                // and then "1,234,567.89".
                result = formatMoneyOption(result, isRoundHalfUp);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 计算除以100
     */
    public static String formatHundredthGrouped(String money, boolean isRoundHalfUp, boolean isGrouped) {

        // A null money becomes the text "null", which is not empty, so it fails parsing inside
        // divideByHundred and returns the fallback.
        return divideByHundred(String.valueOf(money), isRoundHalfUp, 2, BigDecimal.ROUND_UNNECESSARY, isGrouped);
    }

    /**
     * 格式化金额，clearZero 为true则去掉小数点后第二位数字
     *
     * @param money long
     */
    public static String formatLongTrimmed(long money, boolean clearZero) {

        String result = formatLongMoneyOption(money, false);
        if (clearZero) {
            // Removes the digit that follows the first decimal digit, truncating rather than
            // rounding: "123.45" becomes "123.4". This relies on formatLongMoneyOption always
            // giving two decimals.
            return result.replaceAll("(?<=\\.\\d)\\d", "");
        }
        return result;
    }
}
