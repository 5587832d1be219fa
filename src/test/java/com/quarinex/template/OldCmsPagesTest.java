/*
 * Covers the old CMS library from two sides. One is a page opened through BaseCmsActivity with a
 * URL on BackendStandIn; the other is direct calls to CmsDataParser2, Cms4Adapter and CmsUtil. By
 * default the parser drops unknown or empty modules and sends float buttons to a separate list
 * from the page modules. The adapter adds float button views to a root it is given, and rebuilds
 * them only when its refresh flag is set. setUp makes RxJava's io and main schedulers run inline
 * on the calling thread, and tearDown resets both plugins.
 */
package com.quarinex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.cms.activity.BaseCmsActivity;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.Cms4ModelRaw;
import com.quarinex.template.module.Cms4FloatButtonView;
import com.quarinex.template.module.Cms4MenuGridView;
import com.quarinex.template.module.Cms4TitleCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The old CMS library: a page opened by route "sqmodule", and the parser's rules. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OldCmsPagesTest {

    /**
     * Base URL returned by BackendStandIn.start(); page paths are appended to it.
     */
    private String base;

    @Before
    public void setUp() {
        base = BackendStandIn.start();
        RuntimeEnvironment.getApplication();
        // Trampoline schedulers make io and main work run synchronously for the direct-call tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void sqmodulePageShowsItsModulesAndFloatButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseCmsActivity.class);
        // The title query parameter is percent-encoded; the extra key is used as given.
        intent.putExtra("UkFXX1BBVEg", base + "cms/page/store-tools.html?title=%E5%B7%A5%E5%85%B7");
        // The page test undoes the inline schedulers before building the activity. Its load
        // therefore runs on the default schedulers and must be waited for below.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BaseCmsActivity activity = Robolectric.buildActivity(BaseCmsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.daldenia.component.R.id.rv_content);
        // the page loads on the io thread and is shown on the main looper
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        // Laying the list out is what creates its rows as child views for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0) instanceof Cms4MenuGridView);
        assertTrue(list.getChildAt(1) instanceof Cms4TitleCardView);
        // collectTexts gathers every TextView text under the first row in depth-first order, so
        // the expected string also fixes the order of the menu entries.
        List<String> texts = new ArrayList<>();
        collectTexts(list.getChildAt(0), texts);
        assertEquals("[常用工具, 海报, 店铺装修, 直播间]", texts.toString());

        // rl_root holds both the float button and the background colour taken from the page info.
        ViewGroup root = activity.findViewById(com.daldenia.component.R.id.rl_root);
        assertTrue(findFloat(root));
        // page background from pageInfo
        assertEquals(Color.parseColor("#f4f4f4"), ((android.graphics.drawable.ColorDrawable) root.getBackground()).getColor());
    }

    @Test
    public void parserKeepsKnownValidModulesAndSplitsFloats() {
        // Four modules: 20013 with one list entry, 20013 with an empty list, the unknown code
        // 77777, and 20004. siteId sits beside content.
        String page = "{\"code\":0,\"data\":{\"siteId\":\"9\",\"content\":["
                + "{\"meta\":{\"code\":\"20013\"},\"data\":{\"data\":{\"list\":[{\"title\":\"a\",\"link\":\"x\"}]}}},"
                + "{\"meta\":{\"code\":\"20013\"},\"data\":{\"data\":{\"list\":[]}}},"
                + "{\"meta\":{\"code\":\"77777\"},\"data\":{\"data\":{}}},"
                + "{\"meta\":{\"code\":\"20004\"},\"data\":{\"data\":{\"element\":{\"link\":\"y\"}}}}]}}";
        // With the default call only the non-empty 20013 stays in the list. The empty one and
        // 77777 are dropped, and 20004 goes to the float buttons instead of the list. getViewType
        // is the module code as an int.
        CmsData data = CmsDataParser2.parse(page);
        assertEquals(1, data.getList().size());
        assertEquals("20013", data.getList().get(0).getModuleId());
        assertEquals(20013, data.getList().get(0).getViewType());
        assertEquals("a", ((Cms4Model20013) data.getList().get(0)).getData().getList().get(0).getTitle());
        assertEquals(1, data.getFloatButton().size());
        assertTrue(data.getFloatButton().get(0) instanceof Cms4Model20004);
        assertEquals("9", data.getPageInfoEntity().getSiteId());

        // the editor's form keeps the empty grid and the unknown module
        CmsData all = CmsDataParser2.parse(page, false, true);
        // This call keeps three list items: both 20013 modules, plus 77777 wrapped as Cms4ModelRaw
        // at index 2. The 20004 module is still not among them.
        assertEquals(3, all.getList().size());
        assertTrue(all.getList().get(2) instanceof Cms4ModelRaw);

        // a response envelope around the page, and text that is no page
        CmsData enveloped = CmsDataParser2.parse("{\"code\":\"0\",\"content\":{\"result\":{\"content\":["
                + "{\"meta\":{\"code\":\"36013\"},\"data\":{\"data\":{\"list\":[{\"title\":\"t\"}]}}}]}}}");
        // Here the content array sits under content.result rather than data, and code is a string;
        // the 36013 module with one entry is kept.
        assertEquals(1, enveloped.getList().size());
        // Text that is not JSON yields an empty CmsData rather than null or an exception.
        assertNotNull(CmsDataParser2.parse("not json"));
        assertEquals(0, CmsDataParser2.parse("not json").getList().size());
    }

    @Test
    public void floatButtonsRebuildOnlyWhenAsked() {
        // A bare FrameLayout serves as the page root. The adapter adds its float button container
        // to it, so child 0 is that container.
        android.widget.FrameLayout root = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        com.quarinex.template.adapter.Cms4Adapter adapter = new com.quarinex.template.adapter.Cms4Adapter(
                RuntimeEnvironment.getApplication(), null, root);
        // One 20004 float button with visiblePoint false, so the first button built lacks what the
        // later change adds.
        CmsData data = CmsDataParser2.parse("{\"data\":{\"content\":[{\"meta\":{\"code\":\"20004\"},"
                + "\"data\":{\"data\":{\"element\":{\"link\":\"y\",\"visiblePoint\":false}}}}]}}");
        adapter.setCmsData(data);
        // The flag is cleared after setCmsData has built the button, so the next refresh call must
        // leave the shown view alone.
        adapter.setRefreshFloatButton(false);
        Cms4Model20004 model = (Cms4Model20004) data.getFloatButton().get(0);
        ViewGroup floats = (ViewGroup) root.getChildAt(0);
        // This reference is compared by identity to tell a kept view from a rebuilt one.
        View shown = floats.getChildAt(0);

        // a refresh that is not asked for keeps the view shown
        model.getData().getElement().setVisiblePoint(true);
        adapter.refreshFloatButton(data);
        assertTrue(floats.getChildAt(0) == shown);

        // asked for: the button is made again from the changed model (now with its dot)
        adapter.setRefreshFloatButton(true);
        adapter.refreshFloatButton(data);
        // With the flag set, the container still holds exactly one child, but a new one. The inner
        // button now has two children, showing the visiblePoint change was read from the model.
        assertEquals(1, floats.getChildCount());
        assertTrue(floats.getChildAt(0) != shown);
        ViewGroup button = (ViewGroup) ((ViewGroup) floats.getChildAt(0)).getChildAt(0);
        assertEquals(2, button.getChildCount());
    }

    @Test
    public void coloursAsPagesWriteThem() {
        // convertColor accepts hex with or without '#' and expands the three-digit form, so "#fff"
        // equals #ffffff. Text that is not a colour, and null, both give the second argument.
        assertEquals(Color.parseColor("#333333"), CmsUtil.convertColor("333333", "#ffffff"));
        assertEquals(Color.parseColor("#ffffff"), CmsUtil.convertColor("#fff", "#000000"));
        assertEquals(Color.parseColor("#dbdbdb"), CmsUtil.convertColor("nope", "#dbdbdb"));
        assertEquals(Color.parseColor("#dbdbdb"), CmsUtil.convertColor(null, "#dbdbdb"));
    }

    /**
     * Depth-first in child order; only TextView texts are kept, and other leaves are skipped.
     */
    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The same depth-first search as above, fixed to Cms4FloatButtonView.
     */
    private static boolean findFloat(View v) {
        if (v instanceof Cms4FloatButtonView) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (findFloat(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
