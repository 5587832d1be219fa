/*
 * Collects the POS endpoint URLs as interface constants. Each is built from the shared host base
 * plus a service prefix (posApp/ for most, payGateway/ for the gateway) and then a fixed .do path.
 * Several names are aliases holding the same string as another constant, so editing the original's
 * path moves every alias with it.
 */
package pos.api;

import com.quarinex.common.net.host.HostConfig;

/**
 * The URLs of the POS services (PosApi takes each as its @Url): cart and sale, cashier, the pay
 * gateway, gifts, members, the cashier takings and the virtual-service sale. All of them are on
 * the app's backend host.
 */
public interface ApiPaths {
    /**
     * Every constant depends on this base, so changing HostConfig.BASE_URL moves all POS endpoints
     * together.
     */
    String HOST = HostConfig.BASE_URL;
    /**
     * Example: with a base B, INIT_CART becomes B + "posApp/cart/init.do".
     */
    String POS = HOST + "posApp/";
    /**
     * Only PAY_GATEWAY and its aliases use this prefix; every other path uses POS.
     */
    String GATEWAY = HOST + "payGateway/";

    // ---- service write-off, recharge records ----
    String WRITE_OFF_QUERY = POS + "writeOff/query.do";
    String WRITE_OFF_SUBMIT = POS + "writeOff/submit.do";
    String WRITE_OFF_PRINT = POS + "writeOff/print.do";
    String RECHARGE_QUERY = POS + "recharge/query.do";
    String CAN_AFTER_SALES = POS + "afterSale/canList.do";
    String CREATE_AFTER_SALE = POS + "afterSale/create.do";
    String QUERY_BATCH_INFO = POS + "afterSale/batchInfo.do";
    // ---- end of service write-off, recharge records ----

    // ---- sale cart ----
    String INIT_CART = POS + "cart/init.do";
    String QUERY_SHOP_CART = POS + "cart/query.do";
    String ADD_CART_ITEM = POS + "cart/addItem.do";
    String DELETE_CART_ITEM = POS + "cart/deleteItem.do";
    /**
     * CHECK_SALE_NUMBER goes to cart/updateNumber.do, the number update path.
     */
    String CHECK_SALE_NUMBER = POS + "cart/updateNumber.do";
    String UPDATE_PRICE = POS + "cart/updatePrice.do";
    String APPLY_DISCOUNT = POS + "cart/applyDiscount.do";
    String UPDATE_TRADEMAN = POS + "cart/updateTrademan.do";
    String UPDATE_SEQ_LIST_URL = POS + "cart/updateSeqList.do";
    String UPDATE_UID = POS + "cart/updateUid.do";
    String CHECK_CELLPHONE = POS + "cart/checkCellphone.do";
    String QUERY_ORDER_STATUS = POS + "cart/orderStatus.do";
    String CANCEL_CART = POS + "cart/cancel.do";
    String SUSPEND_ORDER = POS + "cart/suspend.do";
    /**
     * DIAODAN_LIST resolves to cart/suspendList.do, next to SUSPEND_ORDER's cart/suspend.do.
     */
    String DIAODAN_LIST = POS + "cart/suspendList.do";
    /**
     * Listed with the cart calls, but this path is under order/.
     */
    String RECALL_ORDER = POS + "order/recall.do";
    String CANCEL_DEAL = POS + "order/cancelDeal.do";
    String QUERY_GOODS = POS + "goods/query.do";
    String PRESET_GOODS = POS + "goods/presetList.do";
    String SINGLE_VALIDITY_PERIOD = POS + "goods/validityBatches.do";
    String COMBINATION_VALIDITY_PERIOD = POS + "goods/combinationBatches.do";
    String SPU_INFO = POS + "goods/spuInfo.do";
    String SPU_DETAIL = POS + "goods/spuDetail.do";
    String SY_PARAMS = POS + "config/syParams.do";
    String QUERY_BUSINESS_PARAM = POS + "config/businessParams.do";
    String SYSTEM_PARAMS_URL = POS + "config/systemParams.do";
    /**
     * Same string as SYSTEM_PARAMS_URL; either name reaches the same endpoint.
     */
    String systemParams = SYSTEM_PARAMS_URL;
    String CHECK_HAND_DISCOUNT = POS + "discount/checkHand.do";
    /**
     * Alias of CHECK_HAND_DISCOUNT.
     */
    String HAND_DISCOUNT_CHECK = CHECK_HAND_DISCOUNT;
    String VIOLATION_ORDER_LIST = POS + "order/violationList.do";
    String TICKET_TEMPLATE_URL = POS + "config/ticketTemplate.do";

    // ---- members, salesmen, device ----
    String MEMBER_LOGIN = POS + "member/login.do";
    String MEMBER_KEY_URL = POS + "member/key.do";
    String EMPLOYEE = POS + "employee/query.do";
    String SALES = POS + "employee/sales.do";
    String EMPLOYEE_POS_OPERATION_URL = POS + "employee/posOperation.do";
    /**
     * Alias of EMPLOYEE_POS_OPERATION_URL.
     */
    String employeePosOperation = EMPLOYEE_POS_OPERATION_URL;
    String REGISTER_DEVICE_URL = POS + "device/register.do";
    String STORE_DETAIL_URL = POS + "store/detail.do";
    String STORE_LIST = POS + "store/list.do";

