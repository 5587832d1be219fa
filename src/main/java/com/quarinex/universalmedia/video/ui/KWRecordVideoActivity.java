/*
 * Opens the inherited recorder screen for a result and carries the recording parameters as a
 * serializable extra under EXTRA_PARAM. The outcome comes back to the calling activity's
 * onActivityResult with the given request code.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.content.Intent;

import com.tencent.liteav.linkkids.videorecord.TCVideoRecordActivity;

/**
 * The video recorder screen: the UGC recorder's screen, given the recording's parameters
 * ({@link #EXTRA_PARAM}); it answers its caller's request code.
 */
public class KWRecordVideoActivity extends TCVideoRecordActivity {
    public static final String EXTRA_PARAM = "record_param";

    public static void startForResult(Activity activity, KWVideoRecordParam param, int requestCode) {
        activity.startActivityForResult(new Intent(activity, KWRecordVideoActivity.class)
                .putExtra(EXTRA_PARAM, param), requestCode);
    }
}
