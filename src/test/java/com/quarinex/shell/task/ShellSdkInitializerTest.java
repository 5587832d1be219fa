/*
 * Checks that the start-up's SDK wiring puts AppH5EventRouter first among the web view provider's
 * H5-to-native handlers. It also checks that an event sent from an open H5Page comes back
 * answered. BackendStandIn is started before each page opens, and the page is closed after each
 * test.
 */
package com.quarinex.shell.task;

import static org.junit.Assert.assertTrue;

import com.quarinex.common.h5.h5handler.H5Page;
import com.quarinex.component.internal.KWInternal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.h5.AppH5EventRouter;
import backend.BackendStandIn;

/** The start-up's SDK wiring (ShellSdkInitializer) registers the app's H5 event handlers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShellSdkInitializerTest {

    private H5Page page;

    @Before
    public void setUp() {
        BackendStandIn.start();
        page = H5Page.open();
    }

    @After
    public void tearDown() {
        page.close();
    }

    @Test
    public void anH5PageEventReachesTheHandlerTheStartUpRegistered() {
        // Only index 0 is checked, so the router must be registered first; any handler added ahead
        // of it fails this assertion.
        assertTrue(KWInternal.getInstance().getWebViewProvider().getH52NativeEventHandlers().get(0) instanceof AppH5EventRouter);
        page.send("getNetType", "{}");
        String answer = page.answer();
        // The whole answer is the assertion message, so a failure shows the full reply. The reply
        // must be an invokeJsEvent call carrying code "0" and a text field.
        assertTrue(answer, answer.contains("invokeJsEvent(") && answer.contains("\"code\":\"0\"") && answer.contains("\"text\":"));
    }
}
