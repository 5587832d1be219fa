/*
 * Creates a frame with a fixed id. On first creation only, it adds an AppCmsFragment into that
 * frame, with a copy of the intent's extras as arguments, or an empty Bundle when there are none.
 */
package com.quarinex.template.v3.common;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import route.Route;

/**
 * Hosts one CMS v3 page (AppCmsFragment) for the route "cms_page_container_v3": the page's URL
 * comes as "requestUrl" or under the router's raw-path key.
 */
@Route(path = "cms_page_container_v3")
public class AppCmsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fixed id lets the fragment manager put a restored fragment back into this frame
        // after recreation.
        container.setId(com.quarinex.template.R.id.cms_page_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself, and adding another
        // would stack a second page on top.
        if (savedInstanceState == null) {
            AppCmsFragment fragment = new AppCmsFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }
}
