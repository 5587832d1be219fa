/*
 * Drives the hand-in change screen under Robolectric. The screen is opened through the router with
 * yesterday's date and an empty row list. The cash row's amount is then retyped through the amount
 * dialog, and the confirm button is pressed. The screen reports its rows in a
 * PosCashierPayChangeEvent, which this class receives through EventBus and collects in events.
 * setUp registers after PosStandIn.start and tearDown unregisters before stop, so each test sees
 * only the events posted during it.
 */
package com.quarinex.posreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosCashierPaymentChangeActivity;
import com.quarinex.pos.databinding.ItemCashierPaymentChangeBinding;
import com.quarinex.pos.databinding.PosCashierPaymentChangeLayoutBinding;
import com.quarinex.pos.dialog.PosInputJeDialog;
import com.quarinex.pos.event.PosCashierPayChangeEvent;
import com.quarinex.pos.model.PosCashierPaymentChangeModel;
import com.quarinex.pos.model.PosCashierPaymentModel;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;

/** Hand-in change: the day's pay types are listed with their amounts, one is changed, all go back to the hand-in screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosTakingsChangeTest {

    /**
     * Filled by onEvent; the test reads it only after idling the main looper, once the confirm
     * click's work has run.
     */
    private final List<PosCashierPayChangeEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(PosCashierPayChangeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        PosStandIn.start();
        // This undoes the main-thread trampoline that PosStandIn.start installed, so results reach
        // the screen through the main looper. The idleMainLooper calls below then decide when they
        // land.
        RxAndroidPlugins.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so without this the instance would go on
        // collecting events posted by later tests.
        EventBus.getDefault().unregister(this);
        PosStandIn.stop();
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is a RecyclerView,
     * otherwise the first one found among its descendants, or null when the tree has none.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void aChangedAmountGoesBackWithTheDaysRows() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Bundle extras = new Bundle();
        // The date extra is yyyy-MM-dd text for the day before the test runs; Locale.CHINA fixes
        // the digits and format.
        extras.putString("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday.getTime()));
        extras.putString("titleNext", "");
        extras.putSerializable("data", new ArrayList<PosCashierPaymentModel>());
        // A bare activity serves as the router's starting point. Robolectric records the intent it
        // starts instead of launching it, and the real screen is then built from that intent so it
        // gets the router's extras.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("poscashierpaymentchange").with(extras).navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PosCashierPaymentChangeActivity.class.getName(), started.getComponent().getClassName());
        PosCashierPaymentChangeActivity screen = Robolectric.buildActivity(PosCashierPaymentChangeActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        PosCashierPaymentChangeLayoutBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView rv = findRecycler(screen.getWindow().getDecorView());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // The list holds three rows even though the data extra is an empty list.
        assertEquals(3, ((KWBaseRecyclerAdapter<?>) rv.getAdapter()).getDataSize());
        ItemCashierPaymentChangeBinding cashRow = DataBindingUtil.getBinding(rv.findViewHolderForAdapterPosition(0).itemView);
        cashRow.tvCashierMoney.performClick();
        // Advances the main looper clock by 200 ms, so work the dialog posts with a delay when it
        // shows has run before any text is typed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        PosInputJeDialog dialog = null;
        // If several amount dialogs are attached, the last one in the fragment list is the one
        // used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosInputJeDialog) {
                dialog = (PosInputJeDialog) f;
            }
        }
        assertNotNull(dialog);
        ((TextView) dialog.getDialog().findViewById(R.id.tv_message)).setText("300.5");
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();

        // tvCashier posts the full row list as one event and closes the screen.
        binding.tvCashier.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.size());
        List<PosCashierPaymentChangeModel> rows = events.get(0).getListModel();
        assertEquals(3, rows.size());
        // The typed 300.5 is stored as the whole number 30050 (300.5 × 100), and the row is
        // flagged as edited with 1.
        assertEquals(30050, rows.get(0).getCashiermoney());
        assertEquals(1, rows.get(0).isCheckEdit());
        assertTrue(screen.isFinishing());
    }
}
