/*
 * Runs the signed-in app through ProgramDriver and opens campaign screens by their app links.
 * create posts the chosen goods and waits for the form; specsChosen goes through the specs screen
 * and its dialog instead; savedWithTheSpec saves and checks the stored spec. Each test then reads
 * what BackendData holds and reopens the saved record by its token to copy or change it. Copies
 * must add records, while changes must update the first one. The program field is shared by the
 * helpers and the tear-down, and each test starts one program.
 */
package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.pickTime;
import static com.quarinex.decoration.marketing.SecKillTest.text;
import static com.quarinex.decoration.marketing.SecKillTest.type;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.activity.AdvanceSaleActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity;
import com.quarinex.decoration.marketing.activity.PreChoiceProductActivity;
import com.quarinex.decoration.marketing.activity.SecKillActivity;
import com.quarinex.decoration.marketing.activity.SecKillCopyActivity;
import com.quarinex.decoration.marketing.activity.SpecsActivity;
import com.quarinex.decoration.marketing.activity.TeMaiActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendData;
import backend.parts.MarketingEndpoints;
import goodsevent.ProductListEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import startprogram.ProgramDriver;
import startprogram.SignedInProgram;

/** Campaigns created in the app from the server's links, then opened again by their links, changed and copied. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CampaignLinksTest {

    /**
     * Set by create or specsChosen, and stopped after every test.
     */
    private ProgramDriver program;

    /**
     * Resetting RxJavaPlugins removes the trampoline IO scheduler that create installs, so later
     * tests run their IO work on the normal scheduler again.
     */
    @After
    public void tearDown() {
        SignedInProgram.stop(program);
        RxJavaPlugins.reset();
    }

    /** Opens a new campaign's link; the goods is chosen on its pre-choice (as the goods search hands it). */
    private <T extends Activity> T create(String cmd, Class<T> form, String skuId) throws Exception {
        program = SignedInProgram.start();
        // the campaign screens' calls answered in the order sent (MarketingScreens)
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        // The cmd query value selects the campaign, and open expects the pre-choice screen on top
        // before the goods event is posted.
        SignedInProgram.open(program, "https://app.example?cmd=" + cmd, PreChoiceProductActivity.class);
        ProductInfo chosen = new ProductInfo();
        chosen.setSkuId(skuId);
        ProductListEvent event = new ProductListEvent();
        event.setInfo(chosen);
        EventBus.getDefault().post(event);
        // form.cast checks that the activity runUntil returned really is the requested form type.
        return form.cast(program.runUntil(form::isInstance, 500, 10000));
    }

    /**
     * Records come back in save order, so index 0 is the first campaign created and any copies
     * follow it.
     */
    private JsonObject saved(String kind, int index) {
        return BackendData.collection(MarketingEndpoints.collection(kind)).get(index).getAsJsonObject();
    }

    @Test
    public void aSeckillCreatedInTheAppIsCopiedAndChanged() throws Exception {
        SecKillActivity a = create("createseckill", SecKillActivity.class, "SKU1001");
        waitFor(() -> "有机牛奶 1L".equals(text(a, R.id.et_product_name)));
        SecKillTest.fillForm(a);
        click(a, R.id.tv_save);
        // Saving closes the form, and waiting until another activity is on top makes sure the save
        // has finished before the record is read.
        program.runUntil(top -> !(top instanceof SecKillActivity), 500, 10000);
        // The copy and change links below find the saved record by this token.
        String token = saved("seckill", 0).get("token").getAsString();

        SecKillCopyActivity copy = SignedInProgram.open(program, "https://app.example?cmd=copyseckill&token=" + token, SecKillCopyActivity.class);
        waitFor(() -> "有机牛奶 1L".equals(text(copy, R.id.et_product_name)));
        type(copy, R.id.et_product_name, "有机牛奶 第二期");
        click(copy, R.id.tv_save);
        program.runUntil(top -> !(top instanceof SecKillCopyActivity), 500, 10000);
        // Two records now exist: the copy was added, and the original stays at index 0.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 2, BackendData.collection(MarketingEndpoints.SECKILLS).size());

        // The create command with a token opens the saved seckill for changing instead of a blank
        // form; the stock showing 50 means it has loaded.
        SecKillActivity change = SignedInProgram.open(program, "https://app.example?cmd=createseckill&token=" + token, SecKillActivity.class);
        waitFor(() -> "50".equals(text(change, R.id.et_product_number)));
        assertEquals("有机牛奶 1L", text(change, R.id.et_product_name));
        type(change, R.id.et_product_number, "35");
        click(change, R.id.tv_save);
        program.runUntil(top -> !(top instanceof SecKillActivity), 500, 10000);
        // A value of 35 on record 0 shows that the change updated the original in place, not the
        // copy.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 35, saved("seckill", 0).get("goods_num").getAsInt());
    }

    @Test
    public void aGroupBuyCreatedInTheAppIsChanged() throws Exception {
        GroupBuyingActivity a = create("create_group_buying", GroupBuyingActivity.class, "SKU1002");
        // The form fills the goods name itself after the event, so any non-empty name means the
        // goods has loaded.
        waitFor(() -> !GroupBuyingTest.input(a, R.id.ll_line_spmc).getText().toString().isEmpty());
        GroupBuyingTest.input(a, R.id.ll_line_ptj).setText("5.00");
        // The value typed into ll_line_zdsms is what the record stores as goods_num, as both
        // asserts below read it.
        GroupBuyingTest.input(a, R.id.ll_line_zdsms).setText("40");
        GroupBuyingTest.input(a, R.id.ll_line_ctrs).setText("2");
        GroupBuyingTest.input(a, R.id.ll_line_zdcts).setText("3");
        pickTime(a, R.id.ll_line_kssj, 10);
        pickTime(a, R.id.ll_line_jssj, 12);
        pickTime(a, R.id.tv_right1, 0);
        pickTime(a, R.id.tv_right2, 0);
        click(a, R.id.tv_save);
        program.runUntil(top -> !(top instanceof GroupBuyingActivity), 500, 10000);
        String token = saved("groupbuy", 0).get("token").getAsString();

        // The modify link opens the edit form for the saved record; 40 in the same field shows
        // that its stock came from the record.
        GroupBuyingEditActivity change = SignedInProgram.open(program, "https://app.example?cmd=modifygroupbuy&token=" + token, GroupBuyingEditActivity.class);
        waitFor(() -> "40".equals(GroupBuyingTest.input(change, R.id.ll_line_zdsms).getText().toString()));
        assertEquals("40", GroupBuyingTest.input(change, R.id.ll_line_zdsms).getText().toString());
        GroupBuyingTest.input(change, R.id.ll_line_zdsms).setText("60");
        click(change, R.id.tv_save);
        program.runUntil(top -> !(top instanceof GroupBuyingEditActivity), 500, 10000);
        // A value of 60 on record 0 shows that the edit updated the group buy created above.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 60, saved("groupbuy", 0).get("goods_num").getAsInt());
    }

    /** 多规格商品 on a new campaign's pre-choice: a goods found, one spec ticked and priced goes back to the campaign's form. */
    private <T extends Activity> T specsChosen(String cmd, Class<T> form) throws Exception {
        program = SignedInProgram.start();
        SignedInProgram.open(program, "https://app.example?cmd=" + cmd, PreChoiceProductActivity.class);
        program.click("toggle");
        // The specs screen must come on top after the toggle click; it is kept so that a later
        // wait can check it is back on top.
        SpecsActivity specs = (SpecsActivity) program.runUntil(SpecsActivity.class::isInstance, 500, 10000);
        program.click("choice");
        program.runUntil(top -> ProgramDriver.withText(top.getWindow().getDecorView(), "有机牛奶 1L") != null, 500, 10000);
        ProgramDriver.withText(program.top().getWindow().getDecorView(), "有机牛奶 1L").performClick();
        // The dialog opens over SpecsActivity, so the wait needs both that screen on top again and
        // a dialog found by PickersTest.dialog.
        program.runUntil(top -> top == specs && PickersTest.dialog(specs) != null, 0, 10000);
        ((CheckBox) ProgramDriver.withText(PickersTest.dialog(specs).getView(), "低脂")).setChecked(true);
        ProgramDriver.withText(PickersTest.dialog(specs).getView(), "确定").performClick();
        // Runs the program on so the list shows the ticked spec; findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out yet.
        program.run(500);
        RecyclerView list = specs.findViewById(R.id.recycler_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.et_product_active_price)).setText("9.90");
        ((EditText) row.findViewById(R.id.et_product_number)).setText("5");
        click(specs, R.id.commit);
        T a = form.cast(program.runUntil(form::isInstance, 500, 10000));
        // The specs layout lists name, spec, price and quantity as one text, so a match proves the
        // choice came back with the typed values.
        assertNotNull(ProgramDriver.withText(a.findViewById(R.id.specs_layout), "有机牛奶 1L 低脂  9.90  5"));
        return a;
    }

    /** The form saved: the campaign holds the spec chosen at its campaign price in fen (under priceKey). */
    private void savedWithTheSpec(Activity form, String kind, String priceKey) {
        click(form, R.id.tv_save);
        // Waits on the data rather than the screen, since the save is complete once a record
        // exists.
        program.runUntil(top -> !BackendData.collection(MarketingEndpoints.collection(kind)).isEmpty(), 500, 10000);
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, BackendData.collection(MarketingEndpoints.collection(kind)).size());
        // The first spec must be the ticked one, with the typed 9.90 stored as 990 fen under
        // priceKey.
        JsonObject spec = saved(kind, 0).getAsJsonArray("specs").get(0).getAsJsonObject();
        assertEquals("SKU1001-2", spec.get("sku_id").getAsString());
        assertEquals(990, spec.get(priceKey).getAsLong());
    }

    @Test
    public void theSpecsChosenForAPresaleComeBackToItsForm() throws Exception {
        AdvanceSaleActivity form = specsChosen("createpresell", AdvanceSaleActivity.class);
        PresaleTest.fillDepositAndWindows(form, 14);
        savedWithTheSpec(form, "presell", "original_price"); // a presale sends its one price as original_price
    }

    @Test
    public void theSpecsChosenForASeckillAreSaved() throws Exception {
        SecKillActivity form = specsChosen("createseckill", SecKillActivity.class);
        SecKillTest.fillForm(form);
        // A seckill stores the spec's campaign price as floor_price, and so does a temai below.
        savedWithTheSpec(form, "seckill", "floor_price");
    }

    @Test
    public void theSpecsChosenForATemaiAreSaved() throws Exception {
        TeMaiActivity form = specsChosen("createtemai", TeMaiActivity.class);
        TemaiTest.fillThemeAndWindow(form);
        pickTime(form, R.id.product_buytime, 9);
        pickTime(form, R.id.product_buyendtime, 18);
        savedWithTheSpec(form, "temai", "floor_price");
    }
}
