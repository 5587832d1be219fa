/*
 * Exercises the H5 container through the object its WebView exposes as the JS bridge: setUp signs
 * in, routes to the page and keeps the WebView and bridge, and each test feeds bridge JSON built
 * by call() and checks the clipboard, the started screens or the last script evaluated in the
 * page. Some tests swap in process-wide state (a KWInternal delegate, an Rx IO scheduler) and
 * restore it before they finish, so other tests do not see it.
 */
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

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.scan.camera.CameraStandIn;
import com.quarinex.setstore.activity.ChoseStoreActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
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
        // The page URL depends on BackendStandIn.hostAndPort(), so start() has to come first.
        BackendStandIn.start();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://" + BackendStandIn.hostAndPort() + "/h5/store.html?hideTitle=0";
        Router.getInstance().build("kwh5").with(new RouteBundleBuilder().setUrl(url).toBundle()).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(KidH5ActivityV2.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(KidH5ActivityV2.class, intent).setup();
        page = controller.get().getWebView();
        // The page loads the routed URL unchanged, query string included.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        bridge = (LocalJavaScriptInterface) shadowOf(page).getJavascriptInterface(KidH5Fragment.JS_BRIDGE);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Params come in key/value pairs; ("key", "cart", "value", "3") gives two parm entries, a
     * trailing odd param is ignored, and no params gives an empty array.
     */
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
        // invokeNativeMethod posts its work, so the clipboard is only set after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("券码 A1B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String handler = HZWJsHandler.class.getName();
        // The sync variant returns its result straight away, so getItem reads back what setItem
        // stored with no idling in between.
        bridge.invokeNativeSyncMethod(call(handler, "setItem", "t,b", "key", "cart", "value", "3"));
        assertEquals("3", bridge.invokeNativeSyncMethod(call(handler, "getItem", "t,b", "key", "cart")));
        // a class that is not a bridge class is refused
        assertEquals("", bridge.invokeNativeSyncMethod(call("java.lang.Runtime", "getRuntime", "")));
    }

    @Test
    public void aGlobalEventFromThePageComesBackIntoEveryOpenPage() {
        bridge.invokeNativeMethod(call(HZWJsHandler.class.getName(), "invokeNativeEvent", "c,b",
                "data", "{\"code\":\"storeChanged\",\"data\":{\"storeCode\":\"S002\"},\"global\":true}"));
        // Advancing the clock by 600 ms also runs work posted with a delay inside that window; a
        // plain idle() runs only work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("invokeJsEvent(") && js.contains("\"storeCode\":\"S002\"") && js.contains("\"code\":\"storeChanged\""));
    }

    /** The app's H5 config (ShellSdkInitializer's, when the build has it; else one with the copy/refresh/back/close events). */
    private static void withEventHandlers(Runnable test) throws Exception {
        KWInternal internal = KWInternal.getInstance();
        // Only when the build supplies no provider does the test install its own; an existing one
        // is used unchanged and nothing is restored afterwards.
        boolean own = internal.getWebViewProvider() == null;
        if (own) {
            // The proxy answers getWebViewProvider with a second proxy whose
            // getH52NativeEventHandlers returns one H5EventRouter; every other method on either
            // proxy returns null.
            internal.setDelegate((kwinternal.IKWInternal) java.lang.reflect.Proxy.newProxyInstance(
                    H5ContainerTest.class.getClassLoader(), new Class<?>[]{kwinternal.IKWInternal.class},
                    (proxy, method, args) -> method.getName().equals("getWebViewProvider")
                            ? java.lang.reflect.Proxy.newProxyInstance(H5ContainerTest.class.getClassLoader(),
                            new Class<?>[]{H5ConfigProvider.class}, (p, m, a) -> m.getName().equals("getH52NativeEventHandlers")
                                    ? java.util.Collections.singletonList(new dravirel.H5EventRouter()) : null)
                            : null));
        }
        try {
            test.run();
        } finally {
            // The restore sits in finally, so a failing test body still leaves KWInternal as it
            // was found.
            if (own) {
                internal.setDelegate(null);
                // The delegate is cleared and the webViewProvider field is reset as well, so the
                // next getWebViewProvider() does not keep returning the provider built from the
                // proxy.
                java.lang.reflect.Field cached = KWInternal.class.getDeclaredField("webViewProvider");
                cached.setAccessible(true);
                cached.set(internal, null);
            }
        }
    }

    @Test
    public void anEventReachesItsHandlerWhoseAnswerGoesIntoThePage() throws Exception {
        withEventHandlers(() -> {
            bridge.invokeNativeMethod(call(HZWJsHandler.class.getName(), "invokeNativeEvent", "c,b",
                    "data", "{\"code\":\"copyText\",\"data\":{\"text\":\"S002\"}}"));
            shadowOf(Looper.getMainLooper()).idle();
        });
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard and page checks run after the handlers are removed again; the effects were
        // already produced inside the block.
        assertEquals("S002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("invokeJsEvent(") && js.contains("\"isSuccess\":\"1\""));
    }

    @Test
    public void thePageAsksForAStoreAndGetsTheChosenOneInItsCallback() {
        // A trampoline IO scheduler runs the picker's IO work inline on the test thread; it is
        // reset before the assertion.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        bridge.invokeNativeMethod(call(HZWJsHandler.class.getName(), "selectStore", "t,b", "callback", "onStore", "data", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChoseStoreActivity> picker = Robolectric.buildActivity(ChoseStoreActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's next button returns the chosen store, and the container answers through the
        // callback name given in the call, onStore.
        picker.get().findViewById(com.quarinex.setstore.R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.destroy();
        RxJavaPlugins.reset();
        assertEquals("javascript:onStore('S001')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void thePageOpensTheScannerAndGetsTheCodeInItsCallback() throws Exception {
        bridge.invokeNativeMethod(call(HZWJsHandler.class.getName(), "openRouter", "c,b",
                "key_router_cmd", "simplescan", "callbackName", "onScan"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonCaptureActivity.class.getName(), intent.getComponent().getClassName());
        // The camera permission is granted before the scanner is set up, so it can open the camera
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityController<CommonCaptureActivity> scanner = Robolectric.buildActivity(CommonCaptureActivity.class, intent).setup();
        CameraStandIn.present("6901234567890");
        // Polls until the scanner finishes, for at most 200 rounds (10 s of looper time); the real
        // 20 ms sleep gives work running off the main looper time to move on.
        for (int i = 0; i < 200 && !scanner.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        scanner.destroy();
        assertEquals("javascript:onScan('6901234567890')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void thePageGoesBackInItsHistoryThenCloses() {
        // Two history entries mean the first goBack finds an earlier page and the WebView goes
        // back once.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("http://" + BackendStandIn.hostAndPort() + "/h5/detail.html");
        bridge.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // With no earlier entry left, the second goBack closes the screen instead.
        bridge.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
