/*
 * Opens the live room decoration screen for room R1 directly in Robolectric, fills its first goods
 * slot by posting a chosen item on the event bus, and checks what saving stores in the backend's
 * decoration_live_rooms record. Rx runs on the calling thread, so a click followed by idling the
 * main looper finishes the whole round trip.
 */
package com.quarinex.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.live.activity.LiveDecorationActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import backend.BackendData;
import backend.BackendStandIn;
import event.BitmapDecoder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The live room's goods and coupon entry (route livedecoration). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LiveDecorationTest {

    private ActivityController<LiveDecorationActivity> controller;

    @Before
    public void setUp() {
        // Starts the backend and resets its data, so room R1 opens as a new room with nothing
        // saved.
        BackendStandIn.start();
        BackendData.reset();
        RuntimeEnvironment.getApplication();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Ends the screen's lifecycle and restores the normal Rx schedulers for later tests.
        controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void chosenGoodsAndTheCouponEntryAreSavedForTheRoom() {
        assertEquals(LiveDecorationActivity.class, Router.getInstance().findDestination("livedecoration"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDecorationActivity.class);
        // room_id is the key the room's saved record is later found by, under roomId.
        intent.putExtra("room_id", "R1");
        controller = Robolectric.buildActivity(LiveDecorationActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        LiveDecorationActivity activity = controller.get();
        // a new room: one blank goods slot, the coupon entry on
        assertEquals(1, activity.goodsViews.size());
        assertEquals(View.VISIBLE, activity.iconImage.getVisibility());

        // Clicking the blank slot makes it the slot that receives the next chosen item.
        activity.goodsViews.get(0).performClick();
        ShadowLooper.idleMainLooper();
        LSChooseMarketItemEvent item = new LSChooseMarketItemEvent();
        item.setObj_type(1);
        item.setObj_id("S100");
        item.setObj_name("酸奶");
        // The event gets an extend object with an empty cover list, so the chosen goods carries no
        // cover picture.
        item.setObj_extend(new LSChooseMarketItemEvent.ObjExtendBean());
        item.getObj_extend().setCover_img(new ArrayList<>());
        // The choice is delivered as a BitmapDecoder posted on EventBusHelper; obj_type 1 marks a
        // goods and S100 is its id.
        EventBusHelper.post(new BitmapDecoder(item));
        ShadowLooper.idleMainLooper();
        // the slot holds the goods and a blank one follows
        assertEquals(2, activity.goodsViews.size());

        // Saving stores both slots and then finishes the screen: the filled slot with a link built
        // from S100, and the trailing blank slot with obj_type 99.
        activity.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        JsonArray goods = BackendData.find("decoration_live_rooms", "roomId", "R1").getAsJsonArray("goods");
        assertEquals(2, goods.size());
        JsonObject first = goods.get(0).getAsJsonObject();
        assertEquals("S100", first.get("obj_id").getAsString());
        assertEquals("https://app.example?cmd=goodsdetail&skuId=S100", first.getAsJsonObject("obj_extend").get("link").getAsString());
        assertEquals(99, goods.get(1).getAsJsonObject().get("obj_type").getAsInt());
        assertTrue(activity.isFinishing());
    }
}
