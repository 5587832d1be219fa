/*
 * Runs the module check against BackendStandIn and then asks a RequestInterceptor built by
 * KWHybrider.Builder for three URLs. It expects cached HTML and JavaScript for the shop module and
 * no answer for the report module. setUp must run first: it starts the backend and points
 * KWebConfig's static context and paths into the app's files directory, which both the check and
 * the interceptor read.
 */
package com.quarinex.hhc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebResourceResponse;

import com.blankj.utilcode.util.Utils;
import com.quarinex.hhc.kit.KWebConfig;
import com.quarinex.hhc.kit.KWebConfigCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Scanner;

import backend.BackendStandIn;
import hybrid.RequestInterceptor;

/**
 * The H5 module cache: the check asks the backend stand-in for the module list, downloads and
 * unpacks the modules it may (on a mobile network only the forced ones) and the WebView's requests
 * of their files are then answered from the cache.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ModuleCacheTest {

    private Application app;

    @Before
    public void setUp() {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        KWebConfig.mContext = app;
        // The settings path is built from CONFIG_ROOTPATH, so these two assignments must stay in
        // this order.
        KWebConfig.CONFIG_ROOTPATH = new File(app.getFilesDir(), "kwhybrid").getPath();
        KWebConfig.LOCAL_SETTING_PATH = KWebConfig.CONFIG_ROOTPATH + "/setting.json";
    }

    @Test
    public void onMobileTheForcedModuleIsDownloadedAndItsPagesServedFromTheCache() throws Exception {
        // The second argument is true for the mobile-network case, so only forced modules are
        // fetched. The cache is read right after this call, with no waiting.
        KWebConfigCheck.getInstance().startChecker(app, true);

        RequestInterceptor cache = new KWHybrider.Builder().build();
        // Requests use the backend's host and port under https rather than its http base URL.
        String host = BackendStandIn.baseUrl().replace("http://", "https://");
        // A query string is appended, and the page is still answered, so it does not prevent the
        // lookup.
        WebResourceResponse page = cache.shouldInterceptRequest(null, host + "h5/shop/index.html?from=app");
        assertEquals("text/html", page.getMimeType());
        assertTrue(new Scanner(page.getData(), "UTF-8").useDelimiter("\\A").next().contains("门店首页"));
        assertEquals("application/javascript", cache.shouldInterceptRequest(null, host + "h5/shop/app.js").getMimeType());
        // A null response leaves the request to the WebView, so it fetches the page itself.
        assertNull("not forced: left for Wi-Fi, the page comes from the network",
                cache.shouldInterceptRequest(null, host + "h5/report/index.html"));
    }
}
