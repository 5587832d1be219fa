package com.quarinex.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarinex.pos.activity.PosChoiceConsumerActivity;
import com.quarinex.pos.activity.PosChoiceCouponActivity;
import com.quarinex.pos.activity.PosNormalReturnChoiceProductActivity;
import com.quarinex.pos.activity.PosPresetGoodsActivity;
import com.quarinex.pos.activity.PosProductSuitVariousSpecificationActivity;
import com.quarinex.pos.ui.returngoods.PosNormalReturnFragment;
import com.quarinex.pos.ui.returngoods.PosProductReturnActivity;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.activity.PosProductSaleCashierActivity;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.pos.view.ToolBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendData;
import io.reactivex.plugins.RxJavaPlugins;
import startprogram.ProgramDriver;
import startprogram.SignedInProgram;

/** The POS screens the sale, cashier and return open for a choice, from the program's start at store D001. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosOpenedScreensTest {

    /**
     * Created anew for each test in start() and handed back to SignedInProgram.stop in end().
     */
    private ProgramDriver program;

    @Before
    public void start() {
        program = SignedInProgram.start();
        // The till setting for store D001 is installed after the program starts, so the screens
        // opened later read it; end() sets it back to null so no other test inherits it.
        PosSettingModel till = new PosSettingModel();
        till.setDeptCode("D001");
        till.setDeptName("中山路店");
        PosUtils.setPosSettingModel(till);
    }

    @After
    public void end() {
        SignedInProgram.stop(program);
        PosUtils.setPosSettingModel(null);
        BackendData.reset();
        RxJavaPlugins.reset();
    }

    private Activity until(Class<?> screen) {
        // Hands the class test as predicate to runUntil with the 500 and 15000 values and returns
        // the activity it yields, so callers can cast it to the screen they waited for.
        return program.runUntil(screen::isInstance, 500, 15000);
    }

    private void typeGoods(String code) {
        // The driver takes view id names as strings, not R ids; the short run lets the search
        // request answer.
        program.type("search_edit", code);
        program.click("search");
        program.run(500);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) passes unspecified specs, then the layout of 1080 by 1920 pixels makes the
        // list bind its visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void clickRow(String listId, int position) {
        // findViewHolderForAdapterPosition gives null for a row outside the laid-out area, so only
        // positions that fit on a 1920-pixel list can be clicked this way.
        laidOut((RecyclerView) program.view(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        program.run(300);
    }

    /** Types the amount into the input dialog on top and confirms it. */
    private void confirmInput(String text) {
        // Every PosInputDialog among the top screen's fragments gets the text and a confirm click,
        // not only the last one shown.
        for (Fragment f : ((FragmentActivity) program.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof PosInputDialog) {
                ((PosInputDialog) f).messageView.setText(text);
                ((PosInputDialog) f).confirmButton.performClick();
            }
        }
        program.run(500);
    }

    private PosProductSaleCashierActivity cashierWith(String goods) {
        // Opens the sale by its route "posproductsale" and waits for the PosProductSaleActivity it
        // starts.
        FragmentActivity sale = SignedInProgram.open(program, "posproductsale", PosProductSaleActivity.class);
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosMemberLoginDialog) { // a till that starts each sale with the member
                ((PosMemberLoginDialog) f).messageView.setText("13800000001");
                ((PosMemberLoginDialog) f).confirmButton.performClick();
                program.run(500);
            }
        }
        typeGoods(goods);
        ((ToolBarView) program.view("v_toolbar")).getTvFive().performClick();
        return (PosProductSaleCashierActivity) until(PosProductSaleCashierActivity.class);
    }

    @Test
    public void aCreditPayWithoutAMemberIsBookedToTheCustomerPicked() {
        cashierWith("6901234500028"); // 12.50
        clickRow("recycler_view", 5); // 挂账
        confirmInput("12.50");
        until(PosChoiceConsumerActivity.class);
        // Searching "东" lists two customers; submitting before one is picked is refused with
        // 请选择客户.
        program.type("search_edit", "东");
        program.click("search");
        program.run(500);
        RecyclerView rows = laidOut((RecyclerView) program.view("rv_content"));
        assertEquals(2, rows.getAdapter().getItemCount());
        program.click("submit");
        assertEquals("请选择客户", ProgramDriver.latestToast());
        clickRow("rv_content", 1);
        program.click("submit");
        // The payment finishes asynchronously, so this waits up to 10000 for the first pos_bills
        // record's state to read "paid"; the predicate ignores the activity it is given.
        program.runUntil(a -> "paid".equals(BackendData.string(BackendData.collection("pos_bills").get(0).getAsJsonObject(), "state")), 0, 10000);

        JsonObject bill = BackendData.collection("pos_bills").get(0).getAsJsonObject();
        assertEquals("paid", bill.get("state").getAsString());
        // "4001" is the interface code of the credit pay type, the one PosPayRulesTest maps to
        // CreditPay.
        assertEquals("4001", bill.getAsJsonArray("paidList").get(0).getAsJsonObject().get("interfaceCode").getAsString());
        JsonObject receivable = BackendData.collection("pos_receivables").get(0).getAsJsonObject();
        assertEquals("KH003", receivable.get("cust_code").getAsString());
        // The 12.50 yuan booked to customer KH003 is stored as "1250", in fen and as a string.
        assertEquals("1250", receivable.get("ws_money").getAsString());
    }

    @Test
    public void aMembersCouponTickedInTheCashierLowersWhatIsDue() {
        // With is_member 0 the sale opens with the member login dialog, which cashierWith fills
        // with the member's phone number.
        PosUtils.getPosSettingModel().setIs_member(0);
        PosProductSaleCashierActivity cashier = cashierWith("6901234500028"); // 12.50, member 张三 with two coupons
        program.click("coupon_discount_layout");
        until(PosChoiceCouponActivity.class);
        clickRow("recycler_view", 0); // 10.00
        clickRow("recycler_view", 1); // 5.00: together more than is due
        program.click("comfirm");
        program.run(500);
        // The two coupons of 10.00 and 5.00 make 15.00, over the 12.50 due, so confirm is refused
        // until the second is unticked again.
        assertEquals("券抵扣金额超过应付金额", ProgramDriver.latestToast());
        clickRow("recycler_view", 1);
        program.click("comfirm");
        until(PosProductSaleCashierActivity.class);
        program.run(1000);
        // Only the 10.00 coupon stays ticked: 12.50 - 10.00 = 2.50 left to pay.
        assertEquals("¥2.50", ((TextView) cashier.findViewById(R.id.need_pay)).getText().toString());
    }

    /** The return screen's 无单退货 tab, the goods typed into its search. */
    private PosNormalReturnFragment returnWithoutBill(String goods) {
        FragmentActivity screen = SignedInProgram.open(program, "posproductreturn", PosProductReturnActivity.class);
        // normal_layout switches the return screen to its tab without a bill.
        program.click("normal_layout");
        PosNormalReturnFragment normal = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Keeps the last PosNormalReturnFragment found; if there were none normal stays null
            // and the next line throws.
            normal = f instanceof PosNormalReturnFragment ? (PosNormalReturnFragment) f : normal;
        }
        normal.searchEdit.setText(goods);
        normal.searchButton.performClick();
        program.run(500);
        return normal;
    }

    @Test
    public void aPresetGoodsChosenIsInTheReturnList() {
        PosNormalReturnFragment normal = returnWithoutBill("6901002");
        normal.requireView().findViewById(R.id.tv_preset).performClick();
        until(PosPresetGoodsActivity.class);
        program.click("comfirm");
        // Confirming with no row ticked is refused with 未选择商品 and the preset screen stays open.
        assertEquals("未选择商品", ProgramDriver.latestToast());
        clickRow("recycler_view", 1); // 保温杯 蓝色
        program.click("comfirm");
        until(PosProductReturnActivity.class);
        program.run(500);
        // Two rows in the return list, one of them the preset goods 6901004 chosen above.
        assertEquals(2, normal.getList().size());
        assertTrue(normal.getList().stream().anyMatch(row -> "6901004".equals(row.getGoodsCode())));
    }

    @Test
    public void aSuitChosenByItsSpecsIsReturnedOnce() {
        PosNormalReturnFragment normal = returnWithoutBill("T恤"); // 纯棉T恤, its two SKUs, T恤短裤套装
        until(PosNormalReturnChoiceProductActivity.class);
        RecyclerView rows = laidOut((RecyclerView) program.view("recycler_view"));
        // Row 3 is the suit, whose price text ends with ¥99.00.
        assertTrue(((TextView) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_price)).getText().toString().endsWith("¥99.00"));
        clickRow("recycler_view", 3);
        until(PosProductSuitVariousSpecificationActivity.class);
        laidOut((RecyclerView) program.view("rv_content"));
        // A colour, a size and a waist value are picked by their visible texts, one spec each for
        // the suit's goods.
        for (String spec : new String[]{"蓝色", "L", "32"}) {
            ProgramDriver.withText(program.top().getWindow().getDecorView(), spec).performClick();
        }
        program.click("tv_ensure");
        until(PosNormalReturnChoiceProductActivity.class);
        program.click("comfirm");
        until(PosProductReturnActivity.class);
        program.run(500);
        assertEquals(1, normal.getList().size());
        // The whole suit comes back as a single return line at 9900 fen, 99.00 yuan.
        assertEquals(9900, normal.getList().get(0).getShouldPay());
    }

    @Test
    public void aSuitsBoundSpecsAreChosenAndTheSuitIsInTheSaleCart() {
        Activity sale = SignedInProgram.open(program, "posproductsale", PosProductSaleActivity.class);
        typeGoods("6901234520007"); // T恤短裤套装: a T-shirt and shorts, each of its specs
        until(PosProductSuitVariousSpecificationActivity.class);
        laidOut((RecyclerView) program.view("rv_content"));
        program.click("tv_ensure");
        // Ensuring before any spec is picked is refused with a toast naming the first goods of the
        // suit.
        assertEquals("请选择纯棉T恤的规格", ProgramDriver.latestToast());
        for (String spec : new String[]{"蓝色", "L", "32"}) {
            ProgramDriver.withText(program.top().getWindow().getDecorView(), spec).performClick();
        }
        program.click("tv_ensure");
        until(PosProductSaleActivity.class);
        program.run(500);
        assertEquals("¥99.00", ((TextView) sale.findViewById(R.id.tv_total_money)).getText().toString());
        JsonObject line = BackendData.collection("pos_carts").get(0).getAsJsonObject().getAsJsonArray("lines").get(0).getAsJsonObject();
        // The cart line stored at the backend lists the SKU of each goods chosen for the suit.
        assertEquals("[\"6910002\",\"6911002\"]", line.get("suitSkus").toString());
    }
}
