/*
 * Opens the single-page template preview straight from an intent carrying a TemplatePageInfo whose
 * URL points at BackendStandIn. It then waits for the module list to fill and lays it out, so it
 * can check that the page's two modules are shown and that the first one is a Cms4MenuGridView.
 */
package com.quarinex.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.theme.activity.DecorationSinglePerviewActivity;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.router.Router;
import com.quarinex.template.module.Cms4MenuGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/** Preview one template page (route decoration_cms_single_preview). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DecorationPreviewTest {

    private String base;

    @Before
    public void setUp() {
        // start() returns the base address, which is used below as a prefix to
        // "cms/page/store-tools.json".
        base = BackendStandIn.start();
        // With lazy application loading on, this call makes sure the application exists before the
        // router and activities are used.
        RuntimeEnvironment.getApplication();
    }

    @Test
    public void previewShowsThePageModules() {
        // Checks that the route name resolves to this activity; the activity itself is then built
        // from an explicit intent.
        assertEquals(DecorationSinglePerviewActivity.class, Router.getInstance().findDestination("decoration_cms_single_preview"));
        DecorationTemplatesInfo.TemplatePageInfo page = new DecorationTemplatesInfo.TemplatePageInfo();
        page.setName("门店工具");
        page.setUrl(base + "cms/page/store-tools.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationSinglePerviewActivity.class);
        intent.putExtra("info", page);
        DecorationSinglePerviewActivity activity = Robolectric.buildActivity(DecorationSinglePerviewActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The page is fetched off the main looper, so the adapter stays empty until its result is
        // posted; this polls for up to 100 rounds with 50 ms real sleeps.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        // A RecyclerView only creates child views after measure and layout; without them
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0) instanceof Cms4MenuGridView);
    }
}
