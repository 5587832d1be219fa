/*
 * Drives the store-decoration screens in Robolectric against the backend started by
 * BackendStandIn. The path runs from the home list to a template's page list, then to its preview,
 * the page editor and the per-module editor, and each test checks what publishing writes to
 * SpHelper and to BackendData. Every test signs in user 10001 and runs Rx work on the calling
 * thread, so a click followed by an idle main looper is enough for backend results to land.
 * Screens are started by hand from the intent the previous screen recorded, and every controller
 * is kept so tearDown can end it. openTemplate and openEditor chain those steps, while row and
 * field lay out a list so a given row can be reached.
 */
package com.quarinex.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.model.ChooseHrefModel;
import com.quarinex.decoration.editer.model.EditTextSingleLineModel;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.activity.DecorationSearchProductPoolActivity;
import com.quarinex.decoration.editer.activity.DecorationTitleEditActivity;
import com.quarinex.decoration.theme.activity.DecorationChoiceListNewActivity;
import com.quarinex.decoration.theme.activity.DecorationEditActivity;
import com.quarinex.decoration.theme.activity.DecorationHomeActivity;
import com.quarinex.decoration.theme.activity.DecorationPreviewActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import event.BitmapDecoder;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import storage.SpHelper;

/** The decoration home, a template's pages, its preview, one page (and one module of it) edited and published. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DecorationThemeEditTest {

    private String base;
    /**
     * Holds every activity started through start, in start order, so tearDown can end each one and
     * none outlives its test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Starts the backend the screens talk to; BackendData.reset() follows so every test begins
        // from the same data whatever an earlier test published.
        base = BackendStandIn.start();
        BackendData.reset();
        // With LazyApplication on, the application is only created when first asked for, so it is
        // brought up here before the login model and the screens need it.
        RuntimeEnvironment.getApplication();
        // The login model held by BSInternal is filled in before any screen starts, so every
        // screen sees user 10001 on platform 100100.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setPlatformNum("100100");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        // Trampoline makes io and main-thread Rx work run at once on the calling thread, so a
        // click's request and its result handling finish before the click returns; only plain
        // posts to the main looper still need idleMainLooper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        // Resetting the plugin hooks gives later tests the normal schedulers again.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * setup() takes the activity through create, start and resume, and its controller is recorded
     * for tearDown; idling then runs what those callbacks posted, so the returned screen already
     * shows its data.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** The store decoration home (route decoration_home), then a template's page list (decoration_choice). */
    private DecorationChoiceListNewActivity openTemplate() {
        // The route name must resolve to the home activity, because the rest of the flow starts
        // from that screen.
        assertEquals(DecorationHomeActivity.class, Router.getInstance().findDestination("decoration_home"));
        DecorationHomeActivity home = start(DecorationHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), DecorationHomeActivity.class));
        assertEquals("默认", ((TextView) home.findViewById(R.id.current_title)).getText().toString());
        // Row 0 of the home list is the template tpl-spring, which differs from the store's
        // current template, so publishing it later visibly changes current_id.
        row(home, R.id.recycler_view, 0).itemView.performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and started by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DecorationChoiceListNewActivity.class.getName(), next.getComponent().getClassName());
        return start(DecorationChoiceListNewActivity.class, next);
    }

    @Test
    public void publishingTheTemplateMakesItTheStoresTheme() {
        DecorationChoiceListNewActivity choice = openTemplate();
        // the store's current template (another one) was loaded when the list opened
        assertEquals("tpl-default", SpHelper.getString("current_id"));
        // In the page list, tv_page_edit publishes the whole template: the toast text, SpHelper's
        // current_id and the backend's decoration_current record for the store all switch to
        // tpl-spring.
        choice.findViewById(R.id.tv_page_edit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tpl-spring", SpHelper.getString("current_id"));
        // The store's record is found where store equals "current"; the published template is the
        // object under "template", and its id is checked.
        assertEquals("tpl-spring", BackendData.find("decoration_current", "store", "current").getAsJsonObject("template").get("id").getAsString());
    }

    @Test
    public void previewShowsEachPageOfTheTemplate() {
        DecorationChoiceListNewActivity choice = openTemplate();
        // tv_page_prev records the preview intent, and the route decoration_cms_preview must
        // resolve to the same preview activity.
        choice.findViewById(R.id.tv_page_prev).performClick();
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(DecorationPreviewActivity.class, Router.getInstance().findDestination("decoration_cms_preview"));
        DecorationPreviewActivity preview = start(DecorationPreviewActivity.class, next);
        // There is one tab per page of the template, so two pages give two tabs.
        assertEquals(2, ((TabLayout) preview.findViewById(R.id.tab_layout)).getTabCount());
        // the template's own page (not the store's copy): its two modules
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    /** Opens the page editor of the template's page at index (route decoration_cms_edit). */
    private DecorationEditActivity openEditor(int page) {
        DecorationChoiceListNewActivity choice = openTemplate();
        ViewPager pager = choice.findViewById(R.id.viewpager);
        // A ViewPager keeps the page next to the visible one built, so for this two-page template
        // both children exist and child order matches page order; the page's edit entry then
        // records the editor intent.
        pager.getChildAt(page).findViewById(R.id.ll_template_page_edit).performClick();
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(DecorationEditActivity.class.getName(), next.getComponent().getClassName());
        return start(DecorationEditActivity.class, next);
    }

    /**
     * Returns the view holder for one position of the list with the given id on the given screen.
     */
    private static RecyclerView.ViewHolder row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // The list is measured and laid out in a 1080 by 4000 box first, because a RecyclerView
        // that was never laid out has bound no rows and findViewHolderForAdapterPosition returns
        // null for any row it has not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads back what publishing stored: the store's copy of the named page in decoration_pages,
     * the entry at index in its content array, and that entry's data object.
     */
    private static JsonObject savedModule(String page, int index) {
        return BackendData.find("decoration_pages", "name", page).getAsJsonObject("page")
                .getAsJsonArray("content").get(index).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void switchingOffAModuleAndPublishingMakesTheTemplateTheStores() {
        DecorationEditActivity editor = openEditor(0);
        RecyclerView list = editor.findViewById(R.id.rv_content);
        // the mall page: its background (editor module 1000001) first, then the page's two modules
        assertEquals(3, list.getAdapter().getItemCount());
        // The editor's rows are offset by one from the page content, so row 2 is content index 1,
        // which is why savedModule reads index 1 below; sw_module_enable switches that module off
        // before commit publishes.
        row(editor, R.id.rv_content, 2).itemView.findViewById(R.id.sw_module_enable).performClick();
        editor.findViewById(R.id.commit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tpl-spring", SpHelper.getString("current_id"));
        JsonObject titleCard = savedModule("spring-mall", 1);
        assertFalse(titleCard.get("enable").getAsBoolean());
        // the template's product pool was replaced by the store's
        assertEquals("store-pool-7", titleCard.getAsJsonArray("data").get(0).getAsJsonObject().get("poolId").getAsString());
    }

    @Test
    public void aMallPageWithoutABackgroundShowsItsModules() {
        // Takes the spring-mall page from the decoration_cms file, drops pageInfo.background and
        // stores the result as the store's spring-mall copy, so the editor loads a page with no
        // background.
        JsonObject page = BackendData.file("decoration_cms").getAsJsonObject().getAsJsonObject("pages").getAsJsonObject("spring-mall");
        page.getAsJsonObject("pageInfo").remove("background");
        JsonObject saved = new JsonObject();
        saved.addProperty("name", "spring-mall");
        saved.add("page", page);
        BackendData.save("decoration_pages", "name", saved);
        DecorationEditActivity editor = openEditor(0);
        // There are still three rows: the background row comes first even when pageInfo has no
        // background, followed by the page's two modules.
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    @Test
    public void theStorePageTitleIsEditedInItsOwnEditorAndPublished() {
        // Child 1 of the pager is the template's store page, which is saved under the name
        // spring-store.
        DecorationEditActivity editor = openEditor(1);
        // the store page: its title (editor module 1000000) first, then the page's module
        RecyclerView list = editor.findViewById(R.id.rv_content);
        assertEquals(2, list.getAdapter().getItemCount());
        // tv_module_edit on the title row records the intent for DecorationTitleEditActivity,
        // which opens showing the page's current title.
        row(editor, R.id.rv_content, 0).itemView.findViewById(R.id.tv_module_edit).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(DecorationTitleEditActivity.class.getName(), next.getComponent().getClassName());
        DecorationTitleEditActivity titleEditor = start(DecorationTitleEditActivity.class, next);
        EditText title = titleEditor.findViewById(R.id.et_text);
        assertEquals("春日到店", title.getText().toString());
        title.setText("春日到店·鲜花");
        // Saving finishes the title editor, and the new title is carried back to the page editor;
        // the commit below is what sends it to pageInfo.title in the backend.
        titleEditor.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(titleEditor.isFinishing());

        editor.findViewById(R.id.commit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("春日到店·鲜花", BackendData.find("decoration_pages", "name", "spring-store").getAsJsonObject("page")
                .getAsJsonObject("pageInfo").get("title").getAsString());
    }

    /** The row of the module editor that shows the first model of the given kind. */
    private static View field(com.quarinex.decoration.editer.activity.DecorationEditActivity module, Class<?> kind) {
        // Walks the module editor's adapter models in order and lays out the row of the first
        // model of that kind; if no model matches, the test fails with the kind's simple name. The
        // parameter is the editer.activity editor, not the theme one.
        List<Object> rows = module.getAdapter().getDatas();
        for (int i = 0; i < rows.size(); i++) {
            if (kind.isInstance(rows.get(i))) {
                return row(module, R.id.recycler_view, i).itemView;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    @Test
    public void aModulesNumericHeightIsSavedAsANumber() {
        // Gives blankj utilcode's Utils the application before the module editor starts, so
        // utilcode helpers called during the test have a context.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // The module editor reads a page JSON from SpHelper under the key in extra "key" and edits
        // the module at extra "position"; here that is a single 31001 module whose container
        // height is the number 90.
        SpHelper.putString("page-height", "{\"content\":[{\"meta\":{\"code\":\"31001\"},\"data\":{\"data\":{\"title\":\"本店推荐\"},\"style\":{\"container\":{\"height\":90}}}}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.quarinex.decoration.editer.activity.DecorationEditActivity.class);
        open.putExtra("key", "page-height");
        open.putExtra("position", 0);
        com.quarinex.decoration.editer.activity.DecorationEditActivity module = start(com.quarinex.decoration.editer.activity.DecorationEditActivity.class, open);
        // Saving writes the page back under the same key, and the stored text must still hold the
        // height unquoted, since a quoted "90" would not contain the checked text.
        module.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SpHelper.getString("page-height").contains("\"height\":90"));
    }

    @Test
    public void aModulesTitleColourLinkAndPoolAreEditedSavedAndPublished() {
        DecorationEditActivity editor = openEditor(0);
        // Row 2 is content index 1, because row 0 is the background, and its edit button records
        // the module-editor intent for route decoration_edit.
        row(editor, R.id.rv_content, 2).itemView.findViewById(R.id.tv_module_edit).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(com.quarinex.decoration.editer.activity.DecorationEditActivity.class, Router.getInstance().findDestination("decoration_edit"));
        com.quarinex.decoration.editer.activity.DecorationEditActivity module = start(com.quarinex.decoration.editer.activity.DecorationEditActivity.class, next);

        // field finds each editable row by its model class, so the test does not depend on the
        // order of the rows.
        EditText title = field(module, EditTextSingleLineModel.class).findViewById(R.id.et_value);
        assertEquals("本店推荐", title.getText().toString());
        title.setText("本店新品");
        ((EditText) field(module, ChooseColorModel.class).findViewById(R.id.et_value)).setText("#FFF0F0");
        // the link: a page kind, then the item chosen there gets its link
        field(module, ChooseHrefModel.class).findViewById(R.id.tv_choose).performClick();
        ShadowLooper.idleMainLooper();
        // The chosen item arrives as a BitmapDecoder, wrapping an LSChooseMarketItemEvent, posted
        // on EventBusHelper; obj_type 1 with obj_id S100 becomes a goods-detail link whose sku id
        // is S100, as asserted after publishing.
        LSChooseMarketItemEvent item = new LSChooseMarketItemEvent();
        item.setObj_type(1);
        item.setObj_id("S100");
        EventBusHelper.post(new BitmapDecoder(item));
        ShadowLooper.idleMainLooper();
        // the product pool: picked in the pool search (route poolView)
        field(module, PoolItem31203Model.class).performClick();
        // Clicking the pool row records the pool-search intent, which is then started by hand.
        DecorationSearchProductPoolActivity pools = start(DecorationSearchProductPoolActivity.class, shadowOf(module).getNextStartedActivity());
        assertEquals(3, pools.getRecyclerAdapter().getItemCount());
        // The search lists three pools; row 1 is pool-new, and picking it finishes the search
        // screen and hands the pool back to the module editor.
        row(pools, R.id.rv_content, 1).itemView.performClick();
        assertTrue(pools.isFinishing());
        ShadowLooper.idleMainLooper();
        // Saving finishes the module editor; the page editor's commit then publishes the new
        // title, colour, link and pool into content index 1 of spring-mall.
        module.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(module.isFinishing());

        editor.findViewById(R.id.commit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject titleCard = savedModule("spring-mall", 1);
        JsonObject card = titleCard.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("本店新品", card.get("title").getAsString());
        assertEquals("https://app.example?cmd=goodsdetail&skuId=S100", card.get("link").getAsString());
        assertEquals("pool-new", card.get("poolId").getAsString());
        // The colour from ChooseColorModel is stored on the module's style as
        // container.backgroundColor, outside the card data.
        assertEquals("#FFF0F0", titleCard.getAsJsonObject("style").getAsJsonObject("container").get("backgroundColor").getAsString());
    }
}
