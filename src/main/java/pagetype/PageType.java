/*
 * Holds only string constants, one key per list page; the private constructor stops instances.
 */
package pagetype;

/** The list pages that a saved campaign asks to refresh (LSPageRefreshEvent). */
public final class PageType {
    public static final String SECKILL = "seckill";
    public static final String TEMAI = "temai";
    public static final String PRESELL = "presell";
    public static final String GROUP_BUYING = "groupbuying";
    public static final String BARGAIN = "bargain";
    public static final String VOTE = "vote";
    public static final String COUPON = "coupon";

    private PageType() {
    }
}
