package com.quarinex.kidim.bi.consultantfans.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.fragment.KWIMContactUserListFragment;

/** The consultant's fans (cmd immyfans): the people list of the connection map (its kinds are blanked). */
public class KWIMConsultantFansActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.im_connmap_container);
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_connmap_container, KWIMContactUserListFragment.newInstance("")).commitNow();
        }
    }
}
