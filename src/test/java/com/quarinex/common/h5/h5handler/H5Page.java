/*
 * A Robolectric helper that drives one signed-in H5 screen: open() routes to it and builds the
 * started activity, then send() and call() push JSON through its JavaScript bridge and answer()
 * reads back the last script the WebView evaluated. Each step that posts work ends by idling the
 * main looper, so answers are in place when read. open() sets a login model that close() clears
 * again, so every open() needs a matching close().
 */
package com.quarinex.common.h5.h5handler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quarinex.album.TestMediaStore;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.h5.HZWJsHandler;
import com.quarinex.component.h5.KidH5ActivityV2;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.h5.LocalJavaScriptInterface;
import com.quarinex.component.router.RouteBundleBuilder;
import com.quarinex.router.Router;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendStandIn;

/** An H5 page open in the app's container (route "kwh5"): it sends events through its bridge and reads the answers. */
public final class H5Page {

    public final ActivityController<KidH5ActivityV2> controller;
    private final WebView web;
    private final LocalJavaScriptInterface bridge;

    /**
     * Meant to run on an activity that has been set up: the WebView and the bridge object it
     * registered under KidH5Fragment.JS_BRIDGE are read once and kept.
     */
    private H5Page(ActivityController<KidH5ActivityV2> controller) {
        this.controller = controller;
        web = controller.get().getWebView();
        bridge = (LocalJavaScriptInterface) shadowOf(web).getJavascriptInterface(KidH5Fragment.JS_BRIDGE);
    }

    /** Signed in, the page opened through the router (backend stand-in started first). */
    public static H5Page open() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        Application app = RuntimeEnvironment.getApplication();
        TestMediaStore.forgetFileProviderRoots();
        String url = "http://" + BackendStandIn.hostAndPort() + "/h5/store.html";
        Router.getInstance().build("kwh5").with(new RouteBundleBuilder().setUrl(url).toBundle()).navigation(app);
        // Navigating with the application context only records the start intent in the shadow
        // application, so Robolectric builds and sets up the activity from that intent itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        H5Page page = new H5Page(Robolectric.buildActivity(KidH5ActivityV2.class, intent).setup());
        // Later getNextStartedActivity calls then see only activities started by the page, not
        // this one.
        shadowOf(app).clearNextStartedActivities();
        return page;
    }

    /** The page's event (window.kidApp.invokeNativeEvent) with its data. */
    public void send(String code, String data) {
        // The data is spliced in raw, so it must already be JSON text; send("copyText",
        // "{\"text\":\"S002\"}") gives {"code":"copyText","data":{"text":"S002"}}, and the code is
        // not escaped either.
        String event = "{\"code\":\"" + code + "\",\"data\":" + data + "}";
        // The whole event travels as one quoted string parameter under the key "data".
        bridge.invokeNativeMethod("{\"targetClass\":\"" + HZWJsHandler.class.getName() + "\",\"methodName\":\"invokeNativeEvent\","
                + "\"methodArgsTypes\":\"c,b\",\"parm\":[{\"parmClass\":\"s\",\"parmKey\":\"data\",\"parmValue\":" + JSONObject.quote(event) + "}]}");
        idle();
    }

    /** The page's call of a container method (window.kidApp.invokeNativeMethod) with one string parameter. */
    public void call(String method, String key, String value) {
        // Only the value is quoted; the method name and the key are inserted as they are.
        bridge.invokeNativeMethod("{\"targetClass\":\"" + HZWJsHandler.class.getName() + "\",\"methodName\":\"" + method + "\","
                + "\"methodArgsTypes\":\"t,b\",\"parm\":[{\"parmClass\":\"s\",\"parmKey\":\"" + key + "\",\"parmValue\":" + JSONObject.quote(value) + "}]}");
        idle();
    }

    /** The last answer the page got (its invokeJsEvent call), or null. */
    public String answer() {
        // Idling first runs any posted work that evaluates the reply, so the last evaluated script
        // is current.
        idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The screen the event's handler started for a result; its answer is given with {@link #result}. */
    public ShadowActivity.IntentForResult started() {
        return shadowOf(controller.get()).getNextStartedActivityForResult();
    }

    /**
     * Delivers the result through receiveResult, which matches it to the given started intent,
     * then idles so the handler's reply reaches the page.
     */
    public void result(ShadowActivity.IntentForResult started, int resultCode, Intent data) {
        shadowOf(controller.get()).receiveResult(started.intent, resultCode, data);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Undoes the login set by open(), so a later test does not start signed in.
     */
    public void close() {
        controller.destroy();
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }
}
