/*
 * Opens a CMS v3 page as its route does and checks what the page renders. The test asserts that
 * the router maps "cms_page_container_v3" to AppCmsActivity, then starts that activity with a
 * request URL on BackendStandIn. It waits for the list's adapter to fill, lays the list out at a
 * fixed size, and checks the component views, the float button and the title. findList and find
 * are depth-first searches over the view tree, used because the list and the float button are
 * located without ids.
 */
package com.quarinex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.router.Router;
import com.quarinex.template.module.Cms4FloatButtonView;
import com.quarinex.template.module.Cms4MenuGridView;
import com.quarinex.template.module.Cms4TitleCardView;
import com.quarinex.template.v3.common.AppCmsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

/** CMS v3: the route opens the page container, the page shows its registered components. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CmsV3PageTest {

    /**
     * Base URL returned by BackendStandIn.start(). Request URLs are made by appending a path with
     * no leading slash to it.
     */
    private String base;

    @Before
    public void setUp() {
        base = BackendStandIn.start();
        // Touching the application creates the lazily loaded application before the activity is
        // built.
        RuntimeEnvironment.getApplication();
    }

    @Test
    public void v3PageShowsRegisteredComponentsAndFloatButton() {
        assertEquals(AppCmsActivity.class, Router.getInstance().findDestination("cms_page_container_v3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCmsActivity.class);
        intent.putExtra("requestUrl", base + "cms/v3/page/store-home");
        AppCmsActivity activity = Robolectric.buildActivity(AppCmsActivity.class, intent).setup().get();

        RecyclerView list = findList(activity.getWindow().getDecorView());
        assertNotNull(list);
        // The page content arrives asynchronously. The loop therefore alternates draining the main
        // looper with 50 ms sleeps, up to 100 rounds (about 5 s), until the adapter has items; an
        // interrupt just ends the wait.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // One more drain lets updates posted after the first items run before the count is taken.
        ShadowLooper.idleMainLooper();
        // A RecyclerView creates child views only when laid out, so measuring and laying it out at
        // 1080x1920 is what makes getChildAt return the component views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // the unknown component is dropped; menu and title list are shown by their views
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0) instanceof Cms4MenuGridView);
        assertTrue(list.getChildAt(1) instanceof Cms4TitleCardView);
        // The float button is searched for in the whole decor view because it is not a list item.
        assertTrue(find(activity.getWindow().getDecorView(), Cms4FloatButtonView.class));
        TextView title = activity.findViewById(com.quarinex.template.R.id.tv_cms_title);
        assertEquals("门店首页", title.getText().toString());
    }

    /**
     * Depth-first in child order; returns the first RecyclerView met, or null when the tree has
     * none. The first one found is taken as the page's list.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first; true as soon as v or any descendant is an instance of cls.
     */
    private static boolean find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), cls)) {
                    return true;
                }
            }
        }
        return false;
    }
}
