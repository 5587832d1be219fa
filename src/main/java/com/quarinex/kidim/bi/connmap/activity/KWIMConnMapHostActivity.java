/*
 * Hosts each connection-map screen's single fragment, which subclasses supply through
 * createFragment, in a bare FrameLayout.
 */
package com.quarinex.kidim.bi.connmap.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.kidim.R;

/** A connection-map screen: shows the one fragment createFragment gives. */
public abstract class KWIMConnMapHostActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.im_connmap_container);
        setContentView(root);
        // Restored state already brings the old fragment back, so one is added only on first
        // creation, and commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_connmap_container, createFragment()).commitNow();
        }
    }
}
