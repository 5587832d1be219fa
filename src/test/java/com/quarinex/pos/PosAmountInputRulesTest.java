/*
 * Calls the static check methods of the discount, pay and points dialogs directly; each returns
 * null for an accepted value and otherwise the message the dialog shows.
 */
package com.quarinex.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.dialog.PosPointsDiscountDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The amounts the cashier may type: hand discounts, one payment, points. */
@RunWith(RobolectricTestRunner.class)
public class PosAmountInputRulesTest {

    @Test
    public void handDiscountRateLiesBetweenZeroAndHundred() {
        // With false the first argument is a rate, so 85 and 100 pass, 120 and -1 are refused, and
        // empty input asks for a value; "2500" is the amount before the discount.
        assertNull(PosDiscountDialog.check("85", false, "2500"));
        assertNull(PosDiscountDialog.check("100", false, "2500"));
        assertEquals("折扣不可大于100", PosDiscountDialog.check("120", false, "2500"));
        assertEquals("折扣不可小于0", PosDiscountDialog.check("-1", false, "2500"));
        assertEquals("请输入折扣", PosDiscountDialog.check("", false, "2500"));
    }

    @Test
    public void amountAfterDiscountIsAtMostTheAmountBefore() {
        // 2500 fen before the discount: 25 yuan may stay, 25.01 may not
        assertNull(PosDiscountDialog.check("25", true, "2500"));
        // With true the value is an amount in yuan compared with 2500 fen, so 25.01 yuan is 2501
        // fen and exceeds it.
        assertEquals("折后金额不可大于原金额", PosDiscountDialog.check("25.01", true, "2500"));
        // Unparseable text gets the same message as an empty entry.
        assertEquals("请输入折后金额", PosDiscountDialog.check("abc", true, "2500"));
    }

    @Test
    public void onlyAPayTypeGivingChangeTakesMoreThanIsLeft() {
        // 96.20 yuan left to pay: 100 yuan in cash gives change, 100 by card is refused
        assertNull(PosPayDialog.check("100", 9620, true));
        // The boolean says whether the pay type gives change; 100 yuan is 10000 fen, over 9620
        // fen, so only the pay type that gives change takes it.
        assertEquals("支付金额不可大于待付金额", PosPayDialog.check("100", 9620, false));
        // "96.2" yuan is exactly 9620 fen, so a pay type without change accepts it.
        assertNull(PosPayDialog.check("96.2", 9620, false));
        assertEquals("请输入支付金额", PosPayDialog.check("", 9620, true));
    }

    @Test
    public void pointsAreCappedByUsablePointsAndTheMaximum() {
        // With 0 as the third argument only the 500 usable points cap the entry; with 200 the
        // entry of 300 is refused though it is under 500, and with the same message.
        assertNull(PosPointsDiscountDialog.check("300", "500", 0));
        assertEquals("超过可用积分", PosPointsDiscountDialog.check("600", "500", 0));
        assertEquals("超过可用积分", PosPointsDiscountDialog.check("300", "500", 200));
        // A negative amount is refused with its own message, before any cap is compared.
        assertEquals("积分不可小于0", PosPointsDiscountDialog.check("-5", "500", 0));
    }
}
