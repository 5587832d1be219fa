/*
 * Drives the material zone screens through their routes against BackendStandIn, with Rx io and
 * main-thread work made synchronous so loaded data is in place as soon as a screen is set up. It
 * covers the home list and its clicks into the product category and detail screens, the test
 * screen's links, the library's pick flow answered through MaterialApi.select, how the library
 * handles MaterialEvent ids and refreshes its cache, and the music picker's preselection and
 * answer. Each test keeps its last screen in a shared field so tearDown can destroy it and reset
 * the Rx plugins and the login.
 */
package com.quarinex.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.activity.MaterialCategoryActivity;
import com.quarinex.material.activity.MaterialDetailActivity;
import com.quarinex.material.activity.MaterialMainActivity;
import com.quarinex.material.activity.MaterialProductCategoryActivity;
import com.quarinex.material.activity.MeterialAddMusicActivity;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.manager.MaterialCacheManager;
import com.quarinex.material.model.MusicInfo;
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

import java.util.ArrayList;
import java.util.List;

import musicevent.MusicSelectEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowLooper;
import io.reactivex.schedulers.TestScheduler;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The material zone ("material_main") against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MaterialZoneTest {
    /**
     * The screen tearDown destroys; a test that destroys it itself sets this back to null so it is
     * not destroyed twice.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        // With trampoline schedulers, io and main-thread work run on the calling thread, so
        // requests made in onCreate have finished by the time setup() returns.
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
        // Resets every scheduler handler, including the computation handler the music test
        // replaces, so no test's schedulers leak into the next.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }

    /** Opens a route from a plain host screen and builds the screen it starts. */
    private <T extends Activity> T open(String link, Class<T> type) {
        // A bare host activity to navigate from; its shadow captures the intent the router starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(link).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Fails early with a clear message if the route resolves to another screen, before
        // building that screen.
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        screen = controller;
        return controller.get();
    }

    @Test
    public void homeShowsBannerEntriesAndMaterials() {
        MaterialMainActivity home = open("material_main", MaterialMainActivity.class);
        // Seven rows in all: row 0 is the banner node, row 1 an image-link entry, row 3 the first
        // material. The test reads positions 0, 1 and 3.
        List<Object> rows = ((com.quarinex.material.adapter.MaterialHomeAdapter) home.recyclerView.getAdapter()).getDatas();
        assertEquals(7, rows.size());
        assertTrue(rows.get(0) instanceof MaterialHomeBannerNode);
        assertEquals("卖货素材区", ((MaterialHomeImageLink) rows.get(1)).getTitle());
        assertEquals("春季新品海报", ((Material) rows.get(3)).name);
        assertEquals("material_share", home.privilegeList.get(0).code);
        RecyclerView list = home.recyclerView;
        // Without a measure and layout pass, findViewHolderForAdapterPosition returns null, so the
        // clicks below need it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The grid's span lookup gives the entry row 2 spans and a material row 1 span.
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(1));
        assertEquals(1, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(3));

        // Clicking the entry starts the product category screen with key_pid "2", checked next.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent stock = shadowOf(home).getNextStartedActivity();
        assertEquals(MaterialProductCategoryActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("2", stock.getStringExtra("key_pid"));
        ActivityController<MaterialProductCategoryActivity> stockScreen = Robolectric.buildActivity(MaterialProductCategoryActivity.class, stock).setup();
        // Lets the category screen's posted work run so its fragment and list exist before being
        // read.
        ShadowLooper.idleMainLooper();
        // The first fragment's root view is the product list itself.
        RecyclerView products = (RecyclerView) stockScreen.get().getSupportFragmentManager().getFragments().get(0).getView();
        products.measure(0, 0);
        products.layout(0, 0, 1080, 4000);
        assertEquals(3, products.getAdapter().getItemCount());
        assertTrue(products.findViewHolderForAdapterPosition(0).itemView instanceof com.quarinex.material.view.MaterialProductView);
        // Destroyed here because screen still points at the home screen, so tearDown would not
        // close this one.
        stockScreen.destroy();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MaterialDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the clicked material as a parcelable; row 3 holds "m-pic-1".
        assertEquals("m-pic-1", ((Material) detail.getParcelableExtra("KEY_MATERIAL")).product_id);
    }

    @Test
    public void testScreenShowsItsSampleCardAndOpensTheLibraryAndTheEditScreen() {
        com.quarinex.material.activity.TestActivity test = open("testActivity", com.quarinex.material.activity.TestActivity.class);
        com.quarinex.material.view.MaterialProductView card = test.findViewById(R.id.material_product_view);
        assertEquals("卖货素材1", card.titleView.getText().toString());
        test.findViewById(R.id.btn_material2).performClick();
        Intent library = shadowOf(test).getNextStartedActivity();
        assertEquals(MaterialCategoryActivity.class.getName(), library.getComponent().getClassName());
        // The library link carries key_pid "20001".
        assertEquals("20001", library.getStringExtra("key_pid"));
        test.findViewById(R.id.btn_product_material).performClick();
        Intent edit = shadowOf(test).getNextStartedActivity();
        // The edit screen receives a MaterialGoodsModel whose sku id is checked.
        assertEquals("53215646", ((com.quarinex.material.model.MaterialGoodsModel) edit.getParcelableExtra("key_product")).getSkuId());
    }

    @Test
    public void libraryPickAnswersTheMaterialConfirmedOnItsDetail() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Material> picked = new ArrayList<>();
        // Starts the library for pid "4" from the host; picked::add receives whichever material is
        // confirmed later.
        MaterialApi.select(host, "4", picked::add);
        ActivityController<MaterialCategoryActivity> library =
                Robolectric.buildActivity(MaterialCategoryActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Stored so tearDown destroys the library if an assertion fails before it finishes.
        screen = library;
        MaterialCategoryActivity category = library.get();
        // Lets the library's tabs and first page load before their count and titles are read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, category.tabLayout.getTabCount());
        assertEquals("海报", category.tabLayout.getTabAt(0).getText().toString());
        RecyclerView cards = (RecyclerView) category.getSupportFragmentManager().getFragments().get(0).getView();
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 4000);
        // The first tab's list holds three cards, laid out first so their holders can be clicked.
        assertEquals(3, cards.getAdapter().getItemCount());

        // The second card opens the detail screen, which shows a MaterialPosterView for it.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityController<MaterialDetailActivity> detail =
                Robolectric.buildActivity(MaterialDetailActivity.class, shadowOf(category).getNextStartedActivity()).setup();
        assertTrue(detail.get().container.getChildAt(0) instanceof com.quarinex.material.view.MaterialPosterView);
        detail.get().findViewById(R.id.btn_confirm).performClick();
        // Confirming on the detail sends the answer; idling the looper delivers it before the
        // library and callback are checked.
        ShadowLooper.idleMainLooper();
        detail.destroy();

        assertTrue(category.isFinishing());
        // The callback got the material of the second card clicked, "m-pic-2".
        assertEquals("m-pic-2", picked.get(0).product_id);
    }

    @Test
    public void libraryAnswersOnlyItsOwnDetailAndReloadsARefreshedTab() {
        // The library is also reachable through a cmd query route, with key_pid in the same query.
        MaterialCategoryActivity library = open("?cmd=resourse_shop_home&key_pid=4", MaterialCategoryActivity.class);
        ShadowLooper.idleMainLooper();
        // Cache key for the first tab's list: the library's provideId() followed by "_41".
        String key = library.provideId() + "_41";
        List<Material> first = MaterialCacheManager.getInstance().get(key);
        assertEquals(3, first.size());

        // An event carrying an id other than the library's own must not close it.
        EventBus.getDefault().post(new MaterialEvent(library.provideId() + 1, new Material()));
        assertFalse(library.isFinishing());

        library.onRefresh(library.refreshLayout);
        ShadowLooper.idleMainLooper();
        // A refresh stores a new list object under the same key, still with three items, so the
        // tab was reloaded and not kept.
        assertNotSame(first, MaterialCacheManager.getInstance().get(key));
        assertEquals(3, MaterialCacheManager.getInstance().get(key).size());
        // Destroying the library removes its cache entry; screen is cleared so tearDown does not
        // destroy it again.
        screen.destroy();
        screen = null;
        assertNull(MaterialCacheManager.getInstance().get(key));
    }

    @Test
    public void libraryOpenedByItsRouteClosesOnItsOwnPick() {
        MaterialCategoryActivity library = open("?cmd=resourse_shop_home&key_pid=4", MaterialCategoryActivity.class);
        ShadowLooper.idleMainLooper();
        // An event with the library's own id closes it, even though it was opened by route with no
        // caller waiting.
        EventBus.getDefault().post(new MaterialEvent(library.provideId(), new Material()));
        assertTrue(library.isFinishing());
    }

    @Test
    public void musicPickerPreselectsByTitleAndAnswersTheRowChosen() {
        // A TestScheduler that is never advanced keeps anything scheduled on the computation
        // scheduler queued for the rest of the test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        MusicCaller caller = new MusicCaller();
        List<MusicInfo> answers = caller.answers;
        // Registered before the picker opens so its answer event is caught; the finally block
        // unregisters because the default EventBus outlives the test.
        EventBus.getDefault().register(caller);
        try {
            MusicInfo current = new MusicInfo();
            current.setMusic_title("节日欢歌");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The route name is spelled as the picker registers it; the current music goes in as a
            // serializable extra.
            Router.getInstance().build("mateial_add_music").withSerializable("music", current).navigation(host);
            ActivityController<MeterialAddMusicActivity> picker =
                    Robolectric.buildActivity(MeterialAddMusicActivity.class, shadowOf(host).getNextStartedActivity()).setup();
            screen = picker;
            RecyclerView rows = picker.get().recyclerView;
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            // Three rows, the first titled "无".
            assertEquals(3, rows.getAdapter().getItemCount());
            assertEquals("无", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
            // Row 0 is unmarked and row 2 is marked: the row whose title matches the current music
            // is preselected.
            assertEquals(R.drawable.yingxiao_icon_btn_select_off, choice(rows, 0));
            assertEquals(R.drawable.yingxiao_icon_btn_select_on, choice(rows, 2));

            // Choosing row 1 and committing answers row 1's music rather than the preselected one.
            rows.findViewHolderForAdapterPosition(1).itemView.performClick();
            picker.get().commitView.performClick();

            // The answer carries the chosen row's title and a link ending in that row's audio
            // path.
            assertEquals("轻快午后", answers.get(0).getMusic_title());
            assertTrue(answers.get(0).getMusic_link().endsWith("static/audio/afternoon.mp3"));
            assertTrue(picker.get().isFinishing());
        } finally {
            EventBus.getDefault().unregister(caller);
        }
    }

    /** The drawable of the choice mark of a music row. */
    private static int choice(RecyclerView rows, int position) {
        ImageView mark = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.choice);
        // The shadow reports which resource id the row's mark drawable was created from, so it can
        // be compared with R.drawable ids.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /** The picker's caller: keeps the music answered. */
    public static class MusicCaller {
        /**
         * Filled by onEvent on the posting thread; the test reads it right after the commit click.
         */
        final List<MusicInfo> answers = new ArrayList<>();

        @Subscribe
        public void onEvent(MusicSelectEvent event) {
            // Keeps only the music of each MusicSelectEvent, in arrival order.
            answers.add(event.getMusic());
        }
    }
}
