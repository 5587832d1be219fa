/*
 * Checks two facilities. The first is EventBusHelper's register, unregister and post, using one
 * subscriber with an @Subscribe method and one with none. The second is the Monitor entry points
 * reaching the IAopMonitor set through KWMonitorConfig.Builder. The test relies on build() putting
 * the config into the static KWMonitorClient.monitorConfig. tearDown clears that field so the
 * recording monitor cannot reach other tests.
 */
package com.quarinex.fwbase;

import static org.junit.Assert.assertEquals;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.QRCodeEvent;
import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.Monitor;
import com.quarinex.monitor.statistics.IAopMonitor;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Event bus registration rules and the tracking calls reaching the configured monitor. */
@RunWith(RobolectricTestRunner.class)
public class EventsAndMonitorTest {

    public static class Screen {
        final List<String> codes = new ArrayList<>();

        /**
         * EventBus delivers on the posting thread by default, so codes can be read right after
         * post returns.
         */
        @Subscribe
        public void onEvent(QRCodeEvent event) {
            codes.add(event.getEventid() + ":" + event.getCode());
        }
    }

    /** A screen that registers but listens to nothing. */
    public static class QuietScreen {
    }

    @After
    public void tearDown() {
        KWMonitorClient.monitorConfig = null;
    }

    @Test
    public void postedEventsReachRegisteredScreensOnly() {
        Screen screen = new Screen();
        // The second register and the class with no @Subscribe method would both throw with plain
        // EventBus.register. The single entry in the result shows the helper lets them pass and
        // delivers once per post.
        EventBusHelper.register(screen);
        EventBusHelper.register(screen);
        EventBusHelper.register(new QuietScreen());
        EventBusHelper.post(new QRCodeEvent(7, "6901234"));
        EventBusHelper.unregister(screen);
        // After unregister, this post no longer reaches the screen.
        EventBusHelper.post(new QRCodeEvent(7, "after"));
        assertEquals("[7:6901234]", screen.codes.toString());
    }

    @Test
    public void monitorCallsGoToTheConfiguredAopMonitor() {
        final List<String> events = new ArrayList<>();
        new KWMonitorConfig.Builder().setAopMonitor(new IAopMonitor() {
            @Override
            public void onClickEvent(String pageparam, String bussinessType, String curpageurl, String clickId,
                                     String positionid, String positionparam, String hserecomKey, String referurl) {
                events.add("click " + clickId + " " + bussinessType + " " + curpageurl + " " + positionparam);
            }

            @Override
            public void onPageEnterEvent(String pageparam, String bussinessType, String curpageurl, String viewId,
                                         String hserecomKey, String referurl) {
                events.add("enter " + curpageurl + " " + bussinessType + " " + referurl);
            }

            @Override
            public void onPageExitEvent(String pageparam, String bussinessType, String curpageurl, String clickId,
                                        String positionid) {
                events.add("exit " + pageparam);
            }
        }).build();

        // The expected list pins where these positional arguments land: curpageurl "a.Page",
        // business type "05" and referurl "from" in the enter event.
        Monitor.onMonitorEnter(this, "a.Page", "a.Page", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "05", null, null, null, "from");
        // The click reports clickId "20307", business type "05" and positionparam "tab". The page
        // given is a.Page, not the a.Page$1 passed as the second argument.
        Monitor.onMonitorMethod(this, "a.Page$1", "a.Page", "trackOnTab", false, new Object[0], null, void.class, 0,
                null, "20307", "05", null, "tab", null, null);
        // The exit event reports only pageparam, taken here as "060101".
        Monitor.onMonitorExit(this, "a.Page", "a.Page", "onPause", false, new Object[0], null, void.class, 0,
                "060101", "10001", "023", "", "");
        assertEquals("[enter a.Page 05 from, click 20307 05 a.Page tab, exit 060101]", events.toString());
    }
}
