/*
 * Scanner screen that, on the first non-empty code read, both posts the code on the event bus and
 * returns it as the activity result, then closes.
 */
package com.quarinex.common.capture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.scan.zxing.activity.CaptureActivity;

/**
 * The plain scanner (route "simplescan"): the code read goes back to the screen that asked, as an
 * LSScanToH5Event with the asker's id ("provideId") and callback name ("callbackName"), and as the
 * result "result" of a screen started for a result.
 */
public class CommonCaptureActivity extends CaptureActivity {

    public static final String KEY_RESULT = "result";

    private String callbackName;
    private int askerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackName = getIntent().getStringExtra("callbackName");
        // Without a "provideId" extra, the asker id is this screen's own provideId().
        askerId = getIntent().getIntExtra("provideId", provideId());
        findViewById(com.quarinex.scan.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void handleResultText(String text) {
        if (TextUtils.isEmpty(text)) {
            // An empty read sends nothing and restarts scanning after the given delay.
            restartScanAfter(500);
            return;
        }
        BusManager.post(new LSScanToH5Event(askerId, text, callbackName));
        // The result is set before finish so that the asking screen receives it; the event was
        // posted just before, with the same text.
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
        finish();
    }
}
