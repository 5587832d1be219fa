/*
 * Opens ChoseStoreActivity through route "biselectstore" with string extras, against stores served
 * by BackendStandIn. It picks rows through the screen's NumberPicker wheel and reads what is
 * shown, posted or saved. A Listener registered on BusManager records ShopSelectedEvent and
 * H5RefreshEvent in posting order. The presenter's selectCity is also checked directly for a city
 * whose district has no store list.
 */
package com.quarinex.setstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.eventbus.H5RefreshEvent;
import com.quarinex.router.Router;
import com.quarinex.setstore.activity.ChoseStoreActivity;
import com.quarinex.setstore.model.AuthStoreModel;
import com.quarinex.setstore.presenter.ChoseStorePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import shopevent.ShopSelectedEvent;
import storage.SpHelper;

/**
 * The store picker (route "biselectstore"): lists the user's stores from the backend stand-in by
 * city and district, and posts the chosen one (to a marketing screen) or keeps it as the app's store.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StorePickerTest {

    /**
     * EventBus subscriber methods must be public. events keeps the posted events in order.
     */
    public static class Listener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onShop(ShopSelectedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onRefresh(H5RefreshEvent event) {
            events.add(event);
        }
    }

    private final Listener listener = new Listener();
    private ActivityController<ChoseStoreActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // Runs the backend loads on the calling thread, so the store lists are present once the
        // screen is set up.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        // Role type "0" is what lets all="1" offer all stores.
        login.setRoleType("0");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        // Registered before any screen opens so no event is missed; unregistered in tearDown
        // because BusManager outlives the test.
        BusManager.register(listener);
    }

    @After
    public void tearDown() {
        BusManager.unregister(listener);
        if (controller != null) {
            controller.destroy();
        }
        RxJavaPlugins.reset();
    }

    /**
     * extras are key/value pairs. A trailing key without a value is skipped by the i + 1 bound.
     */
    private ChoseStoreActivity open(String... extras) {
        Application app = RuntimeEnvironment.getApplication();
        com.quarinex.router.facade.Postcard postcard = Router.getInstance().build("biselectstore");
        for (int i = 0; i + 1 < extras.length; i += 2) {
            postcard.withString(extras[i], extras[i + 1]);
        }
        postcard.navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChoseStoreActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the full start-up of the activity, and the idle then runs work it posted to
        // the main looper.
        controller = Robolectric.buildActivity(ChoseStoreActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Clicks a row to bring up the wheel, sets the wheel's value to index, then confirms with
     * tv_finish.
     */
    private static void pick(ChoseStoreActivity screen, int rowId, int index) {
        screen.findViewById(rowId).performClick();
        // Searches only the screen's own decor view, so the wheel must be attached inside the
        // screen's window.
        NumberPicker wheel = findWheel(screen.getWindow().getDecorView());
        wheel.setValue(index);
        screen.findViewById(R.id.tv_finish).performClick();
    }

    /**
     * Depth-first search returning the first NumberPicker in child order, or null when the tree
     * has none.
     */
    private static NumberPicker findWheel(android.view.View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = findWheel(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void theChosenStoreGoesBackToTheMarketingScreen() {
        // changeLoc "0" opens with the first city and first store already chosen.
        ChoseStoreActivity screen = open("changeLoc", "0");
        assertEquals("上海市", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("星河一店", ((TextView) screen.findViewById(R.id.tv_store)).getText().toString());

        // Index 1 selects the second store in the list.
        pick(screen, R.id.lin_store, 1);
        assertEquals("星河二店", ((TextView) screen.findViewById(R.id.tv_store)).getText().toString());
        screen.findViewById(R.id.tv_next).performClick();

        assertTrue(screen.isFinishing());
        // The first event is the ShopSelectedEvent, carrying the chosen store's code and name.
        ShopSelectedEvent event = (ShopSelectedEvent) listener.events.get(0);
        assertEquals("S002", event.getCode());
        assertEquals("星河二店", event.getName());
    }

    @Test
    public void aNewCityStartsAtItsFirstStoreWhichIsKeptAsTheAppsStore() {
        ChoseStoreActivity screen = open("all", "1");
        // all="1" for a role of type 0 offers all stores, chosen first; the user picks one store
        screen.findViewById(R.id.rel_choseOne).performClick();
        // Index 1 selects the second city, which brings its first district and first store.
        pick(screen, R.id.lin_city, 1);
        assertEquals("鼓楼区", ((TextView) screen.findViewById(R.id.tv_district)).getText().toString());
        screen.findViewById(R.id.tv_next).performClick();

        // The choice is saved in SpHelper, which is where the next opening reads it.
        assertEquals("S101", SpHelper.getString("storeCode"));
        assertEquals("320100", SpHelper.getString("cityCode"));
        assertTrue(listener.events.get(0) instanceof H5RefreshEvent);

        // The first screen is destroyed before open replaces controller; tearDown then destroys
        // the second one.
        controller.destroy();
        // Opened without extras, the screen shows the saved store.
        ChoseStoreActivity again = open();
        assertEquals("星河鼓楼店", ((TextView) again.findViewById(R.id.tv_store)).getText().toString());
    }

    @Test
    public void aCityWhoseDistrictHasNoStoreListLeavesNoStoreChosen() {
        // Built straight from JSON. Its only district has no storeList.
        AuthStoreModel.ResultBean city = new Gson().fromJson(
                "{\"cityCode\":\"330100\",\"cityName\":\"杭州市\",\"districtList\":[{\"districtCode\":\"330102\",\"districtName\":\"上城区\"}]}",
                AuthStoreModel.ResultBean.class);
        ChoseStorePresenter presenter = new ChoseStorePresenter();
        presenter.selectCity(city);
        assertEquals("330102", presenter.getChoseDistrict().getDistrictCode());
        // With no store list, the chosen stores are null, not an empty list.
        assertNull(presenter.getChoseStores());
    }
}
