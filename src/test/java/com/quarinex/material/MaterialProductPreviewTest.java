/*
 * Checks the material preview screen against BackendStandIn's data: a known material id shows one
 * MaterialProductView and records a view, and an unknown id leaves the container empty while the
 * state layout shows its extra child. setUp installs a login with a user and platform number on
 * the shared BSInternal before any screen opens. open builds the route intent, starts the activity
 * from it and waits for either outcome. tearDown winds the activity down and resets BackendData,
 * so views recorded by one test are not seen by the next.
 */
package com.quarinex.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.activity.MaterialProductPreviewActivity;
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

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.MaterialProductEndpoints;

/** The material preview (route "product_material_preview"): a material fetched by its id, its view counted. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MaterialProductPreviewTest {

    /**
     * Set only by open; tearDown checks for null because a failing test may never have opened a
     * screen.
     */
    private ActivityController<MaterialProductPreviewActivity> controller;

    @Before
    public void setUp() {
        BackendStandIn.start();
        // BSInternal is a process-wide singleton, so this login stays in place for every screen
        // the test opens afterwards.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setPlatformNum("100100");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Steps back through the lifecycle in order from the resumed state that setup() leaves
            // the activity in.
            controller.pause().stop().destroy();
        }
        BackendData.reset();
    }

    private ViewGroup open(String materialId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("key_material_id", materialId);
        // Navigating from the application only records the started intent on its shadow; the next
        // line reads it back so the activity is built with the route's own extras.
        Router.getInstance().build("product_material_preview").with(extras).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MaterialProductPreviewActivity.class, intent).setup();
        ViewGroup container = controller.get().findViewById(R.id.fl_container);
        // Waits for whichever end the load reaches: a child in fl_container for a found material,
        // or the state layout holding more than one child for the empty state. Both tests can then
        // assert straight away.
        MaterialProductListTest.waitFor(() -> container.getChildCount() > 0 || controller.get().stateLayout.getChildCount() > 1);
        return container;
    }

    @Test
    public void productMaterialShownByItsIdAndItsViewCounted() throws Exception {
        ViewGroup container = open("m-prod-2");

        MaterialProductView card = (MaterialProductView) container.getChildAt(0);
        assertEquals("店长推荐", ((TextView) card.findViewById(R.id.tv_material_title)).getText().toString());
        // The view is recorded separately from showing the card, so the test waits for the VIEWS
        // collection rather than asserting as soon as the title is there.
        MaterialProductListTest.waitFor(() -> BackendData.collection(MaterialProductEndpoints.VIEWS).size() > 0);
        // The first recorded view carries the id that was routed, "m-prod-2".
        assertEquals("m-prod-2", BackendData.collection(MaterialProductEndpoints.VIEWS).get(0).getAsString());
    }

    @Test
    public void unknownMaterialShowsTheEmptyState() throws Exception {
        ViewGroup container = open("m-none");

        // Nothing was added to the container, so the only visible outcome is the state layout's
        // extra child, checked next.
        assertEquals(0, container.getChildCount());
        assertTrue(controller.get().stateLayout.getChildCount() > 1);
    }
}
