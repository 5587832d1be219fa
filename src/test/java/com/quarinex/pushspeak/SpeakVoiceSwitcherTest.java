/*
 * Reads and sets the voice-broadcast switch through SpeakVoiceSwitcher against BackendStandIn, and
 * checks the static ORDER_PUSH_MSG_VOICE_OPEN flag after each call. Rx io and main-thread work run
 * on the trampoline, so each callback has run before the next line. Every outcome is recorded into
 * plain lists, which are then indexed in call order.
 */
package com.quarinex.pushspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The voice-broadcast switch of the settings screen, read and set on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpeakVoiceSwitcherTest {

    /**
     * read collects the values from getSwitchState. set collects set outcomes as "ok:" plus the
     * result or "error:" plus the message.
     */
    private final List<Integer> read = new ArrayList<>();
    private final List<String> set = new ArrayList<>();

    private final SpeakVoiceSwitcher.VoiceSetSwitchCallback setCallback = new SpeakVoiceSwitcher.VoiceSetSwitchCallback() {
        @Override
        public void onVoiceSetSwitchSuccess(int result) {
            set.add("ok:" + result);
        }

        @Override
        public void onVoiceSetSwitchError(String errorMsg) {
            set.add("error:" + errorMsg);
        }
    };

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        // With lazy loading the application is only created on first access; this forces it before
        // the schedulers and login are set.
        RuntimeEnvironment.getApplication();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setEmpId("E1001");
        login.setPlatformNum("100100");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        BackendData.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void readsTheSwitchAndKeepsWhatIsSet() {
        SpeakVoiceSwitcher.getSwitchState(read::add);
        assertEquals(Integer.valueOf(1), read.get(0));
        // The first read returns 1 and leaves the static flag true.
        assertTrue(SpeakVoiceSwitcher.ORDER_PUSH_MSG_VOICE_OPEN);

        SpeakVoiceSwitcher.setSwitchState(0, setCallback);
        // get(0) is safe here only because the trampoline ran the callback before this line.
        assertEquals("ok:0", set.get(0));
        assertFalse(SpeakVoiceSwitcher.ORDER_PUSH_MSG_VOICE_OPEN);

        SpeakVoiceSwitcher.getSwitchState(read::add);
        // Reading after the set returns 0, so the backend kept the value and not just the local
        // flag.
        assertEquals(Integer.valueOf(0), read.get(1));
    }

    @Test
    public void aRefusedChangeReportsTheServerMessageAndKeepsTheFlag() {
        // Reads first so the flag is true. The check below then shows that the refused set did not
        // clear it.
        SpeakVoiceSwitcher.getSwitchState(read::add);

        SpeakVoiceSwitcher.setSwitchState(5, setCallback);

        // The callback gets the server's own message text.
        assertEquals("error:switchType must be 0 or 1", set.get(0));
        assertTrue(SpeakVoiceSwitcher.ORDER_PUSH_MSG_VOICE_OPEN);
    }
}
