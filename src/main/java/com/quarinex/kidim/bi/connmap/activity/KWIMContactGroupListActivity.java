package com.quarinex.kidim.bi.connmap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.fragment.KWIMContactGroupListFragment;

/** The groups of the connection map (cmd imgroupmap): KWIMContactGroupListFragment, its arguments from the link's extras. */
public class KWIMContactGroupListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.im_connmap_container);
        setContentView(root);
        if (savedInstanceState == null) {
            Intent in = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_connmap_container, KWIMContactGroupListFragment.newInstance(in.getStringExtra("groupType"),
                            in.getStringExtra("isrecommend"), in.getStringExtra("uid"), in.getStringExtra("dealcode"),
                            in.getStringExtra("businessKey"))).commitNow();
        }
    }
}
