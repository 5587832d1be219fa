package com.tencent.liteav.linkkids.videorecord;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the LiteAV UGC video recorder screen (LiteAVSDK_UGC: native code, camera and a licence; not
 * served), listed as route ltrecordvideo: there is no recorder here, so the screen ends at once, cancelled.
 */
public class TCVideoRecordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
