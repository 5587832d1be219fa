/*
 * Converts between coupon-type records and menu rows: the tag number becomes the row id as text,
 * and the tag becomes the row name. The reverse direction parses the id back into the tag number.
 * The other public methods only delegate to toMenuList or toCouponType, so they all give the same
 * result.
 */
package marketingutil;

import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;

import java.util.ArrayList;
import java.util.List;

/** Turns the campaign tags (coupon sending kinds) into menu-dialog rows and back (id = tag number, name = tag). */
public final class MenuConverter {
    private MenuConverter() {
    }

    public static ArrayList<BaseMenuInfo> toMenuList(List<SendCouponTypeInfo> types) {
        ArrayList<BaseMenuInfo> menus = new ArrayList<>();
        // A null list gives an empty list rather than null, so callers can hand the result
        // straight to the menu.
        if (types != null) {
            for (SendCouponTypeInfo type : types) {
                BaseMenuInfo menu = new BaseMenuInfo();
                menu.setId(String.valueOf(type.getTagnum()));
                menu.setName(type.getTag());
                menus.add(menu);
            }
        }
        return menus;
    }

    public static ArrayList<BaseMenuInfo> toMenuInfos(List<SendCouponTypeInfo> types) {
        return toMenuList(types);
    }

    public static ArrayList<BaseMenuInfo> toMenuInfoList(List<SendCouponTypeInfo> types) {
        return toMenuList(types);
    }

    public static SendCouponTypeInfo toCouponType(BaseMenuInfo menu) {
        // A new record is made on each call; only the tag and the tag number are set, and other
        // fields keep their defaults.
        SendCouponTypeInfo type = new SendCouponTypeInfo();
        type.setTag(menu.getName());
        try {
            // An id that is not a whole number, e.g. "abc" or null, falls back to tag number 0.
            type.setTagnum(Integer.parseInt(menu.getId()));
        } catch (NumberFormatException e) {
            type.setTagnum(0);
        }
        return type;
    }

    public static SendCouponTypeInfo toCouponTypeInfo(BaseMenuInfo menu) {
        return toCouponType(menu);
    }

    public static SendCouponTypeInfo toTagInfo(BaseMenuInfo menu) {
        return toCouponType(menu);
    }

    public static SendCouponTypeInfo toSendCouponTypeInfo(BaseMenuInfo menu) {
        return toCouponType(menu);
    }
}
