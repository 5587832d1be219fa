/*
 * Shows the red-packet tip dialog fragment on an AppCompat host for two statuses and checks what
 * each displays. The helper fills a data module with a sender, a title, a detail route and the
 * status, then shows the dialog and drains the main looper so its view exists. Status 0 must hide
 * the tip and detail views and run the listener from the button. Status 1 must hide the button,
 * and its detail link must start the activity that the route names.
 */
package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.kidim.base.ui.activity.KWIMNotificationSettingActivity;
import com.quarinex.kidim.bi.redbag.dialog.KWIMRedBagTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The red-packet tip: an open red packet offers its button, a taken one links to its detail. */
@RunWith(RobolectricTestRunner.class)
public class RedBagTipTest {

    @Before
    public void setUp() {
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        ChatTestSupport.signOut();
    }

    /**
     * Idling after show lets the fragment transaction commit, so getView is non-null for the
     * caller.
     */
    private static KWIMRedBagTipDialog show(AppCompatActivity host, int status) {
        KWIMRedBagTipDialog.RedBagTipDialogDataModule data = new KWIMRedBagTipDialog.RedBagTipDialogDataModule();
        data.setFromName("王店长");
        data.setMainTitle("恭喜发财");
        data.setDetailUrl("imnoticesetting");
        data.setStatus(status);
        KWIMRedBagTipDialog dialog = KWIMRedBagTipDialog.newInstance(data);
        dialog.show(host.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void openRedPacketOffersItsButtonAndATakenOneItsDetail() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KWIMRedBagTipDialog open = show(host, 0);
        // A one-element array, because the lambda may capture only an effectively final local yet
        // must record that it ran.
        final boolean[] submitted = {false};
        open.setKwimRedBagTipDialogListener(() -> submitted[0] = true);
        View view = open.getView();
        assertEquals("王店长", ((TextView) view.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("恭喜发财", ((TextView) view.findViewById(R.id.mainTitleTv)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tipTitleTv).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.goToDetailTv).getVisibility());
        view.findViewById(R.id.buttonTv).performClick();
        assertTrue(submitted[0]);
        // The first dialog is dismissed before the second is shown on the same host.
        open.dismissAllowingStateLoss();

        View taken = show(host, 1).getView();
        assertEquals(View.GONE, taken.findViewById(R.id.buttonTv).getVisibility());
        // The detail route "imnoticesetting" is expected to resolve to the notification settings
        // activity, as the intent check confirms.
        taken.findViewById(R.id.goToDetailTv).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(KWIMNotificationSettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
