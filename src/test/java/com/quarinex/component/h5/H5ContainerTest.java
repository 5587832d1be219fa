package com.quarinex.component.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quarinex.component.router.RouteBundleBuilder;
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

import java.time.Duration;

import backend.BackendStandIn;

/**
 * The H5 screen (route "kwh5") loads its page and serves the page's JS bridge (window.kidApp):
 * the page's native calls run in the container and their answers go back into the page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class H5ContainerTest {

    private ActivityController<KidH5ActivityV2> controller;
    private WebView page;
    private LocalJavaScriptInterface bridge;

    @Before
    public void setUp() {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://" + BackendStandIn.hostAndPort() + "/h5/store.html?hideTitle=0";
        Router.getInstance().build("kwh5").with(new RouteBundleBuilder().setUrl(url).toBundle()).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(KidH5ActivityV2.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(KidH5ActivityV2.class, intent).setup();
        page = controller.get().getWebView();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        bridge = (LocalJavaScriptInterface) shadowOf(page).getJavascriptInterface(KidH5Fragment.JS_BRIDGE);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static String call(String target, String method, String types, String... params) {
        StringBuilder parm = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            parm.append(i == 0 ? "" : ",").append("{\"parmClass\":\"s\",\"parmKey\":\"").append(params[i])
                    .append("\",\"parmValue\":").append(org.json.JSONObject.quote(params[i + 1])).append('}');
        }
        return "{\"targetClass\":\"" + target + "\",\"methodName\":\"" + method + "\",\"methodArgsTypes\":\""
                + types + "\",\"parm\":[" + parm + "]}";
    }

    @Test
    public void thePagesNativeCallsRunInTheContainer() {
        bridge.invokeNativeMethod(call(HZWJsHandler.class.getName(), "controlCopyText", "t,b", "content", "券码 A1B2"));
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("券码 A1B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String handler = HZWJsHandler.class.getName();
        bridge.invokeNativeSyncMethod(call(handler, "setItem", "t,b", "key", "cart", "value", "3"));
        assertEquals("3", bridge.invokeNativeSyncMethod(call(handler, "getItem", "t,b", "key", "cart")));
        // a class that is not a bridge class is refused
        assertEquals("", bridge.invokeNativeSyncMethod(call("java.lang.Runtime", "getRuntime", "")));
    }

    @Test
    public void aGlobalEventFromThePageComesBackIntoEveryOpenPage() {
        bridge.invokeNativeMethod(call(HZWJsHandler.class.getName(), "invokeNativeEvent", "c,b",
                "data", "{\"code\":\"storeChanged\",\"data\":{\"storeCode\":\"S002\"},\"global\":true}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("invokeJsEvent(") && js.contains("\"storeCode\":\"S002\"") && js.contains("\"code\":\"storeChanged\""));
    }

    @Test
    public void thePageGoesBackInItsHistoryThenCloses() {
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("http://" + BackendStandIn.hostAndPort() + "/h5/detail.html");
        bridge.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        bridge.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
