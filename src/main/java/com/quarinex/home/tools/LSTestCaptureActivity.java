/*
 * Runs a camera scanner that passes every non-empty decoded text straight to Router.openRouter. It
 * checks camera permission the same way as the main scanner: the parent's surfaceCreated starts
 * the preview only once permission is held, either at once or from the permission result callback.
 * An empty or null decode restarts scanning after 500 ms.
 */
package com.quarinex.home.tools;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.quarinex.router.Router;
import com.quarinex.scan.zxing.activity.CaptureActivity;

import route.ActivityRoute;

import toast.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

@ActivityRoute(value = "lstestscan")
public class LSTestCaptureActivity extends CaptureActivity {

    //相机权限申请code
    public static final int cameraPermissionRequestCode = 3;
    protected CompositeDisposable disposables;

    private SurfaceView previewView;
    /**
     * Set while the permission request is pending instead of the preview starting, so onPause
     * tears the surface down.
     */
    private boolean waitingForPermission = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = findViewById(com.quarinex.scan.R.id.capture_preview);

        findViewById(com.quarinex.scan.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Without camera permission it requests permission and leaves the start to
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                ToastUtils.show(mContext, "拍照权限关闭，无法拍照");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
            waitingForPermission = true;
        } else {
            waitingForPermission = false;
            super.surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case cameraPermissionRequestCode: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses previewView's holder because the holder given to surfaceCreated was not
                    // kept.
                    super.surfaceCreated(previewView.getHolder());
                } else {
                    // A denied or cancelled request, which gives an empty grantResults, closes the
                    // scanner.
                    ToastUtils.show(mContext, "拍照权限关闭，无法拍照");
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (waitingForPermission) {
            surfaceDestroyed(previewView.getHolder());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    protected void handleResult(Result rawResult) {
        // A null decode restarts scanning after 500 ms instead of reaching the router.
        if (rawResult == null) {
            restartScanAfter(500);
            return;
        }
        openRouterResult(rawResult.getText());
    }

    @Override
    public void handleResultText(String text) {
        if (TextUtils.isEmpty(text)) {
            restartScanAfter(500);
        } else {
            openRouterResult(text);
        }
    }

    private String pendingResult = null;
    /**
     * The text goes to the router in whatever form it has; unlike the main scanner, no URL check
     * or scan type is applied first.
     */
    private void openRouterResult(String result) {
        Log.e("=reslut=",result);
        Router.getInstance()
                .openRouter(mContext, result);
    }

}
