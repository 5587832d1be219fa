/*
 * Stand-in for the push SDK's notification target (com.quarinex.kidpush; the push SDK is not served):
 * opened by a tapped message notification with the message JSON in "key_push_content"; hands it to
 * the app's push handler and closes.
 */
package com.quarinex.kidpush.activity;

import android.app.Activity;
import android.os.Bundle;

import com.quarinex.kidpush.KidPush;

public class KMessageActivity extends Activity {

    public static final String KEY_PUSH_CONTENT = "key_push_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent() == null ? null : getIntent().getStringExtra(KEY_PUSH_CONTENT);
        if (json != null) {
            KidPush.click(this, KidPush.parse(json));
        }
        finish();
    }
}
