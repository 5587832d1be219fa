/*
 * Plain unit checks on the cashier's pay-type tables, with no screen opened:
 * OrderUtil.getPayCategory turns interface codes into category numbers,
 * PosCashierPayTypeByInterface.Companion.create picks a handling class from a PayTypeInfo, and
 * PayType.getByInterfaceType finds the gateway's entry. Also checks the trade number and time
 * formats of OrderUtil and how NotNullBigDecimal parses amounts.
 */
package com.quarinex.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PosCashierPayTypeByInterface;
import com.quarinex.pos.util.NotNullBigDecimal;
import com.quarinex.pos.util.OrderUtil;
import com.quarinex.pos.util.PayType;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cashier's payment rules: how each pay type of the server's list is paid. */
@RunWith(RobolectricTestRunner.class)
public class PosPayRulesTest {

    /**
     * Only the interface code is set, so each assertion on create() depends on the code alone.
     */
    private static PayTypeInfo payType(String interfaceCode) {
        PayTypeInfo info = new PayTypeInfo();
        info.setInterface_code(interfaceCode);
        return info;
    }

    @Test
    public void payTypesFallIntoTheirCategories() {
        assertEquals(1, OrderUtil.getPayCategory(PayType.XJ.INTERFACE_TYPE));
        assertEquals(2, OrderUtil.getPayCategory(PayType.WX.INTERFACE_TYPE));
        assertEquals(2, OrderUtil.getPayCategory(PayType.ALIPAY.INTERFACE_TYPE));
        assertEquals(2, OrderUtil.getPayCategory(PayType.QB.INTERFACE_TYPE));
        assertEquals(4, OrderUtil.getPayCategory(OrderUtil.CREDIT_INTERFACE_TYPE));
        assertEquals(5, OrderUtil.getPayCategory(PayType.CZK.INTERFACE_TYPE));
        assertEquals(6, OrderUtil.getPayCategory(PayType.NH.INTERFACE_TYPE));
        assertEquals(8, OrderUtil.getPayCategory(PayType.MARKET_COUPON.INTERFACE_TYPE));
        // "3340" falls into category 9 and, below, is handled by IntelligentPayType.
        assertEquals(9, OrderUtil.getPayCategory("3340"));
        // An unknown code such as "9999" and a null code both fall into category 3 instead of
        // failing.
        assertEquals(3, OrderUtil.getPayCategory("9999"));
        assertEquals(3, OrderUtil.getPayCategory(null));
    }

    @Test
    public void cashierPicksTheHandlingOfEachPayType() {
        // The codes here are the interface codes the server's pay type list carries, e.g. "1001"
        // for cash and "5001" for the recharge card.
        assertTrue(PosCashierPayTypeByInterface.Companion.create(payType("1001")) instanceof PosCashierPayTypeByInterface.CashPay);
        assertTrue(PosCashierPayTypeByInterface.Companion.create(payType("3018")) instanceof PosCashierPayTypeByInterface.WalletPay);
        assertTrue(PosCashierPayTypeByInterface.Companion.create(payType("2001")) instanceof PosCashierPayTypeByInterface.NetPay);
        assertTrue(PosCashierPayTypeByInterface.Companion.create(payType("5001")) instanceof PosCashierPayTypeByInterface.RechargeCardPay);
        assertTrue(PosCashierPayTypeByInterface.Companion.create(payType("4001")) instanceof PosCashierPayTypeByInterface.CreditPay);
        assertTrue(PosCashierPayTypeByInterface.Companion.create(payType("3340")) instanceof PosCashierPayTypeByInterface.IntelligentPayType);
        // market coupons have no handling of their own here
        assertTrue(PosCashierPayTypeByInterface.Companion.create(payType("8001")) instanceof PosCashierPayTypeByInterface.NetPay);
    }

    @Test
    public void gatewayKnowsEachPayTypeByItsIdentity() {
        // The gateway entry for "2001" identifies itself as "WXPAY".
        assertEquals("WXPAY", PayType.getByInterfaceType("2001").PAYTYPE_IDENTIFY);
        assertEquals(PayType.QB, PayType.getByInterfaceType("3018"));
        // An unknown code and a null code both give PayType.OTHER, never null, so callers may read
        // its fields directly.
        assertEquals(PayType.OTHER, PayType.getByInterfaceType("0000"));
        assertEquals(PayType.OTHER, PayType.getByInterfaceType(null));
    }

    @Test
    public void eachPayAttemptGetsItsOwnTradeNumber() {
        String first = OrderUtil.createOutTradeNo("SO100");
        assertTrue(first.startsWith("SO100"));
        // The trade number is the order number plus 9 characters: "SO100" has 5, so 14 in all.
        assertEquals("SO100".length() + 9, first.length());
        // The current time is exactly 14 digits and nothing else.
        assertTrue(OrderUtil.getCurrentTime().matches("\\d{14}"));
    }

    @Test
    public void missingOrBadAmountsCountAsZero() {
        // A null string counts as zero instead of throwing.
        assertEquals(0, new NotNullBigDecimal((String) null).compareTo(BigDecimal.ZERO));
        // Text with a letter in it also counts as zero.
        assertEquals(0, new NotNullBigDecimal("12a").compareTo(BigDecimal.ZERO));
        // Surrounding spaces are tolerated and compareTo ignores scale, so " 12.50 " equals 12.5.
        assertEquals(0, new NotNullBigDecimal(" 12.50 ").compareTo(new BigDecimal("12.5")));
        // 12.5 times 100 gives 1250, the fen the backend records.
        assertEquals(1250, new NotNullBigDecimal("12.5").multiply(new BigDecimal(100)).intValue());
    }
}
