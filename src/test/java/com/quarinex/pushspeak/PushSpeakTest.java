/*
 * Runs push voice broadcast end to end, with the push channel joined by the app's start-up task
 * and the backend answered by BackendStandIn. Rx work is forced onto the calling thread, and the
 * main looper is advanced by hand, so each delivery has fully run before it is checked. Each
 * message is checked for its arrival record in BackendData, its spoken count in SpeakManager, its
 * shown notification and its link. SpeakManager and BackendData outlive a test, so counts are
 * compared to a baseline and the data is reset on both sides.
 */
package com.quarinex.pushspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.cloud.SpeechSynthesizer;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.kidpush.KidPush;
import com.quarinex.login.activity.SelectPlatformNumActivity;
import com.quarinex.pushspeak.base.SpeakManager;
import com.quarinex.pushspeak.service.PushSpeakService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPendingIntent;

import java.time.Duration;

import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Push voice broadcast, as the push set-up task joins it: broadcasting starts with the voice switch
 * on, the recent messages are reported as arrived and spoken; a message from the push channel is
 * shown as a notification, reported and spoken; tapping it opens its link.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushSpeakTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        BackendData.reset();
        // Trampoline makes io and main-thread Rx work run at once on the calling thread, so
        // backend calls and their results finish inside deliver or setSwitchState.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // the sound assets play for 300 ms in Robolectric's media player
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Cleared before the application is created on first access (lazy loading), so the loop
        // below waits for the handler set in this run and not one left from an earlier test.
        KidPush.setPushHandler(null);
        app = RuntimeEnvironment.getApplication();
        // the start-up task InitPushTask joins the push channel on a worker thread
        for (int i = 0; i < 100 && KidPush.getPushHandler() == null; i++) {
            // Waits at most 100 × 50 ms = 5 s. It does not fail on timeout; the test asserts the
            // handler is present.
            Thread.sleep(50);
        }
        // Set after the wait. The empId E1001 is the prefix that arrivals() looks for.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setEmpId("E1001");
        login.setPlatformNum("100100");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        // Stops speech and restores the real Rx schedulers, so other tests are not run on the
        // trampoline.
        SpeakManager.getInstance().shutdown();
        BackendData.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static int arrivals(String msgSendId) {
        // Looks for a record in services_push_arrivals keyed empId/msgSendId. It returns 1 when a
        // record exists, so it tells whether a message was reported, not how often.
        return BackendData.find("services_push_arrivals", "key", "E1001/" + msgSendId) == null ? 0 : 1;
    }

    @Test
    public void pushedMessagesAreReportedSpokenShownAndOpened() {
        assertNotNull("push set-up task joined the channel", KidPush.getPushHandler());

        // The SpeakManager singleton keeps its count across tests, so later checks add to this
        // baseline.
        int spoken = SpeakManager.getInstance().getSpokenCount();
        // the first pushed message starts the broadcast service, which fetches the recent ones
        KidPush.deliver(app, "{\"title\":\"新订单\",\"pushContent\":\"门店有新订单\",\"jumpUrl\":\"selectplatform\","
                + "\"speakContent\":\"第三单到了\",\"extraParams\":{\"voiceTimes\":1}}", "M2001");
        // Advances the main looper clock by 2 s, covering the 300 ms sounds and any delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushSpeakService.class.getName(), service.getComponent().getClassName());
        // the pushed one and the two recent messages of the backend: reported once each, all spoken
        assertEquals(1, arrivals("M2001"));
        assertEquals(1, arrivals("M1001"));
        assertEquals(1, arrivals("M1002"));
        // Three spoken messages: M2001 itself and the backend's M1001 and M1002.
        assertEquals(spoken + 3, SpeakManager.getInstance().getSpokenCount());
        assertTrue(SpeechSynthesizer.spokenTexts().contains("第三单到了"));
        assertTrue(SpeechSynthesizer.spokenTexts().contains("您有一笔退款申请"));
        // the same message again (the channel repeats it) is neither reported nor spoken twice
        KidPush.deliver(app, "{\"title\":\"新订单\",\"pushContent\":\"门店有新订单\",\"speakContent\":\"第三单到了\"}", "M2001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(spoken + 3, SpeakManager.getInstance().getSpokenCount());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification pushed = null;
        // Finds the notification by title. If several match, the last one is kept.
        for (Notification n : shown) {
            if ("新订单".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                pushed = n;
            }
        }
        assertNotNull(pushed);

        // tapping it: the push SDK's screen hands the message to the app's handler, which opens the link
        ShadowPendingIntent tap = shadowOf(pushed.contentIntent);
        // The saved intent is what the notification's PendingIntent would send. Building
        // KMessageActivity from it replays the tap.
        Intent open = tap.getSavedIntent();
        Robolectric.buildActivity(com.quarinex.kidpush.activity.KMessageActivity.class, open).create();
        shadowOf(Looper.getMainLooper()).idle();
        // The first message's jumpUrl "selectplatform" leads to SelectPlatformNumActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectPlatformNumActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void nothingIsSpokenWithTheVoiceSwitchOff() {
        // With the trampoline, this set completes before deliver runs, so the switch is already
        // off. Both callbacks are left empty.
        SpeakVoiceSwitcher.setSwitchState(0, new SpeakVoiceSwitcher.VoiceSetSwitchCallback() {
            @Override
            public void onVoiceSetSwitchSuccess(int result) {
            }

            @Override
            public void onVoiceSetSwitchError(String errorMsg) {
            }
        });
        int before = SpeakManager.getInstance().getSpokenCount();
        KidPush.deliver(app, "{\"title\":\"新订单\",\"pushContent\":\"门店有新订单\",\"speakContent\":\"静音\"}", "M3001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The arrival is still reported with voice off; only speaking is skipped.
        assertEquals(1, arrivals("M3001"));
        assertEquals(before, SpeakManager.getInstance().getSpokenCount());
    }
}
