/*
 * Hosts a single KidH5Fragment that fills the screen. onCreate builds a FrameLayout container in
 * code and copies the intent extras. It fills in the fragment's link when that is missing, then
 * attaches the fragment from createFragment with commitNow. The fragment therefore exists before
 * any back press or activity result is forwarded to it.
 */
package com.quarinex.component.h5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.quarinex.common.h5.BaseH5FragmentWithTitleV2;
import com.quarinex.component.base.KidBaseActivity;

import provider.IdProvider;

/**
 * The H5 screen (route "kwh5"): one {@link KidH5FragmentWithTitle} (the app's) over the whole screen, on the
 * link given as "key_web_url", else "url", else the raw path the router was asked for.
 */
public class KidH5ActivityV2 extends KidBaseActivity implements IdProvider {

    /**
     * Extra key of the raw path the router was given; it serves as the link only as a last
     * fallback.
     */
    private static final String KEY_RAW_PATH = "UkFXX1BBVEg";

    private KidH5Fragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(com.quarinex.component.R.id.h5_container);
        setContentView(container);
        // The extras are copied, so filling in the link never changes the intent itself.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        if (TextUtils.isEmpty(args.getString(KidH5Fragment.KEY_WEB_URL))) {
            String url = args.getString("url");
            String raw = args.getString(KEY_RAW_PATH);
            args.putString(KidH5Fragment.KEY_WEB_URL, !TextUtils.isEmpty(url) ? url
                    : raw != null && raw.startsWith("http") ? raw : null);
        }
        fragment = createFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so the fragment field is live as soon as
        // onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(com.quarinex.component.R.id.h5_container, fragment).commitNow();
    }

    /** The app's H5 page (it answers the app's events: scan results, chosen stores, refreshes...). */
    protected KidH5Fragment createFragment() {
        return new BaseH5FragmentWithTitleV2();
    }

    public KidH5Fragment getCurrentFragment() {
        return fragment;
    }

    public WebView getWebView() {
        return fragment == null ? null : fragment.getWebView();
    }

    @Override
    public void onBackPressed() {
        // The fragment's goBack returns false when the page has no history or blocks going back,
        // and only then does the default back close the activity.
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // Forwarded by hand, so the fragment sees every result this activity receives.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
