/*
 * Pairs each pay type with its interface code and its gateway pay-type text. getByInterfaceType
 * turns a code from the server back into a constant, and OrderUtil groups the constants into pay
 * categories.
 */
package com.quarinex.pos.util;

/**
 * The pay types the cashier treats by name. INTERFACE_TYPE is the interface code the server's pay
 * type list carries for it (PayTypeInfo.interface_code); PAYTYPE_IDENTIFY is the pay_type value
 * sent to the pay gateway for it.
 */
public enum PayType {
    /** 现金 */
    XJ("1001", "CASH"),
    /** 微信 */
    WX("2001", "WXPAY"),
    /** 支付宝 */
    ALIPAY("2002", "ALIPAY"),
    /** 聚合支付 */
    JH("2003", "JHPAY"),
    /** 钱包 */
    QB("3018", "WALLET"),
    /** 充值卡 */
    CZK("5001", "CARD"),
    /** 农行掌银 */
    NH("6001", "ABCPAY"),
    /** 银盛 */
    YS("7001", "YSPAY"),
    /** 营销券 */
    MARKET_COUPON("8001", "VOUCHER"),
    /** 银行卡/扫码 (智能收款) */
    ZN("3340", "BANKCARD"),
    /** 其他支付方式 */
    OTHER("", "");

    public final String INTERFACE_TYPE;
    public final String PAYTYPE_IDENTIFY;

    PayType(String interfaceType, String payTypeIdentify) {
        this.INTERFACE_TYPE = interfaceType;
        this.PAYTYPE_IDENTIFY = payTypeIdentify;
    }

    /**
     * The pay type whose interface code is the one given; OTHER for a code no pay type has.
     */
    public static PayType getByInterfaceType(String interfaceType) {
        if (interfaceType != null) {
            // A linear search in declaration order; the listed codes all differ, so at most one
            // constant matches, and null or any unknown code gives OTHER.
            for (PayType type : values()) {
                if (type != OTHER && type.INTERFACE_TYPE.equals(interfaceType)) {
                    return type;
                }
            }
        }
        return OTHER;
    }
}
