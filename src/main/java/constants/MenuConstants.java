package constants;

/**
 * Kinds of menu that an LSMenuAddEvent reports as saved.
 */
public class MenuConstants {
    /** 自定义工具 */
    public static final int MENU_TYPE = 1;
    /** 选择门店 */
    public static final int STORE_MENU = 2;
    /** 新建优惠券 */
    public static final int COUPON_MENU = 3;
}
