// Stand-in for the scan module's zxing capture screen (the module is not in the source): a camera
// preview and a back button; when the preview surface is ready it decodes from the camera
// stand-in (com.quarinex.scan.camera.CameraStandIn) and hands the text to handleResultText.
// Subclasses (the app's scanner screens) decide what a code does.
package com.quarinex.scan.zxing.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.quarinex.scan.R;
import com.quarinex.scan.camera.CameraStandIn;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, CameraStandIn.Reader {

    protected Context mContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean decoding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.scan_activity_capture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView preview = findViewById(R.id.capture_preview);
        preview.getHolder().addCallback(this);
        // the stand-in camera has no real surface: the preview counts as ready once shown
        surfaceCreated(preview.getHolder());
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraStandIn.stopScan(this);
        decoding = false;
    }

    /** An id of this screen, sent with its scan events so the asker knows they are its own. */
    public int provideId() {
        return hashCode();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!decoding) {
            decoding = true;
            CameraStandIn.startScan(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraStandIn.stopScan(this);
        decoding = false;
    }

    @Override
    public void onDecoded(String text) {
        decoding = false;
        if (isFinishing()) {
            return;
        }
        handleResultText(text);
    }

    /** A decoded zxing result. */
    protected void handleResult(Result rawResult) {
        handleResultText(rawResult == null ? null : rawResult.getText());
    }

    /** The decoded text. */
    public void handleResultText(String text) {
    }

    /** Scans again after the delay. */
    public void restartScanAfter(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !decoding) {
                    decoding = true;
                    CameraStandIn.startScan(CaptureActivity.this);
                }
            }
        }, delayMillis);
    }
}
