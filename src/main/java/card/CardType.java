/*
 * Names device categories with short string codes and lets callers get every code except the ones
 * they exclude. The full set is fixed in the static block, in the order the constants are
 * declared.
 */
package card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardType {
    /* 磁条卡 */
    public static final String MAG_STRIPE = "MAG";
    /* 打印机 */
    public static final String PRINTER = "PRT";
    /* 无接触卡0 */
    public static final String RF_CARD_0 = "RF0";
    /* 无接触卡1 */
    public static final String RF_CARD_1 = "RF1";
    /* 集成卡0 */
    public static final String ICC_0 = "ICC0";
    /* 集成卡1 */
    public static final String ICC_1 = "ICC1";
    /* 安全模块1 */
    public static final String SAM_1 = "SAM1";
    /* 安全模块 2 */
    public static final String SAM_2 = "SAM2";
    /* 安全模块 3 */
    public static final String SAM_3 = "SAM3";
    /* 安全模块 4 */
    public static final String SAM_4 = "SAM4";
    /* 通道加密阅读器 */
    public static final String CBX_READER = "CBX";
    /* 智能触摸屏 */
    public static final String SCREEN = "ISCR";
    /* 居民身份证阅读器 */
    public static final String IDC_READER = "IDC";
    /* 支付设备类别 */
    private static final String[] ALL_TYPES;

    static {
        ALL_TYPES = new String[]{MAG_STRIPE, PRINTER, RF_CARD_0, RF_CARD_1, ICC_0, ICC_1,
                SAM_1, SAM_2, SAM_3, SAM_4, CBX_READER, SCREEN, IDC_READER};
    }

    /**
     * 排除部分设备
     *
     * @param cardTypes 排除的类别字符串列表
     * @return 包含的设备类别字符串
     */
    public static String[] excludeTypes(String[] cardTypes) {
        // Null or empty input returns the shared array itself, not a copy, so callers must not
        // write into it.
        if (cardTypes == null || cardTypes.length == 0) {
            return ALL_TYPES;
        }
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(ALL_TYPES));

        // Each excluded code removes only its first match, and unknown codes are ignored: for
        // example, ["PRT","XYZ"] yields the other twelve codes in declared order.
        for (String t : cardTypes) {
            list.remove(t);
        }

        String[] ret = new String[list.size()];
        list.toArray(ret);
        return ret;
    }
}
