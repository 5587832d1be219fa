/*
 * Tests two material features against BackendStandIn with RxJava forced to run synchronously.
 * setUp routes both the io and main-thread schedulers to trampoline, so each request and its
 * result run on the calling thread before the call returns. tearDown resets the plugins and
 * destroys the host activity. The first test shows the poster background dialog in a plain
 * FragmentActivity, picks the first entry and confirms. The second drives the product detail
 * presenter through a proxy view that records each call's first argument under the method name.
 */
package com.quarinex.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.presenter.MaterialProductDetialContract;
import com.quarinex.material.presenter.MaterialProductDetialPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The poster editor's background chooser (MaterialApi.createPosterBgDialog) and the product material list's
 * presenter, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MaterialPickTest {
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        // Without trampoline schedulers the presenter's result would arrive later on other
        // threads, and the assertions right after loadMaterialList would find no recorded calls.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        if (host != null) {
            // host stays null in the presenter test, which builds no activity.
            host.destroy();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void posterBackgroundPickedAndConfirmed() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<Material> picked = new ArrayList<>();
        boolean[] confirmed = {false};
        String current = BackendStandIn.baseUrl() + "static/color/F5A623.png";
        MaterialPosterBgDialog dialog = MaterialApi.createPosterBgDialog("festival_1", current, new MaterialPosterBgDialog.OnPosterBgListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void onSelect(Material material) {
                picked.add(material);
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show(host.get().getSupportFragmentManager(), "");
        // Runs the pending fragment transaction and whatever the dialog posted to the main looper
        // while loading its list.
        ShadowLooper.idleMainLooper();

        android.view.ViewGroup root = (android.view.ViewGroup) dialog.getView();
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out by hand; without this, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking item 0 reports that background through onSelect. The next line clicks the third
        // child of the first row, which the assertions show ends in onConfirm.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();

        // The dialog opened with F5A623 as the current background, but the picked item carries
        // D0021B, so item 0 is the other of the two entries.
        MaterialPosterContent content = (MaterialPosterContent) picked.get(0).getMaterialContent();
        assertEquals("#D0021B", content.themeColor);
        assertTrue(content.image.image.endsWith("static/color/D0021B.png"));
        assertTrue(confirmed[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void productMaterialsOfTheSkuAndBizCode() {
        Map<String, Object> calls = new HashMap<>();
        // The proxy answers every View method with null and keeps only the first argument, or null
        // for calls with no arguments. A later call to the same method name overwrites the earlier
        // one.
        MaterialProductDetialContract.View view = (MaterialProductDetialContract.View) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{MaterialProductDetialContract.View.class},
                (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? null : args[0]);
                    return null;
                });
        MaterialProductDetialPresenter presenter = new MaterialProductDetialPresenter();
        presenter.attachView(view);
        MaterialGoodsModel goods = new MaterialGoodsModel();
        goods.setSkuId("10086");
        presenter.setProductInfoModel(goods);

        // Thanks to the trampoline schedulers, this returns only after the view methods have been
        // called, so the map can be read straight away.
        presenter.loadMaterialList(false, 1, 5, "20001");

        ArrayList<Material> list = (ArrayList<Material>) calls.get("showMaterials");
        assertEquals(2, list.size());
        // The count reaches the view as a string, so "2" is compared rather than the int 2.
        assertEquals("2", calls.get("setMaterialCount"));
        assertEquals(true, calls.get("setAddMaterialVisible"));
        assertEquals("新品上市 限时特惠", ((MaterialProductContent) list.get(0).getMaterialContent()).title);
    }
}
