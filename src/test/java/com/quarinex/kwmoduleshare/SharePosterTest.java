/*
 * Starts the signed-in program, opens an H5 page served by BackendStandIn, and fires a share event
 * through the page's JavaScript bridge the way a web page would. After letting the program run, it
 * expects the share panel's child under the extra tag to be a visible poster page whose title
 * matches the shared title.
 */
package com.quarinex.kwmoduleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.common.share.LSFragmentPoster;
import com.quarinex.component.h5.HZWJsHandler;
import com.quarinex.component.h5.KidH5ActivityV2;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.h5.LocalJavaScriptInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendStandIn;
import startprogram.ProgramDriver;
import startprogram.SignedInProgram;

/** An H5 page's link share on no particular channel asks for the poster: the share panel shows the poster page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SharePosterTest {

    /**
     * Set by the test and handed to SignedInProgram.stop in tearDown, even if start failed and
     * left it null.
     */
    private ProgramDriver program;

    @After
    public void tearDown() {
        SignedInProgram.stop(program);
    }

    @Test
    public void anH5ShareAskingForThePosterShowsThePosterPage() {
        program = SignedInProgram.start();
        KidH5ActivityV2 page = SignedInProgram.open(program, "http://" + BackendStandIn.hostAndPort() + "/h5/store.html", KidH5ActivityV2.class);
        // The event has shareType "1", a link and a title but no channel. It is quoted into the
        // bridge call's single string parameter aimed at HZWJsHandler's invokeNativeEvent.
        String event = "{\"code\":\"share\",\"data\":{\"shareType\":\"1\",\"link\":\"https://h5.example/p\",\"title\":\"夏季新品\"}}";
        ((LocalJavaScriptInterface) shadowOf(page.getWebView()).getJavascriptInterface(KidH5Fragment.JS_BRIDGE)).invokeNativeMethod(
                "{\"targetClass\":\"" + HZWJsHandler.class.getName() + "\",\"methodName\":\"invokeNativeEvent\",\"methodArgsTypes\":\"c,b\","
                        + "\"parm\":[{\"parmClass\":\"s\",\"parmKey\":\"data\",\"parmValue\":" + JSONObject.quote(event) + "}]}");
        // Lets the program run, bounded by 1000, so the bridge call's work and the panel's
        // fragment transactions complete before the lookups.
        program.run(1000);

        Fragment panel = page.getSupportFragmentManager().findFragmentByTag("tag_fragment_share");
        Fragment poster = panel.getChildFragmentManager().findFragmentByTag("tag_fragment_share_extra");
        // The message prints the found fragment, so a failure shows what stood under the tag
        // instead.
        assertTrue(String.valueOf(poster), poster instanceof LSFragmentPoster && poster.isVisible());
        assertEquals("夏季新品", ((TextView) poster.getView().findViewById(com.daldenia.component.R.id.share_tv_title)).getText().toString());
    }
}
