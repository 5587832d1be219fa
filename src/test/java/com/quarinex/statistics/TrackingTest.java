/*
 * Drives the track client as the shell's SDK set-up builds it, and reads what reaches
 * BackendStandIn's track-points collection. setUp builds the monitor config and a TrackClient,
 * installs the client on KWInternal, flushes any leftover batch and wipes the backend data.
 * tearDown closes the screen and undoes each global that setUp touched, so the next test starts
 * clean. The tests check three things: a page point waits in the batch until flush, more than ten
 * points leave without flush, and a client built with reporting off sends nothing.
 */
package com.quarinex.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.AppUtil;
import com.quarinex.mine.activity.LSNullActivity;
import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.statistics.core.DefaultAopMonitor;
import com.quarinex.statistics.client.TrackClient;
import com.quarinex.statistics.service.PointUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import app.format.ConfigStore;
import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.ServicesEndpoints;

/**
 * Tracking as ShellSdkInitializer.getTrackClient() joins it: the monitor's page and click
 * calls from a screen go to the track client, which batches the points and sends them to the
 * configured tracker URL.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrackingTest {

    /**
     * Set only by the test that opens a screen; when it is present, tearDown walks it through
     * pause, stop and destroy.
     */
    private ActivityController<LSNullActivity> screen;
    private TrackClient client;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        BackendData.reset();
        Application app = RuntimeEnvironment.getApplication();
        // the set-up of ShellSdkInitializer.getTrackClient()
        new KWMonitorConfig.Builder().setApplication(app).debugMode(false).enableLog(false)
                .enableDynamicsMonitor(false).setVersionCode(AppUtil.getVersionCode(app))
                .setAopMonitor(new DefaultAopMonitor()).build();
        // The app id and service key come from ConfigStore, so appid in a received point must
        // match the configured value. userid and guid are fixed here so the page test can compare
        // them.
        client = new TrackClient.Builder()
                .setApplication(app)
                .setAppId(ConfigStore.getString("trackAppId"))
                .setDeviceId("device-1")
                .setServiceKey(ConfigStore.getString("trackServiceKey"))
                .setPlatformId("40000")
                .setReportEnable(true)
                .setUserCodeProvider(() -> "E1001")
                .build();
        // Installing the client on KWInternal is what lets the monitor's page and click calls
        // reach it. tearDown sets it back to null.
        KWInternal.getInstance().setTrackClient(client);
        // points an earlier test left in the uploader's batch go first
        client.flush();
        // The pause lets the flushed upload land before the reset. Otherwise leftover points could
        // arrive mid-test and be counted.
        Thread.sleep(300);
        BackendData.reset();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        KWInternal.getInstance().setTrackClient(null);
        // Clears the monitor config built in setUp and puts PointUploader.enabled back to true,
        // whatever this test left it as.
        KWMonitorClient.monitorConfig = null;
        PointUploader.enabled = true;
        BackendData.reset();
    }

    /**
     * Polls every 50 ms, up to 100 rounds (about 5 s), until the collection holds at least atLeast
     * points, then returns it at whatever size it has, so callers still assert the exact count.
     * The array is fetched once and only its size is re-read, so waiting works only if uploads add
     * to that same array.
     */
    private JsonArray pointsReceived(int atLeast) throws InterruptedException {
        JsonArray points = BackendData.collection(ServicesEndpoints.TRACK_POINTS);
        for (int i = 0; i < 100 && points.size() < atLeast; i++) {
            Thread.sleep(50);
        }
        return points;
    }

    @Test
    public void screenEnteredIsSentAsAPagePointOnFlush() throws Exception {
        // The extra key and its value are used as given; the activity is only needed as a screen
        // the monitor reports entering.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LSNullActivity.class)
                .putExtra("UkFXX1BBVEg", "empty?title=T");
        screen = Robolectric.buildActivity(LSNullActivity.class, intent).setup();
        // The pause gives any upload time to happen, so a count of zero shows the page point is
        // held in the batch, not sent.
        Thread.sleep(300);
        assertEquals("one point waits in the batch", 0, BackendData.collection(ServicesEndpoints.TRACK_POINTS).size());

        client.flush();
        // flush sends the one held point. pointsReceived waits for it, and the exact count of 1
        // shows that nothing else was sent.
        JsonArray points = pointsReceived(1);
        assertEquals(1, points.size());
        JsonObject point = points.get(0).getAsJsonObject();
        // logtype and curpageurl mark a page point for the entered activity's class name. appid,
        // userid and guid come from the builder in setUp.
        assertEquals("10000", point.get("logtype").getAsString());
        assertEquals("com.quarinex.mine.activity.LSNullActivity", point.get("curpageurl").getAsString());
        assertEquals("retailapp", point.get("appid").getAsString());
        assertEquals("E1001", point.get("userid").getAsString());
        assertEquals("device-1", point.get("guid").getAsString());
    }

    @Test
    public void moreThanTenPointsGoWithoutFlushAndNothingWhenReportingIsOff() throws Exception {
        // Eleven clicks with no flush, so at least one upload must go out on its own. The last
        // point's clickid being click10 shows the eleventh click was sent as well.
        for (int i = 0; i < 11; i++) {
            client.reportClick("biz", "page", "view", "", "click" + i, "");
        }
        JsonArray points = pointsReceived(11);
        assertEquals("click10", points.get(points.size() - 1).getAsJsonObject().get("clickid").getAsString());

        // Clears the eleven points so the second half counts only what follows.
        BackendData.reset();
        // A second client built with reporting off. Its click must not reach the backend, even
        // after the installed client is flushed and 500 ms have passed.
        new TrackClient.Builder().setApplication(RuntimeEnvironment.getApplication())
                .setServiceKey(ConfigStore.getString("trackServiceKey")).setReportEnable(false).build()
                .reportClick("biz", "page", "view", "", "off", "");
        client.flush();
        Thread.sleep(500);
        assertEquals(0, BackendData.collection(ServicesEndpoints.TRACK_POINTS).size());
    }
}
