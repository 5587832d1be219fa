/*
 * Opens the board link through the router, which returns an LSScreenFragment instead of starting
 * an activity. It adds that fragment to a plain AppCompatActivity, then checks the child H5 page's
 * loaded URL and whether the tab's title bar is shown. The host controller is kept in a field so
 * tearDown can destroy it after each test.
 */
package com.quarinex.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.h5.BaseH5Fragment;
import com.quarinex.router.Router;
import com.quarinex.screen.fragment.LSScreenFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendStandIn;

/** The board tab (link with cmd "board") shows its H5 page under the tab's title bar, which the link may hide. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BoardTabTest {

    private ActivityController<AppCompatActivity> host;

    @After
    public void tearDown() {
        // host stays null when showTab fails before building it.
        if (host != null) {
            host.destroy();
        }
    }

    private LSScreenFragment showTab(String link) {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        // For cmd=board, navigation returns the tab fragment. The assertion message shows whatever
        // came back instead.
        Object tab = Router.getInstance().build(link).navigation(RuntimeEnvironment.getApplication());
        assertTrue(String.valueOf(tab), tab instanceof LSScreenFragment);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment synchronously, and the idle then runs posted work such
        // as the child page set-up.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, (LSScreenFragment) tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return (LSScreenFragment) tab;
    }

    @Test
    public void theBoardShowsItsPageUnderTheTabsTitle() {
        BackendStandIn.start();
        // The link points at BackendStandIn's host and port, so the page can be fetched there.
        String link = "http://" + BackendStandIn.hostAndPort() + "/h5/board.html?cmd=board";
        LSScreenFragment tab = showTab(link);
        BaseH5Fragment page = (BaseH5Fragment) tab.getChildFragmentManager().findFragmentById(R.id.fragment);
        // The WebView loaded the link unchanged, cmd query included.
        assertEquals(link, shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.title_bar).getVisibility());
    }

    @Test
    public void theLinkMayHideTheTitle() {
        // Only the title bar's visibility is checked here, so no backend is started.
        LSScreenFragment tab = showTab("http://board.example/h5/board.html?cmd=board&hideTitle=1");
        assertEquals(View.GONE, tab.getView().findViewById(R.id.title_bar).getVisibility());
    }
}
