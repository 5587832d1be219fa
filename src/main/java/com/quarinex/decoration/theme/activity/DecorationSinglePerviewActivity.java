/*
 * Opens a single decoration preview by hosting DecorationPreviewFragment with its title bar shown.
 * The fragment is fed the page info and data key from the intent. The activity finishes at once
 * when the extras or the page info are missing, and it reports each resume to Monitor.
 */
package com.quarinex.decoration.theme.activity;

import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "decoration_cms_single_preview")
public class DecorationSinglePerviewActivity extends KidBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decoration_container_activity);
        if (getIntent() != null && getIntent().getExtras() != null) {

            DecorationTemplatesInfo.TemplatePageInfo pageInfo = (DecorationTemplatesInfo.TemplatePageInfo) getIntent().getSerializableExtra("info");
            String key = getIntent().getStringExtra("key");
            // The fragment calls getName on this page info, so it is required here. The key may be
            // null, and then the fragment fetches from CmsApi.
            if (pageInfo == null) {
                finish();
                return;
            }
            // After recreation the fragment manager restores the existing fragment, so adding it
            // again would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, DecorationPreviewFragment.newInstance(pageInfo, key, true)).commitAllowingStateLoss();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referral URL extra, or null when absent, is passed to Monitor as the last argument.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this,"com.quarinex.decoration.theme.activity.DecorationSinglePerviewActivity","com.quarinex.decoration.theme.activity.DecorationSinglePerviewActivity", "onResume", false, new Object[0], null,void.class,0,null,null,"",null,null,null,referUrl);
    }
}