    // ---- gifts ----
    String GIFT_SALE = POS + "gift/query.do";
    String GIFT_SHOP_CART_URL = POS + "gift/addToCart.do";

    // ---- cashier ----
    String CONFIRM_ORDER = POS + "order/confirm.do";
    /**
     * Alias of CONFIRM_ORDER.
     */
    String CONFIRM_ORDER_URL = CONFIRM_ORDER;
    String CREATE_ORDER = POS + "order/create.do";
    String LOAD_CASHIER = POS + "cashier/load.do";
    String CHECK_MEMBER_TYPE = POS + "order/checkMemberType.do";
    String CHECK_DYNAMIC_CODE = POS + "member/checkDynamicCode.do";
    String ORDER_DISCOUNT = POS + "order/discount.do";
    String USE_POINTS = POS + "order/usePoints.do";
    /**
     * ORDER_RECALL is order/couponRecall.do, not RECALL_ORDER's order/recall.do; the similar names
     * point to different paths.
     */
    String ORDER_RECALL = POS + "order/couponRecall.do";
    String CHOOSE_COUPON = POS + "cart/chooseCoupons.do";
    String PAY_KEY_URL = POS + "cashier/payKey.do";
    String PAY_TYPE_LIST_URL = POS + "cashier/payTypes.do";
    String PAY_RECALL = POS + "cashier/payRecall.do";
    String CANCEL_PAY = POS + "cashier/cancelPay.do";
    String REVOKE_PAY = POS + "cashier/revokePay.do";
    String TRY_CARD_PAY = POS + "cashier/isTryCardPay.do";
    String CARD_TRIAL = POS + "cashier/cardTrial.do";
    String CUST_RECEIVE = POS + "cashier/custReceive.do";
    String CONSUMER_LIST = POS + "cashier/consumerList.do";
    String CHECK_VIRTUAL_SKU = POS + "cashier/checkVirtualSku.do";
    /**
     * Alias of CHECK_VIRTUAL_SKU.
     */
    String VIRTUAL_SKU_CHECK = CHECK_VIRTUAL_SKU;
    String PRINT_TEXT = POS + "print/ticketText.do";
    /**
     * PREPAID_CARD_TEXT shares PRINT_TEXT's print/ticketText.do.
     */
    String PREPAID_CARD_TEXT = PRINT_TEXT;
    String PRODUCT_DETAIL_URL = POS + "order/productDetail.do";
    String AFTER_SALES_URL = POS + "afterSale/query.do";
    String MARKET_COUPON = POS + "marketCoupon/query.do";
    String VERIFY_MARKET_VOUCHER = POS + "marketCoupon/verify.do";

    // ---- pay gateway ----
    String PAY_GATEWAY = GATEWAY + "gateway.do";
    /**
     * PAYMENT_URL and POS_PAY below both equal PAY_GATEWAY, so every gateway call goes to one URL.
     */
    String PAYMENT_URL = PAY_GATEWAY;

    // ---- cashier takings (缴款) ----
    String CHECK_SELL_CASHIER_URL = POS + "cashierPayment/checkSell.do";
    /**
     * submitCashierPayment goes to cashierPayment/list.do, while saving uses
     * cashierPayment/save.do.
     */
    String submitCashierPayment = POS + "cashierPayment/list.do";
    String saveCashierPayment = POS + "cashierPayment/save.do";
    String printCashierPayment = POS + "cashierPayment/print.do";
    String CASHIER_PAYMENT_CHANGE_URL = POS + "cashierPayment/change.do";

    // ---- virtual services (voms) ----
    String VS_SALABLE_LIST = POS + "vs/salableList.do";
    String VS_BILL_QUERY = POS + "vs/billQuery.do";
    String CREATE_VS_ORDER = POS + "vs/createOrder.do";
    String CREATE_VS_RETURN_ORDER = POS + "vs/createReturnOrder.do";
    /**
     * Usable coupons come from two paths, one for an order and one for the cart.
     */
    String POS_GET_USABLE_COUPON = POS + "coupon/usableForOrder.do";
    String POS_REFRESH_USABLE_COUPON = POS + "coupon/usableForCart.do";
    /**
     * These POS_ names reuse cashier URLs defined above; POS_CARD_LIST, for instance, is the card
     * trial path cashier/cardTrial.do.
     */
    String POS_PAY_TYPE_LIST = PAY_TYPE_LIST_URL;
    String POS_CARD_LIST = CARD_TRIAL;
    String POS_IS_TRY_CARD_PAY = TRY_CARD_PAY;
    String POS_PAY = PAY_GATEWAY;
    String POS_PAY_RECALL = PAY_RECALL;
}
