package com.telvivio.offlinecheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import offlinedata.EntityManager;

/** Offline stock check count entry ("offlinecheckinputgoods"): counts kept in the local database. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OfflineCheckInputTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    private OffLineOfCheckInputGoodsActivity openCountScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("offlinecheckinputgoods").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        ActivityController<OffLineOfCheckInputGoodsActivity> c = Robolectric.buildActivity(OffLineOfCheckInputGoodsActivity.class, next).setup();
        screens.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private void scan(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.search_edit)).setText(code);
        screen.findViewById(R.id.tv_search).performClick();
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
        assertEquals("1", count.getText().toString());
        count.setText("5");
        screen.finish();

        List<CheckSaveGoodsModel> saved = EntityManager.getInstance().getCheckSaveGoodsDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("5", saved.get(0).getAmount());

        // Rebuilt: scanning the goods again adds one to the count kept.
        OffLineOfCheckInputGoodsActivity again = openCountScreen();
        scan(again, "6901");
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
}
