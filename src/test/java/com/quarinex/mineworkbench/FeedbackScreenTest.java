/*
 * Opens the feedback screen by its "feedback" route and submits it twice. An empty text is refused
 * with a toast and adds nothing to the "feedback" collection. A filled text adds one entry and
 * finishes the screen. StandIn is started before and stopped after each test.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarinex.mine.R;
import com.quarinex.mine.activity.LSSuggestionActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendData;

/** The feedback screen, opened by its route: an empty text is refused, a text is sent and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedbackScreenTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void feedbackRouteOpensTheScreenWhichSendsTheText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("feedback").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LSSuggestionActivity.class.getName(), started.getComponent().getClassName());

        LSSuggestionActivity screen = Robolectric.buildActivity(LSSuggestionActivity.class, started).setup().get();
        // Submitting with the text still empty only shows the prompt toast.
        screen.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("您的意见对我们非常宝贵，请填写意见", ShadowToast.getTextOfLatestToast());
        // The collection stays empty, so the refused submit sent nothing.
        assertEquals(0, BackendData.collection("feedback").size());

        ((EditText) screen.findViewById(R.id.et_suggest_content)).setText("希望增加夜间模式");
        // With text entered, the submit sends one entry.
        screen.findViewById(R.id.tv_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, BackendData.collection("feedback").size());
        // The screen finishes after the entry is stored.
        assertTrue(screen.isFinishing());
    }
}
