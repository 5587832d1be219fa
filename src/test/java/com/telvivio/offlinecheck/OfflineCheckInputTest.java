/*
 * Works the offline stock-check count screen against its local database. Rows inserted into
 * OFFLINE_DATA supply the goods, stock and config the screen reads. The screen is opened through
 * the "offlinecheckinputgoods" route, and saved counts are read back through the
 * CheckSaveGoodsDao. scan types a barcode into the search box and presses search, pickLocation
 * opens the location sheet and picks a row, and finishing the screen saves the count. Every screen
 * built goes into screens so tearDown can destroy them all and then clear the login.
 */
package com.telvivio.offlinecheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.telvivio.model_offline_check.R;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import offlinedata.EntityManager;

/** Offline stock check count entry ("offlinecheckinputgoods"): counts kept in the local database. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OfflineCheckInputTest {

    /**
     * A list rather than a single controller, because one test can build the count screen twice.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    private OffLineOfCheckInputGoodsActivity openCountScreen() {
        return openCountScreen(null);
    }

    /** The screen opened on a saved record (its edit), or for new scans when null. */
    private OffLineOfCheckInputGoodsActivity openCountScreen(CheckSaveGoodsModel record) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A null itemModel opens the screen for new scans; a record opens it on that record.
        Router.getInstance().build("offlinecheckinputgoods").withParcelable("itemModel", record).navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        ActivityController<OffLineOfCheckInputGoodsActivity> c = Robolectric.buildActivity(OffLineOfCheckInputGoodsActivity.class, next).setup();
        screens.add(c);
        // Idling lets the screen's posted start-up work run before the test types into it.
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private void scan(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.search_edit)).setText(code);
        screen.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void offlineData(String name, String value) {
        // Under the lazily loaded application, this call makes sure the application exists before
        // EntityManager is asked for its database.
        RuntimeEnvironment.getApplication();
        EntityManager.getInstance().getDatabase().execSQL("INSERT INTO OFFLINE_DATA (NAME, VALUE) VALUES (?, ?)", new Object[]{name, value});
    }

    /** The location sheet opened and its row picked (0 the sale area, 1 the damage area). */
    private static void pickLocation(Activity screen, int row) {
        screen.findViewById(R.id.check_input_goods_spaes).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.offline_select_content);
        // A RecyclerView has no child rows until it is laid out, and the dialog's list is not laid
        // out on its own. It is therefore measured and laid out by hand before getChildAt(row) is
        // used; 1000 by 2000 gives room for both rows.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        choices.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void countEnteredIsKeptWhenTheScreenIsBuiltAgain() {
        RuntimeEnvironment.getApplication();
        EntityManager.getInstance().getDatabase().execSQL("INSERT INTO OFFLINE_DATA (NAME, VALUE) VALUES (?, ?)", new Object[]{"goodsDetails",
                "[{\"goods_code\":\"G1\",\"bar_code\":\"6901\",\"goods_name\":\"矿泉水\",\"is_decimal_control\":\"1\",\"isbind\":0}]"});

        OffLineOfCheckInputGoodsActivity screen = openCountScreen();
        scan(screen, "6901");
        EditText count = screen.findViewById(R.id.check_input_goods_num);
        // A first scan of goods with no saved count shows 1.
        assertEquals("1", count.getText().toString());
        count.setText("5");
        // Finishing stores the entered count, so one record with amount 5 is expected.
        screen.finish();

        List<CheckSaveGoodsModel> saved = EntityManager.getInstance().getCheckSaveGoodsDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("5", saved.get(0).getAmount());

        // Rebuilt: scanning the goods again adds one to the count kept.
        OffLineOfCheckInputGoodsActivity again = openCountScreen();
        scan(again, "6901");
        // The kept 5 plus this scan's 1 gives 6.
        assertEquals("6", ((EditText) again.findViewById(R.id.check_input_goods_num)).getText().toString());
    }

    @Test
    public void aDecimalCountOfADecimalGoodsIsSaved() {
        RuntimeEnvironment.getApplication();
        EntityManager.getInstance().getDatabase().execSQL("INSERT INTO OFFLINE_DATA (NAME, VALUE) VALUES (?, ?)", new Object[]{"goodsDetails",
                "[{\"goods_code\":\"G2\",\"bar_code\":\"6902\",\"goods_name\":\"散装大米\",\"is_decimal_control\":\"0\",\"isbind\":0}]"});
        OffLineOfCheckInputGoodsActivity screen = openCountScreen();
        scan(screen, "6902");
        ((EditText) screen.findViewById(R.id.check_input_goods_num)).setText("2.5");
        screen.finish();
        assertEquals("2.5", EntityManager.getInstance().getCheckSaveGoodsDao().loadAll().get(0).getAmount());
    }

    @Test
    public void saleAreaStockShowsForAStockRowWithoutBackStoreAmount() {
        offlineData("config.ISUSEHOUCANGMANAGE", "1");
        offlineData("goodsDetails", "[{\"goods_code\":\"G1\",\"bar_code\":\"6901\",\"goods_name\":\"矿泉水\",\"is_decimal_control\":\"1\",\"isbind\":0}]");
        // The stock row carries only an amount field; for the amount 50000, the sale area is
        // expected to show 5.
        offlineData("stocks", "[{\"goods_code\":\"G1\",\"amount\":\"50000\"}]");
        OffLineOfCheckInputGoodsActivity screen = openCountScreen();
        scan(screen, "6901");

        pickLocation(screen, 0);
        assertEquals("5", ((TextView) screen.findViewById(R.id.check_input_goods_stock)).getText().toString());
    }

    @Test
    public void aSavedCountMovedToTheDamageAreaIsKeptOnce() {
        offlineData("config.ISUSEHOUCANGMANAGE", "1");
        offlineData("goodsDetails", "[{\"goods_code\":\"G1\",\"bar_code\":\"6901\",\"goods_name\":\"矿泉水\",\"is_decimal_control\":\"1\",\"isbind\":0}]");
        CheckSaveGoodsModel record = new CheckSaveGoodsModel();
        record.setBarCode("6901");
        record.setGoodsCode("G1");
        record.setGoodsName("矿泉水");
        record.setLocationCode("Normal");
        record.setLocationName("销售区");
        record.setAmount("5");
        record.setEntryTime("2026-12-16 10:00:00");
        EntityManager.getInstance().getCheckSaveGoodsDao().insert(record);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);

        // The screen opens on the saved record, at location Normal with amount 5.
        OffLineOfCheckInputGoodsActivity screen = openCountScreen(record);
        pickLocation(screen, 1);
        ((EditText) screen.findViewById(R.id.check_input_goods_num)).setText("4");
        // After the move to the damage area and the entry of 4, exactly one record is expected,
        // now Damage with 4, so the edit replaces the record instead of adding a second.
        screen.finish();

        List<CheckSaveGoodsModel> saved = EntityManager.getInstance().getCheckSaveGoodsDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("Damage", saved.get(0).getLocationCode());
        assertEquals("4", saved.get(0).getAmount());
    }
}
