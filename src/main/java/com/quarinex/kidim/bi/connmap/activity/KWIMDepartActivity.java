package com.quarinex.kidim.bi.connmap.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.fragment.KWIMDepartsFragment;

/** Find an expert (cmd imfindexpert): the departments and their experts in KWIMDepartsFragment. */
public class KWIMDepartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.im_connmap_container);
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_connmap_container, new KWIMDepartsFragment()).commitNow();
        }
    }
}
