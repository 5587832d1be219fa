/*
 * Sends paths and links through the router as the app sets it up at start, and checks which
 * activity is started, with which extras, or what happens instead. A signed-in user with a token
 * is set before each test, because screen routes depend on login. Navigating from the application
 * context only records intents in Robolectric, so each test reads them back from the application's
 * shadow. The LinkedMe tests enter through LinkedMeMiddleActivity, which must pass its view_url to
 * the router and finish.
 */
package com.quarinex.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.microquation.linkedme.android.util.LinkProperties;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.linkedme.LinkedMeMiddleActivity;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.shell.interceptor.activity.SimpleInterceptorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The router as the app builds it at start (AppContext's start-up tasks): a route path, a ?cmd=
 * link and an unknown path, through the route tables and the interceptors.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LSLoginInfoModel user = new LSLoginInfoModel();
        user.setUserId("10001");
        user.setToken("t-1");
        BSInternal.getInstance().setLsLoginInfoModel(user);
    }

    @Test
    public void pathOpensItsScreenWithTheLinkExtras() {
        // For a screen route, navigation returns TRUE once the activity is started.
        Object result = Router.getInstance().build("openworkweixin").withInt("n", 3).navigation(app);

        assertEquals(Boolean.TRUE, result);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleInterceptorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("n", 0));
        // Both extras hold the path exactly as it was given to build.
        assertEquals("openworkweixin", started.getStringExtra("key_refer_url"));
        assertEquals("openworkweixin", started.getStringExtra("UkFXX1BBVEg"));
    }

    @Test
    public void cmdLinkResolvesByCmdAndPassesItsQuery() {
        // The route is chosen by the cmd query value, and the other query parameters become string
        // extras.
        String link = "https://app.example/page?cmd=openworkweixin&corpId=c9&name=%E5%BA%97";

        Router.getInstance().build(link).navigation(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleInterceptorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c9", started.getStringExtra("corpId"));
        // The percent-encoded UTF-8 name arrives decoded, while UkFXX1BBVEg keeps the whole link
        // as it was given.
        assertEquals("店", started.getStringExtra("name"));
        assertEquals(link, started.getStringExtra("UkFXX1BBVEg"));
    }

    @Test
    public void unknownPathOpensNothingAndSaysSo() {
        Object result = Router.getInstance().build("no_such_screen").navigation(app);

        // An unknown path returns null, starts nothing and shows the start_route_not_found text as
        // a toast.
        assertNull(result);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(com.quarinex.shell.R.string.start_route_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLoginAScreenRouteOpensTheLoginScreenInstead() {
        BSInternal.getInstance().setLsLoginInfoModel(null);

        Object result = Router.getInstance().build("openworkweixin").navigation(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LSLoginActivity.class.getName(), started.getComponent().getClassName());
        // Only the login screen is started; the requested screen is not queued after it.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(result);
    }

    @Test
    public void linkedMeDeepLinkOpensItsViewUrlThroughTheRouter() {
        Intent intent = new Intent(app, LinkedMeMiddleActivity.class).putExtra("lmLinkProperties",
                new LinkProperties().addControlParameter("view_url", "https://app.example/page?cmd=openworkweixin&corpId=c9"));
        // Only create() is run; the middle activity must route the link and finish within it.
        ActivityController<LinkedMeMiddleActivity> controller = Robolectric.buildActivity(LinkedMeMiddleActivity.class, intent).create();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleInterceptorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c9", started.getStringExtra("corpId"));
        assertTrue(controller.get().isFinishing());
        // Releases the activity so it does not stay alive past the test.
        controller.destroy();
    }

    @Test
    public void linkedMeDeepLinkWhoseTrackerInfoHoldsAPercentSignStillOpensAndCloses() {
        // "10%" is a bare percent sign not followed by two hex digits, so it is not a valid
        // percent escape. The link must still open and the middle activity still finish.
        Intent intent = new Intent(app, LinkedMeMiddleActivity.class).putExtra("lmLinkProperties",
                new LinkProperties().addControlParameter("view_url", "https://app.example/page?cmd=openworkweixin&corpId=c9")
                        .addControlParameter("tracker_info", "eventId=e1&parameter=满100减10%"));
        ActivityController<LinkedMeMiddleActivity> controller = Robolectric.buildActivity(LinkedMeMiddleActivity.class, intent).create();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("c9", started.getStringExtra("corpId"));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
