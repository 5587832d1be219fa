package com.quarinex.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.activity.MaterialMainActivity;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeImageLink;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The material zone ("material_main") against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MaterialZoneTest {
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        LSLoginInfoModel login = new LSLoginInfoModel();   // the zone's routes are for signed-in users
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    /** Opens a route from a plain host screen and builds the screen it starts. */
    private <T extends Activity> T open(String link, Class<T> type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(link).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        screen = controller;
        return controller.get();
    }

    @Test
    public void homeShowsBannerEntriesAndMaterials() {
        MaterialMainActivity home = open("material_main", MaterialMainActivity.class);
        List<Object> rows = ((com.quarinex.material.adapter.MaterialHomeAdapter) home.recyclerView.getAdapter()).getDatas();
        assertEquals(7, rows.size());
        assertTrue(rows.get(0) instanceof MaterialHomeBannerNode);
        assertEquals("卖货素材区", ((MaterialHomeImageLink) rows.get(1)).getTitle());
        assertEquals("春季新品海报", ((Material) rows.get(3)).name);
        assertEquals("material_share", home.privilegeList.get(0).code);
        RecyclerView list = home.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(1));
        assertEquals(1, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(3));
    }
}
