/*
 * Covers the decoration product-pool editors end to end against BackendData: adding, putting on
 * sale, pinning to the top and saving a pool; keyword search; a 31202 module's title kept in
 * SpHelper; and the two-tab product picker. Rx schedulers are trampolined so backend calls finish
 * within the click that starts them. Every activity comes from start(), which records its
 * controller for tearDown.
 */
package com.quarinex.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.editer.activity.DecorationProductAddActivity;
import com.quarinex.decoration.editer.activity.DecorationProductAddActivity2;
import com.quarinex.decoration.editer.dialog.SelectCategoryDialog;
import com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202Activity;
import com.quarinex.decoration.editer.activity.DecorationProductPoolEditActivity;
import com.quarinex.decoration.editer.activity.DecorationProductToogleSaleStatectivity;
import com.quarinex.decoration.editer.model.ProductInfo;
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
import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import storage.SpHelper;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A product pool's products added, put on sale, reordered and saved; a 31202 pool module's title; the two-tab picker. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DecorationProductPoolTest {

    /**
     * Every activity built by start() is kept here so tearDown can close it, whether the test
     * passes or fails.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        BackendStandIn.start();
        // Clears the backend records between tests, because later assertions read saved pools and
        // on-sale entries from them.
        BackendData.reset();
        RuntimeEnvironment.getApplication();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        // The dept code becomes the store id the on-sale screen is opened with ("store-1" below).
        login.setDeptCode("store-1");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        // Trampolining both IO and main-thread schedulers makes each Rx chain subscribe and
        // deliver on the calling thread, so results are there when the click returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            // Steps each activity down through pause, stop and destroy in lifecycle order instead
            // of destroying it from the resumed state.
            c.pause().stop().destroy();
        }
        BSInternal.getInstance().setLsLoginInfoModel(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Idles after setup so work the activity posts while starting (such as its first load) has run
     * before the test looks at it.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /**
     * Rows only get view holders once laid out; a 4000-pixel height leaves room for every row
     * these lists hold, and a position with no holder would throw here.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the editor's adapter data directly and assumes the item at that position is a
     * ProductInfo.
     */
    private static String sku(com.quarinex.decoration.editer.activity.DecorationEditActivity editor, int position) {
        return ((ProductInfo) editor.getAdapter().getDatas().get(position)).getSkuId();
    }

    @Test
    public void productsAreAddedPutOnSaleMovedToTheTopAndSaved() {
        assertEquals(DecorationProductPoolEditActivity.class, Router.getInstance().findDestination("decoration_product_pool_edit"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DecorationProductPoolEditActivity.class);
        open.putExtra("poolId", "store-pool-7");
        DecorationProductPoolEditActivity editor = start(DecorationProductPoolEditActivity.class, open);
        // The pool starts with two products, S100 then S101, as the saved order further down
        // confirms.
        assertEquals(2, editor.getAdapter().getItemCount());
        // S101 is not on sale: the tip shows
        assertEquals(View.VISIBLE, editor.unsaleTipsLayout.getVisibility());

        // add products (decoration_add_product): the store's products, one chosen
        editor.addProductItemLayout.performClick();
        DecorationProductAddActivity add = start(DecorationProductAddActivity.class, shadowOf(editor).getNextStartedActivity());
        RecyclerView products = add.findViewById(R.id.rv_content);
        assertEquals(4, products.getAdapter().getItemCount());
        // The fourth of the store's products is chosen; it comes back as S103 and becomes the
        // editor's third row.
        row(products, 3).performClick();
        add.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(add.isFinishing());
        assertEquals(3, editor.getAdapter().getItemCount());
        // The pin button on the new last row moves S103 to position 0.
        row(editor.getRecyclerView(), 2).findViewById(R.id.iv_stick).performClick();
        assertEquals("S103", sku(editor, 0));

        // put the product that is not on sale on sale (decoration_toggle_sale_stat)
        editor.unsaleTipsLayout.performClick();
        Intent toggle = shadowOf(editor).getNextStartedActivity();
        assertEquals("store-1", toggle.getStringExtra("storeIds"));
        DecorationProductToogleSaleStatectivity onSale = start(DecorationProductToogleSaleStatectivity.class, toggle);
        RecyclerView offSale = onSale.findViewById(R.id.rv_content);
        assertEquals(1, offSale.getAdapter().getItemCount());
        row(offSale, 0).performClick();
        onSale.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        // Putting S101 on sale writes its store ids into the decoration_on_sale records.
        assertEquals("store-1", BackendData.find("decoration_on_sale", "skuId", "S101").get("storeIds").getAsString());
        // Once put on sale, the product is no longer listed as off sale.
        assertEquals(0, offSale.getAdapter().getItemCount());

        editor.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        JsonArray saved = BackendData.find("decoration_pools", "poolId", "store-pool-7").getAsJsonArray("skuIds");
        // The saved order shows the pinned S103 first and the original two after it.
        assertEquals("[\"S103\",\"S100\",\"S101\"]", saved.toString());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theKeyboardsSearchActionFindsTheStoresProductsByKeyword() {
        DecorationProductAddActivity add = start(DecorationProductAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DecorationProductAddActivity.class));
        RecyclerView products = add.findViewById(R.id.rv_content);
        assertEquals(4, products.getAdapter().getItemCount());
        add.keywordEdit.setText("面包");
        // The search is started by the keyboard's search action, not by text changes, so setText
        // alone does not filter; "面包" narrows the store's four products to one.
        add.keywordEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals(1, products.getAdapter().getItemCount());
    }

    @Test
    public void aPoolModulesTitleIsEditedInItsTabAndSavedIntoThePage() {
        // The editor reads the page JSON stored under the key in the intent and takes the module
        // at the given position, here content[0] with pool "pool-new".
        SpHelper.putString("page-31202", "{\"content\":[{\"meta\":{\"code\":\"31202\"},\"data\":{\"data\":{\"poolId\":\"pool-new\",\"title\":\"新品\"}}}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DecorationProductPoolEdit31202Activity.class);
        open.putExtra("key", "page-31202");
        open.putExtra("position", 0);
        DecorationProductPoolEdit31202Activity editor = start(DecorationProductPoolEdit31202Activity.class, open);
        assertEquals("S102", sku(editor, 0));
        TabLayout tabs = editor.findViewById(R.id.tab_layout);
        // The title field is on the second tab, so it is selected before the first row is read.
        tabs.getTabAt(1).select();
        EditText title = row(editor.getRecyclerView(), 0).findViewById(R.id.et_value);
        assertEquals("新品", title.getText().toString());
        title.setText("春季新品");
        editor.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SpHelper.getString("page-31202").contains("\"title\":\"春季新品\""));
        // Saving writes the new title back into the stored page and also saves the pool's products
        // to the backend.
        assertEquals("[\"S102\"]", BackendData.find("decoration_pools", "poolId", "pool-new").getAsJsonArray("skuIds").toString());
    }

    /**
     * Clicks a row in each category dialog that is currently added; if none is added, the call
     * only idles.
     */
    private static void tapRow(DecorationProductAddActivity2 picker, int row) {
        for (androidx.fragment.app.Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectCategoryDialog && f.isAdded()) {
                ((android.view.ViewGroup) f.requireView().findViewById(R.id.select_list)).getChildAt(row).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storeAndPlatformProductsAreChosenInTheTwoTabPicker() {
        SpHelper.putString("page-31202", "{\"content\":[{\"meta\":{\"code\":\"31202\"},\"data\":{\"data\":{\"poolId\":\"pool-new\"}}}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DecorationProductPoolEdit31202Activity.class);
        open.putExtra("key", "page-31202");
        open.putExtra("position", 0);
        DecorationProductPoolEdit31202Activity editor = start(DecorationProductPoolEdit31202Activity.class, open);
        editor.addProductItem.performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(DecorationProductAddActivity2.class.getName(), next.getComponent().getClassName());
        DecorationProductAddActivity2 picker = start(DecorationProductAddActivity2.class, next);
        // Commit stays disabled until at least one product is chosen.
        assertTrue(!picker.commitButton.isEnabled());

        // own products tab: the store's four, the first chosen
        RecyclerView local = picker.localFragment.getRvContent();
        assertEquals(4, local.getAdapter().getItemCount());
        row(local, 0).performClick();
        assertTrue(picker.commitButton.isEnabled());

        // platform tab: category 食品 > 零食 leaves one product, chosen
        picker.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(3, picker.platformFragment.getRvContent().getAdapter().getItemCount());
        picker.platformFragment.categoryView.performClick();
        ShadowLooper.idleMainLooper();
        // The first tap picks row 1 at the top category level and the second picks row 1 at the
        // next level, giving 食品 > 零食.
        tapRow(picker, 1);
        tapRow(picker, 1);
        assertEquals("零食", picker.platformFragment.categoryView.getText().toString());
        RecyclerView platform = picker.platformFragment.getRvContent();
        assertEquals(1, platform.getAdapter().getItemCount());
        row(platform, 0).performClick();

        picker.commitButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
        // The editor already held one product; the two chosen ones are appended after it, the
        // store's S100 and then the platform's P200.
        assertEquals(3, editor.getAdapter().getItemCount());
        assertEquals("S100", sku(editor, 1));
        assertEquals("P200", sku(editor, 2));
    }
}
