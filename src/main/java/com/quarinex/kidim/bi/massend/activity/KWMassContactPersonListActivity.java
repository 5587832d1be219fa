/*
 * Full-screen host for the receiver-list fragment: a FrameLayout with a fixed id is built in code,
 * and on first creation the fragment is added into it with every intent extra as its arguments.
 */
package com.quarinex.kidim.bi.massend.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.massend.fragment.KWMassContactPersonListFragment;

/**
 * The receivers of one mass send (cmd imbroadcastuserlist; extras group_send_id, scene_type), in
 * KWMassContactPersonListFragment.
 */
public class KWMassContactPersonListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.im_mass_contact_container);
        setContentView(root);
        // On re-creation the restored fragment is kept rather than adding a second one.
        if (savedInstanceState == null) {
            KWMassContactPersonListFragment fragment = new KWMassContactPersonListFragment();
            // Copies the extras so the fragment's arguments are independent of the intent; with no
            // extras the fragment still gets an empty, non-null bundle.
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.im_mass_contact_container, fragment).commitNow();
        }
    }
}
