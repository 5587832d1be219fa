/*
 * Hosts the order-list fragment full screen. onCreate builds a bare FrameLayout container in code,
 * adds the fragment once with the two intent extras as its arguments, and registers on the event
 * bus so a dismiss event closes the screen. Registration in onCreate pairs with unregistration in
 * onDestroy, so the bus never keeps a finished activity.
 */
package com.quarinex.kidim.bi.kfc.order;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.eventbus.BusManager;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.kfc.events.KWIMDismissOderListDialogEvent;
import com.quarinex.kidim.bi.kfc.fragment.KWIMOrderListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The customer's orders in the shop chat (cmd ktalkorderlist, KTalk's order-list menu):
 * KWIMOrderListFragment, handed the link's businessKey and msgId as the order-list dialog hands
 * them; closes once an order is shared, as the dialog does.
 */
public class KWIMOrderListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container gets a fixed id because the fragment transaction and restoration find it
        // by that id.
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.fl_order_list);
        setContentView(root);
        BusManager.register(this);
        // On re-creation the fragment manager restores the existing fragment; adding another here
        // would stack two lists.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("businessKey", getIntent().getStringExtra("businessKey"));
            args.putString("msgId", getIntent().getStringExtra("msgId"));
            KWIMOrderListFragment fragment = new KWIMOrderListFragment();
            fragment.setArguments(args);
            // commitNow adds the fragment synchronously, so it is attached before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_order_list, fragment).commitNow();
        }
    }

    /**
     * Delivered on the main thread, so finish is called safely from the UI thread whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMDismissOderListDialogEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }
}
