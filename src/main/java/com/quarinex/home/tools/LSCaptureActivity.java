/*
 * Runs a camera scanner whose handling of each decoded code depends on the "type" extra, which
 * onCreate reads once. Any http or https text is opened through Router. Other codes are appended
 * to scanUrl as checkCode, looked up as pick items against orderNum, posted back with
 * callbackName, or sent to scanApi.verifyTicket with ticketCode. The parent's surfaceCreated
 * starts the preview only once camera permission is held. Network calls run on the io scheduler,
 * deliver on the main thread and register their Disposable in disposables, which onDestroy
 * cancels; rejected or failed scans resume through restartScanAfter.
 */
package com.quarinex.home.tools;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;

import com.google.zxing.Result;
import com.quarinex.common.function.event.LSPickToH5Event;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.utils.PriceUtils;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.eventbus.QRCodeEvent;
import com.quarinex.router.Router;
import com.quarinex.scan.zxing.activity.CaptureActivity;

import route.ActivityRoute;

import toast.ToastUtils;

import network.ServiceFactory;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import apiconfig.PickApiPaths;
import api.ScanApi;

import error.ErrorHandler;

@ActivityRoute(value = "lsscan")
public class LSCaptureActivity extends CaptureActivity {

    //相机权限申请code
    public static final int cameraPermissionRequestCode = 3;
    /**
     * Created lazily by trackDisposable and disposed in onDestroy; it stays null when no request
     * is ever made.
     */
    protected CompositeDisposable disposables;

    private SurfaceView previewView;
    /**
     * True while surfaceCreated has asked for camera permission instead of passing the surface to
     * the parent; onPause then calls surfaceDestroyed on the preview holder.
     */
    private boolean waitingForPermission = false;

    private String scanUrl;
    private String scanType;
    private String orderNum;
    /**
     * SKU codes the server accepted in type 2; a set, so a code scanned twice is stored once, and
     * onBackPressed posts the whole set.
     */
    private Set<String> pickedCodes = new HashSet<>();
    private String callbackName = null;
    private ScanApi scanApi;
    private String ticketCode;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanUrl = getIntent().getStringExtra("scanurl");
        // Falls back to provideId() when the caller sends no provideId extra; only openScanUrl's
        // QRCodeEvent uses this value, while the other events call provideId() directly.
        eventProvideId = getIntent().getIntExtra("provideId", provideId());

        scanType = getIntent().getStringExtra("type");
        // A missing or empty type becomes "1", so a plain launch always matches a case in
        // handleScanCode's switch.
        if (TextUtils.isEmpty(scanType)) {
            scanType = "1";
        }

        previewView = findViewById(com.quarinex.scan.R.id.capture_preview);
        scanApi=ServiceFactory.create(ScanApi.class);

        //type为2是选款处理
        if (TextUtils.equals("2", scanType)) {
            // queryPickItem sends this as cOrderNum on every lookup, so type 2 closes at once
            // without it.
            orderNum = getIntent().getStringExtra("cOrderNum");
            if (TextUtils.isEmpty(orderNum)) {
                ToastUtils.show(mContext, "未读取到订单号");
                finish();
            }
        }
        if(TextUtils.equals("3", scanType)) {
            callbackName=getIntent().getStringExtra("callbackName");
        }
        if(TextUtils.equals("4", scanType)){
            // The value read here is the first argument to scanApi.verifyTicket, so type 4 closes
            // at once when it is empty.
            ticketCode=getIntent().getStringExtra("UkFXX1BBVEg");
            if (TextUtils.isEmpty(ticketCode)) {
                ToastUtils.show(mContext, "核销接口为空");
                finish();
            }
        }
        pickedCodes = new HashSet<>();

