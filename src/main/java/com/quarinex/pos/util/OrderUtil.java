/*
 * Maps an interface code to the category number the cashier pays it by. It also builds the trade
 * number and time stamp strings the gateway takes, both read from the device clock in its default
 * time zone.
 */
package com.quarinex.pos.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Order helpers of the cashier: the pay category of an interface code, the gateway trade number
 * and the gateway time stamp.
 */
public class OrderUtil {

    /** Interface code of credit sale (赊账). */
    public static final String CREDIT_INTERFACE_TYPE = "4001";

    /**
     * Shared by every call of createOutTradeNo for its three random digits.
     */
    private static final Random RANDOM = new Random();

    /**
     * The category the cashier pays an interface code by: 1 cash, 2 scanned code (WeChat, Alipay,
     * aggregate, wallet), 4 credit, 5 stored-value card, 6 Agricultural Bank, 7 YinSheng,
     * 8 market coupon, 9 bank card or scan; 3 for every other code.
     */
    public static int getPayCategory(String interfaceCode) {
        if (interfaceCode == null) {
            return 3;
        }
        // A code that no pay type has comes back as OTHER and reaches the default branch. So 2003
        // gives JH and 2, 4001, which PayType lacks, still gives 4, and 9999 gives 3.
        switch (PayType.getByInterfaceType(interfaceCode)) {
            case XJ:
                return 1;
            case WX:
            case ALIPAY:
            case JH:
            case QB:
                return 2;
            case CZK:
                return 5;
            case NH:
                return 6;
            case YS:
                return 7;
            case MARKET_COUPON:
                return 8;
            case ZN:
                return 9;
            default:
                return CREDIT_INTERFACE_TYPE.equals(interfaceCode) ? 4 : 3;
        }
    }

    /**
     * A new gateway trade number for an order: the order id followed by the time (HHmmss) and three
     * random digits, so each pay attempt of one order is its own trade.
     */
    public static String createOutTradeNo(String orderId) {
        // A new formatter on each call, so no SimpleDateFormat is shared between threads.
        String time = new SimpleDateFormat("HHmmss", Locale.CHINA).format(new Date());
        // Order A100 at 14:05:09 with random 7 gives A100140509007; a null order id leaves only
        // the nine digits. Locale.US keeps the padded digits ASCII.
        return (orderId == null ? "" : orderId) + time + String.format(Locale.US, "%03d", RANDOM.nextInt(1000));
    }

    /** The current time as the gateway takes it, yyyyMMddHHmmss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
