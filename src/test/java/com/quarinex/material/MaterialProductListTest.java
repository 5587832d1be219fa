/*
 * Covers the product material list and its add-material editor against BackendStandIn. setUp
 * stores a login with user 10001, platform 100100 and mini-program data in BSInternal. tearDown
 * destroys the screen and resets BackendData, so added materials and share records do not carry
 * over. open navigates "product_material_list" with the goods bundle and lays out the recycler so
 * card views exist. The helpers find card buttons, confirmation dialogs and views by text, and set
 * the network type. Two tests call MaterialProductListNewPresenter.resolveStoreCode directly;
 * openAdd leads from the add button into MaterialProductEditActivity.
 */
package com.quarinex.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.manager.NetworkStateManager;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumTestSupport;
import com.quarinex.album.TestMediaStore;
import com.quarinex.material.activity.MaterialProductDetailActivity;
import com.quarinex.material.dialog.MaterialMenuDialog;
import com.quarinex.material.activity.MaterialProductEditActivity;
import com.quarinex.material.dialog.MaterialProductShareMoreDialog;
import com.quarinex.material.view.MaterialProductView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.ShareEndpoints;

/**
 * The product material list (route "product_material_list", as the online-ops goods pool opens it): the goods'
 * materials from the backend stand-in as cards, and a card's share.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MaterialProductListTest {

    private ActivityController<MaterialProductDetailActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // Initialises the utilcode library with the test application before any screen is built in
        // this test.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setPlatformNum("100100");
        AuthAppModel.Data mini = new AuthAppModel.Data();
        mini.setAppid("wxdemo");
        mini.setUserName("gh_demo");
        login.setMiniProgressModel(mini);
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the lifecycle down in order rather than jumping straight to destroy.
            controller.pause().stop().destroy();
        }
        BackendData.reset();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the list for sku 10086 with the goods pool's bundle; its recycler once the first page is in. */
    private RecyclerView open(int shareType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // shareType decides which buttons a card offers: tests open type 3 for card sharing and
        // type 1 for the multi-picture flows.
        extras.putInt("shareType", shareType);
        extras.putString("desc", "春季新款");
        extras.putString("price", "99");
        extras.putString("skuid", "10086");
        Router.getInstance().build("product_material_list").with(extras).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MaterialProductDetailActivity.class, intent).setup();
        // recyclerView is a wrapper; the inner RecyclerView holds the adapter whose count shows
        // when the first page has loaded.
        RecyclerView list = controller.get().recyclerView.getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // An exact 1080 width and a 4000 height let the recycler bind view holders for the first
        // cards; without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Returns the first visible child of ll_btn_container whose text equals the label, or null.
     * Hidden buttons are skipped, so null means the card does not offer that action. Every child
     * is taken to be a TextView.
     */
    private static TextView button(MaterialProductView card, String text) {
        ViewGroup buttons = card.findViewById(R.id.ll_btn_container);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView b = (TextView) buttons.getChildAt(i);
            if (b.getVisibility() == View.VISIBLE && text.contentEquals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /**
     * Idles the looper first so a dialog shown by the last click is committed. The loop keeps the
     * last BaseConfirmDialog in the fragment manager's list, so when a second one opens over the
     * first, the later one is returned. It throws NullPointerException when none is shown.
     */
    private static View confirmDialog(MaterialProductDetailActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ask = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            ask = f instanceof BaseConfirmDialog ? f : ask;
        }
        return ask.getView();
    }

    /**
     * Makes ConnectivityManager report a connected network of the given type, for example
     * TYPE_WIFI or TYPE_MOBILE, until it is called again.
     */
    private static void network(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void goodsMaterialsShowAsCards() throws Exception {
        RecyclerView list = open(3);
        MaterialProductDetailActivity screen = controller.get();

        // BackendStandIn returns two materials for sku 10086, so the count label shows 2 and the
        // first card carries the first item's title and share count.
        assertEquals("分享素材(2)", ((TextView) screen.findViewById(R.id.tv_material_count)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_add_material).getVisibility());
        MaterialProductView card = (MaterialProductView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新品上市 限时特惠", ((TextView) card.findViewById(R.id.tv_material_title)).getText().toString());
        assertEquals("分享8次", ((TextView) card.findViewById(R.id.tv_share_count)).getText().toString());
        assertNotNull(button(card, "分享海报"));
        assertNotNull(button(card, "多图分享"));
    }

    @Test
    public void goodsListStoreIsTheOnlineStoreElseTheSavedStoreElseTheLoginDepartmentButNotHeadOffice() {
        com.quarinex.material.presenter.MaterialProductListNewPresenter presenter =
                new com.quarinex.material.presenter.MaterialProductListNewPresenter();
        java.util.List<String> got = new java.util.ArrayList<>();
        // Each callback is recorded as name/selectable/storeCode, with the code read from the
        // presenter at callback time, so every entry of the expected list shows all three.
        kotlin.jvm.functions.Function2<String, Boolean, kotlin.Unit> record = (name, selectable) -> {
            got.add(name + "/" + selectable + "/" + presenter.getStoreCode());
            return kotlin.Unit.INSTANCE;
        };
        // Department 000 yields no store (null name and null code), while S01 is used with its
        // department name: these are the first two expected entries.
        for (String dept : new String[]{"000", "S01"}) {
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setDeptCode(dept);
            login.setDeptName("门店" + dept);
            BSInternal.getInstance().setLsLoginInfoModel(login);
            presenter.resolveStoreCode(record);
        }
        // A saved store in SpHelper wins over the login department, so the third call reports 九号店
        // with code S09.
        storage.SpHelper.putString("storeCode", "S09");
        storage.SpHelper.putString("storeName", "九号店");
        presenter.resolveStoreCode(record);
        // With the online tab type set, the online store from PreferencesUtil wins over the saved
        // store and is reported as not selectable: the fourth entry is W01 with false.
        BSInternal.getInstance().getLsLoginInfoModel().setOnlineTabType(true);
        com.quarinex.basic.utils.preferences.PreferencesUtil.putString("online_store_code", "W01");
        com.quarinex.basic.utils.preferences.PreferencesUtil.putString("online_store_name", "线上店");
        presenter.resolveStoreCode(record);
        // Clears the saved and online stores before asserting, so they are gone even if the
        // assertion fails.
        storage.SpHelper.putString("storeCode", "");
        storage.SpHelper.putString("storeName", "");
        com.quarinex.basic.utils.preferences.PreferencesUtil.remove("online_store_code");
        com.quarinex.basic.utils.preferences.PreferencesUtil.remove("online_store_name");
        assertEquals("[null/true/null, 门店S01/true/S01, 九号店/true/S09, 线上店/false/W01]", got.toString());
    }

    @Test
    public void goodsListStoreStaysUnresolvedWithNoLoginInfoAndNoSavedStore() {
        com.quarinex.material.presenter.MaterialProductListNewPresenter presenter =
                new com.quarinex.material.presenter.MaterialProductListNewPresenter();
        java.util.List<String> got = new java.util.ArrayList<>();
        // With no login and an empty saved store, the callback still runs once, with a null name
        // and selectable true.
        BSInternal.getInstance().setLsLoginInfoModel(null);
        storage.SpHelper.putString("storeCode", "");
        presenter.resolveStoreCode((name, selectable) -> {
            got.add(name + "/" + selectable);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("[null/true]", got.toString());
    }

    @Test
    public void morePicturesShareSavesThemAndOpensTheSharePanel() throws Exception {
        RecyclerView list = open(1);
        MaterialProductDetailActivity screen = controller.get();
        // Granting the storage permission lets the pictures be saved without a permission request
        // interrupting the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On wifi the mobile-data warning is not raised, so declining the first dialog goes
        // straight on to the share panel.
        network(screen, ConnectivityManager.TYPE_WIFI);
        MaterialProductView card = (MaterialProductView) list.findViewHolderForAdapterPosition(0).itemView;

        button(card, "多图分享").performClick();
        // no mini-program code yet: share on without it
        confirmDialog(screen).findViewById(com.quarinex.common.R.id.btnCancel).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("material_share") != null);

        Fragment panel = screen.getSupportFragmentManager().findFragmentByTag("material_share");
        assertTrue(panel instanceof MaterialProductShareMoreDialog);
        // The panel's shareContent comes from the material the backend returned for the first
        // card.
        assertEquals("分享即得佣金。", ((MaterialProductShareMoreDialog) panel).shareContent);
    }

    @Test
    public void cardShareOpensTheSharePanelWithTheMaterialsLink() throws Exception {
        RecyclerView list = open(3);
        MaterialProductDetailActivity screen = controller.get();
        MaterialProductView card = (MaterialProductView) list.findViewHolderForAdapterPosition(0).itemView;

        button(card, "分享卡片").performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("tag_fragment_share") != null);

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("tag_fragment_share"));
        // Opening the card share creates exactly one share record in BackendData under
        // ShareEndpoints.SHARE_KEYS; the reset in tearDown keeps this count per test.
        assertEquals(1, BackendData.collection(ShareEndpoints.SHARE_KEYS).size());
    }

    @Test
    public void downloadOnAMoveToTheMobileNetworkAsksFirst() throws Exception {
        RecyclerView list = open(1);
        MaterialProductDetailActivity screen = controller.get();
        network(screen, ConnectivityManager.TYPE_WIFI);
        // Reading isSwitchTo4G while on wifi lets NetworkStateManager see wifi first. The test
        // relies on the following switch to mobile to produce the data warning.
        NetworkStateManager.getInstance().isSwitchTo4G();
        network(screen, ConnectivityManager.TYPE_MOBILE);
        MaterialProductView card = (MaterialProductView) list.findViewHolderForAdapterPosition(0).itemView;

        button(card, "多图分享").performClick();
        // Declines the first confirmation, as in the multi-picture test, so the flow moves on to
        // the download.
        confirmDialog(screen).findViewById(com.quarinex.common.R.id.btnCancel).performClick();

        // A second confirmation dialog now opens over the first; confirmDialog returns the later
        // one.
        View hint = confirmDialog(screen);
        assertEquals("流量提醒", ((TextView) hint.findViewById(com.quarinex.common.R.id.tv_title)).getText().toString());
        // Declining the data warning must stop the share, so no material_share panel is ever
        // added.
        hint.findViewById(com.quarinex.common.R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("material_share"));
    }

    /** The add button's edit screen (route "product_material_edit"), with the list still open under it. */
    private ActivityController<MaterialProductEditActivity> openAdd() throws Exception {
        // The list stays open in controller, so publishing from the edit screen can reload it
        // underneath.
        open(3);
        controller.get().findViewById(R.id.tv_add_material).performClick();
        // Robolectric only records the started intent, so the edit screen is built from it by
        // hand.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        return Robolectric.buildActivity(MaterialProductEditActivity.class, intent).setup();
    }

    @Test
    public void addedMaterialIsSavedAndTheListReloads() throws Exception {
        ActivityController<MaterialProductEditActivity> edit = openAdd();
        // The title field is filled from the desc extra that open passed to the list.
        assertEquals("春季新款", ((TextView) edit.get().findViewById(R.id.edit_material_title)).getText().toString());

        edit.get().findViewById(R.id.cv_publish).performClick();
        TextView count = controller.get().findViewById(R.id.tv_material_count);
        // Publishing saves a third material for the sku, and the list still open underneath
        // reloads its count label.
        waitFor(() -> "分享素材(3)".contentEquals(count.getText()));

        assertEquals("分享素材(3)", count.getText().toString());
        assertTrue(edit.get().isFinishing());
        edit.destroy();
    }

    @Test
    public void materialWithoutATitleIsNotSaved() throws Exception {
        ActivityController<MaterialProductEditActivity> edit = openAdd();

        edit.get().findViewById(R.id.iv_clear_material_title).performClick();
        edit.get().findViewById(R.id.cv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("素材标题不能为空", ShadowToast.getTextOfLatestToast());
        // material_items still holds 10 entries, one fewer than after the successful publish in
        // the album test, so nothing was sent.
        assertEquals(10, BackendData.collection("material_items").size());
        edit.destroy();
    }

    /**
     * Searches depth first for a TextView whose text equals the label and returns performClick's
     * result for it. A matching view whose click returns false does not stop the search of its
     * siblings.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pictureFromTheAlbumIsUploadedWithTheMaterial() throws Exception {
        AlbumTestSupport.freshUploadService();
        // The installed media store holds a single camera picture, so the album shows exactly one
        // photo.
        TestMediaStore.install();
        TestMediaStore.add("Camera", Color.YELLOW);
        ActivityController<MaterialProductEditActivity> edit = openAdd();
        MaterialProductEditActivity screen = edit.get();
        // The last grid position opens the edit_dialog menu that offers the album entry.
        screen.picGrid.performItemClick(null, screen.picGrid.getAdapter().getCount() - 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialMenuDialog menu = (MaterialMenuDialog) screen.getSupportFragmentManager().findFragmentByTag("edit_dialog");
        clickText(menu.getDialog().getWindow().getDecorView(), "从相册选择");

        // The album entry starts AlbumGalleryActivity for a result; the test builds it from that
        // intent and later hands its result back by hand.
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<AlbumGalleryActivity> album = Robolectric.buildActivity(AlbumGalleryActivity.class, open.intent).setup();
        AlbumGalleryActivity gallery = album.get();
        waitFor(() -> gallery.photoAdapter.getItemCount() == 1);
        AlbumTestSupport.cell(gallery, 0, com.quarinex.album.R.id.album_photo_check).performClick();
        gallery.findViewById(com.quarinex.album.R.id.tv_title_right).performClick();
        waitFor(gallery::isFinishing);
        // Passes the gallery's result code and intent to the edit screen, as the system would when
        // the gallery returns.
        shadowOf(screen).receiveResult(open.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Waits until the grid holds 3 cells and its first upload task reports success, so the
        // publish includes the uploaded picture.
        waitFor(() -> screen.picGrid.getAdapter().getCount() == 3 && ((picupload.PicUploadTask) screen.picGrid.getAdapter().getItem(0)).isSuccess());
        screen.findViewById(R.id.cv_publish).performClick();
        // 11 is the 10 existing items plus the newly published one.
        waitFor(() -> BackendData.collection("material_items").size() == 11);

        // The new item is found by product_id m-new-10. Its content must reference the key of the
        // first stored media object under /cos/, which ties the upload to the saved material.
        String content = BackendData.string(BackendData.find("material_items", "product_id", "m-new-10"), "content");
        String stored = BackendData.collection("media_objects").get(0).getAsJsonObject().get("key").getAsString();
        assertTrue(content, content.contains("/cos/" + stored));
        album.destroy();
        edit.destroy();
    }
}
