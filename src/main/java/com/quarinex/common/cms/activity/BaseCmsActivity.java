/*
 * Hosts one BaseCmsFragment for the "sqmodule" route. It reads a URL string from the launching
 * intent's extras and adds the fragment into the container, and it finishes at once when the
 * intent, its extras or that string is missing.
 */
package com.quarinex.common.cms.activity;

import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.daldenia.component.R;

import route.Route;

@Route(path = "sqmodule")
public class BaseCmsActivity extends KidBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_cms_activity_layout);
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        // A missing value under this extras key ends the activity, the same as missing extras.
        String url = getIntent().getExtras().getString("UkFXX1BBVEg");
        if (url == null) {
            finish();
            return;
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, BaseCmsFragment.newInstance(url)).commitAllowingStateLoss();
        }

    }
}
