package com.quarinex.kidim.bi.connmap.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.fragment.KWIMConsultantFragment;

/** Find an adviser (cmd imfindadviser): the connection map's three adviser tabs in KWIMConsultantFragment. */
public class KWIMConsultantActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.im_connmap_container);
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_connmap_container, new KWIMConsultantFragment()).commitNow();
        }
    }
}