        findViewById(com.quarinex.scan.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Starts the preview only when camera permission is already granted; otherwise it requests
        // permission and leaves the start to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // After an earlier denial the user is first told that the camera is off, and then the
            // request dialog is shown again.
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
                    // Uses previewView's holder because the holder passed to surfaceCreated was
                    // not kept.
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
    public void onBackPressed() {
        // Only type 2 reports back, and only after at least one code was accepted; pressing back
        // with an empty set posts nothing.
        if (TextUtils.equals("2", scanType) && (pickedCodes != null && pickedCodes.size() > 0)) {
            BusManager.post(new LSPickToH5Event(provideId(), pickedCodes));
        }
        super.onBackPressed();
    }

    @Override
    protected void handleResult(Result rawResult) {
        // A null decode is not a code, so scanning simply restarts after 500 ms.
        if (rawResult == null) {
            restartScanAfter(500);
            return;
        }
        handleScanCode(rawResult.getText());
    }

    @Override
    public void handleResultText(String text) {
        if (TextUtils.isEmpty(text)) {
            restartScanAfter(500);
        } else {
            handleScanCode(text);
        }
    }

    private void handleScanCode(String code) {
        // Network URLs are opened as routes whatever scanType is, so they never reach the
        // type-specific cases below.
        if (URLUtil.isNetworkUrl(code)) {
            Router.getInstance().openRouter(mContext, code);
        } else {
            // A type outside "1" to "4" matches no case, so the code is dropped and nothing else
            // happens.
            switch (scanType) {
                case "1":
                    openScanUrl(code);
                    break;
                case "2":
                    queryPickItem(code);
                    break;
                case "3":
                    // Type 3 hands the raw code and callbackName back to the caller and closes the
                    // scanner.
                    BusManager.post(new LSScanToH5Event(provideId(), code,callbackName));
                    finish();
                    break;
                case "4":
                    verifyTicket(code);
                    break;
            }
        }
    }
    private void verifyTicket(String code){
        // An empty code sends no request.
        if(TextUtils.isEmpty(code)){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // An expired login opens the login route, and a non-empty data url is navigated to. Any
        // other reply shows its message and resumes scanning after 2 s, as do a null response and
        // an error.
        scanApi.verifyTicket(ticketCode,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        trackDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity3<LSTicketVerifyModel>>() {
                    @Override
                    public void accept(BaseDataEntity3<LSTicketVerifyModel> response) throws Exception {
                        if (response != null) {
                            if (response.isExpireLogin()) {
                                Router.getInstance().build("login").navigation(mContext);
                            } else {
                                if(response.getData()!=null && !TextUtils.isEmpty(response.getData().getUrl())) {
                                    Router.getInstance().build(response.getData().getUrl()).navigation(mContext);
                                }else{
                                    ToastUtils.show(mContext,response.getMessage());
                                    restartScanAfter(2 * 1000);
                                }
                            }
                        } else {
                            restartScanAfter(2 * 1000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorHandler.handle(mContext, throwable);
                        restartScanAfter(2 * 1000);
                    }
                });
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new one is made
     * when there is none or the old one was disposed.
     */
    public void trackDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void openScanUrl(String code) {
        if (!TextUtils.isEmpty(scanUrl)) {
            String uriStr;
            // Example: scanUrl "a/b" with code X gives "a/b?checkCode=X", while "a/b?x=1" gives
            // "a/b?x=1&checkCode=X"; the code is appended without encoding.
            if (!scanUrl.contains("?")) {
                uriStr = scanUrl + "?checkCode=" + code;
            } else {
                uriStr = scanUrl + "&checkCode=" + code;
            }
            Router.getInstance().build(uriStr).navigation(mContext);
        } else {
            // With no scanUrl the code goes back to the caller through QRCodeEvent under
            // eventProvideId, and the scanner closes.
            BusManager.post(new QRCodeEvent(eventProvideId, code));
            finish();
        }
    }

    private int eventProvideId;

    /**
     * Asks the pick endpoint about skuCode for orderNum. flatMapMaybe passes on only a reply whose
     * code is "0" with content and result present. Every other reply is handled inside the mapper
     * and becomes an empty Maybe, so the success consumer never sees it.
     */
    private void queryPickItem(final String skuCode) {
        Map<String, String> params = new HashMap<>();
        params.put("cOrderNum", orderNum);
        params.put("skuBarCode", skuCode);
        scanApi.queryPick(PickApiPaths.PICK_ITEM, params).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        trackDisposable(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).flatMapMaybe(new Function<BaseAppEntity<LSScanPickModel>, Maybe<LSScanPickModel>>() {
            @Override
            public Maybe<LSScanPickModel> apply(BaseAppEntity<LSScanPickModel> pickModelBaseAppEntity) throws Exception {
                // A null reply restarts scanning after 1 s without any message.
                if (pickModelBaseAppEntity == null) {
                    restartScanAfter(1000);
                    return Maybe.empty();
                }
                if (TextUtils.equals("0", pickModelBaseAppEntity.getCode()) && pickModelBaseAppEntity.getContent() != null && pickModelBaseAppEntity.getContent().getResult() != null) {
                    return Maybe.just(pickModelBaseAppEntity.getContent());
                } else {
                    //登陆有效期失效、未登录
                    if (TextUtils.equals("1008", pickModelBaseAppEntity.getCode()) || TextUtils.equals("1002", pickModelBaseAppEntity.getCode())) {
                        Router.getInstance().build("login").navigation(mContext);
                        return Maybe.empty();
                    }
                    // Uses the server message, or a fallback text when it is empty, plus any
                    // result content. Scanning resumes only when this dialog is dismissed, not on
                    // a timer.
                    DialogUtils.show(LSErrorDialog.create(TextUtils.isEmpty(pickModelBaseAppEntity.getMsg()) ? "出错了～" : pickModelBaseAppEntity.getMsg(),
                            pickModelBaseAppEntity.getContent() == null ? null : pickModelBaseAppEntity.getContent().getResult(),
                            "默默放下",
                            com.quarinex.home.R.drawable.icon_pick_error,
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    restartScanAfter(1000);
                                }
                            }
                    ), getSupportFragmentManager(), "error_dialog");
                    return Maybe.empty();
                }
            }
        }).subscribe(new Consumer<LSScanPickModel>() {
            @Override
            public void accept(LSScanPickModel successModel) throws Exception {
                if (successModel != null) {
                    // The code is added before the isLast check, so the last accepted code is also
                    // in the set that onBackPressed posts.
                    pickedCodes.add(skuCode);
                    // isLast "1" ends picking: onBackPressed posts the collected codes and leaves
                    // the scanner.
                    if (TextUtils.equals("1", successModel.getResult().getIsLast())) {
                        //返回
                        onBackPressed();
                    } else {
                        // Shows the accepted item's name, barcode, price formatted by PriceUtils
                        // and image.
                        DialogUtils.show(LSPickDialog.create(successModel.getResult().getSkuName(),
                                successModel.getResult().getSkuBarCode(),
                                PriceUtils.format(successModel.getResult().getSkuPrice(), false),
                                successModel.getResult().getSkuImg()), getSupportFragmentManager(), "dialog_pick");
                        // Scanning restarts after 1 s while the item dialog may still be open.
                        restartScanAfter(1000);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request shows a fixed message, and scanning again waits until the
                // dialog is dismissed.
                LSErrorDialog.create(
                        "网络请求失败",
                        null,
                        "默默放下",
                        com.quarinex.home.R.drawable.icon_pick_error,
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                restartScanAfter(1000);
                            }
                        }
                ).show(getSupportFragmentManager(), "error_dialog");

            }
        });
    }

}
