/*
 * Builds an editable poster on screen and exports it as an image. onCreate reads the template from
 * the intent and asks the presenter for data. Each result handler starts the next request: short
 * name, then picture info, then components, then the QR code. Layered views are stacked into a
 * FrameLayout, and the background view is inserted among them by layer. Picked images, crops and
 * theme colours are routed back to the matching view by id. Saving draws the whole ScrollView into
 * a bitmap and passes the bytes to the preview route.
 */
package com.quarinex.decoration.poster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.AlbumConfig;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSH5PostQcodeEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.model.ParamsInfo;
import com.quarinex.decoration.poster.model.ReportModel;
import com.quarinex.decoration.poster.model.TemplateInfo;
import com.quarinex.decoration.poster.presenter.PosterCreatContract;
import com.quarinex.decoration.poster.presenter.PosterCreatPresenter;
import com.quarinex.decoration.poster.view.BasePosterView;
import com.quarinex.decoration.poster.view.PosterBgView;
import com.quarinex.decoration.poster.view.PosterQCodeView;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.trello.rxlifecycle3.android.ActivityEvent;

import constants.PosterConstants;

import event.AspectRatioEvent;

import factory.PosterViewFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import media.FileUtils;
import com.quarinex.component.file.ImageFileSaver;
import media.MediaFileUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import posterview.PicEditable;
import posterview.TextColorEditable;

import route.Route;

import screen.ScreenUtils;

import imageload.ImageTarget;

import com.quarinex.component.util.ToastUtil;

@Route(path = "posteredit")
public class PosterCreateActivity extends BSBaseActivity<PosterCreatContract.View,PosterCreatPresenter> implements PosterCreatContract.View {

    private static final int BASE_REQUEST_CODE = 1000;
    /**
     * Request code for the crop screen. It must not equal any view id used as a picker request
     * code, and view ids start at 100.
     */
    private static final int REQUEST_CROP = 2457;
    public TitleBarLayout titleBar;
    public ScrollView scrollView;
    public FrameLayout posterContainer;
    public TextView changeBgButton;
    public TextView saveButton;
    /**
     * Width and height of the shared picture; onSharePicLoaded uses them to derive canvasHeight.
     */
    private int sharePicWidth;
    private int sharePicHeight;
    /**
     * Poster canvas size in pixels, passed to every view's setParams. These must be set by
     * onSharePicLoaded before any view is built.
     */
    private int canvasWidth;
    private int canvasHeight;
    private String imageUrl;
    /**
     * Size of the last exported bitmap, written by renderPosterBitmap and sent to the preview
     * screen.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    private TemplateInfo templateInfo;
    /**
     * Holds the view made by the latest createBackgroundView call. The change-background handler
     * casts it to PosterBgView.
     */
    private BasePosterView currentPosterView;
    public MaterialPosterContent posterContent;
    /**
     * Crop aspect ratio from the latest AspectRatioEvent; it is reset to 0:0 once a crop result is
     * applied.
     */
    private int aspectX;
    private int aspectY;
    private String minicodeUrl;
    private String storeName;
    private String tagName;

    /**
     * Views in stacking order. A view's index is its order of addition to posterContainer, so
     * later entries are drawn on top.
     */
    private ArrayList<BasePosterView> posterViews = new ArrayList<>();
    /**
     * Output URI of the pending crop; it is cleared after the crop result is handed to its view.
     */
    private Uri cropOutputUri = null;
    private Uri croppedUri = null;
    /**
     * Id of the view waiting for a downloaded or cropped image, or -1 when none is pending.
     */
    private int pendingViewId = -1;

    /**
     * Source that the save button flatMaps to. The bytes from renderPosterBitmap pass through
     * unchanged.
     */
    private Observable<byte[]> exportPosterBytes() {
        return renderPosterBitmap().map(new Function<byte[], byte[]>() {
            @Override
            public byte[] apply(byte[] data) throws Exception {
                return data;
            }
        });
    }

    /**
     * Renders the ScrollView content to encoded bytes while hopping threads: size on io, drawing
     * on the main thread, encoding on io, delivery on main. The emitter fires once and never
     * completes, so each subscription yields one image.
     */
    private Observable<byte[]> renderPosterBitmap() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
            }
        }).observeOn(Schedulers.io()).map(new Function<Integer, Bitmap>() {
            @Override
            public Bitmap apply(Integer flag) throws Exception {
                // Sums the heights of the ScrollView's children to get the full scrollable
                // content, not just the visible part. For example, one 2400-px child at width 1080
                // gives a 1080x2400 ARGB_8888 bitmap, about 10.4 MB.
                int totalHeight = 0;
                for (int i = 0; i < scrollView.getChildCount(); i++) {
                    totalHeight += scrollView.getChildAt(i).getHeight();
                }
                bitmapWidth = scrollView.getWidth();
                bitmapHeight = totalHeight;
                return Bitmap.createBitmap(scrollView.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap bitmap) throws Exception {
                Canvas canvas = new Canvas(bitmap);
                // Fill with white first so transparent areas of the poster export as white, not
                // black or clear.
                canvas.drawColor(Color.WHITE);
                scrollView.draw(canvas);
                return bitmap;
            }
        }).observeOn(Schedulers.io()).map(new Function<Bitmap, byte[]>() {
            @Override
            public byte[] apply(Bitmap bitmap) throws Exception {
                // Encodes the bitmap to bytes on the io thread, away from the UI.
                return ToastUtil.bitmapToBytes(bitmap, true);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts a crop of the local file behind uri, using the current aspect ratio and the requested
     * output size. The returned output URI is stored so onActivityResult can find the cropped
     * file. Loading shown by the cover download is hidden here.
     */
    private void startCrop(Uri uri, int scaleX, int scaleY, int requestCode) {
        String path = uri != null ? uri.getPath() : null;
        getCropOutputPath();
        hideLoadingProgress();
        cropOutputUri = MediaFileUtils.createCropUri(this, path, aspectX, aspectY, scaleX, scaleY, requestCode);
    }

    /**
     * Builds a full-canvas background view. It has id -1, layer "0" and type "-1", sits at (0,0),
     * is sized canvasWidth x canvasHeight and shows imageUrl.
     */
    private BasePosterView createBackgroundView() {
        ParamsInfo backgroundParams = new ParamsInfo();
        backgroundParams.setId(-1);
        backgroundParams.setLayer("0");
        backgroundParams.setType("-1");
        ParamsInfo.Size size = new ParamsInfo.Size();
        size.setWidth(canvasWidth + "");
        size.setHeight(canvasHeight + "");
        size.setLeft("0");
        size.setTop("0");
        backgroundParams.setSize(size);
        ParamsInfo.Attr attr = new ParamsInfo.Attr();
        attr.setUrl(imageUrl);
        backgroundParams.setAttr(attr);

        // An empty type string is passed to the factory for the background. The result is also
        // kept in currentPosterView for later background swaps.
        currentPosterView = PosterViewFactory.create(mContext, "");
        currentPosterView.setParams(mContext, backgroundParams, canvasWidth, canvasHeight);
        return currentPosterView;
    }

    /**
     * Sets the bitmap on every QR-code view and marks each one as coming from the H5 source.
     */
    @Override
    public void updateH5QrBitmap(Bitmap bitmap) {
        for (BasePosterView view : posterViews) {
            if (view instanceof PosterQCodeView) {
                PosterQCodeView qCodeView = (PosterQCodeView) view;
                qCodeView.setBitmap(bitmap);
                qCodeView.isFromH5(true);
            }
        }
    }

    /**
     * Builds all component views from the loaded params, inserts the background, and attaches them
     * to the container in list order. Then it requests the QR code.
     */
    @Override
    public void onParamsLoaded(ArrayList<ParamsInfo> paramsInfos) {
        posterViews.clear();
        // Starts at the list size and is lowered once per layer "1" entry. Those entries sort to
        // the end, so the background lands just before them.
        int backgroundIndex = paramsInfos.size();
        Collections.sort(paramsInfos, new Comparator<ParamsInfo>() {
            @Override
            public int compare(ParamsInfo a, ParamsInfo b) {
                // Entries with an empty layer compare as equal to everything, so only non-empty
                // layers are ordered.
                if (TextUtils.isEmpty(a.getLayer()) || TextUtils.isEmpty(b.getLayer())) {
                    return 0;
                }
                // Sorts by numeric layer in descending order, so "3","1","2" becomes "3","2","1".
                // A non-numeric layer throws NumberFormatException.
                return Integer.valueOf(b.getLayer()).compareTo(Integer.valueOf(a.getLayer()));
            }
        });
        for (int i = 0; i < paramsInfos.size(); i++) {
            ParamsInfo info = paramsInfos.get(i);
            // Ids are assigned after sorting, so the first view gets 100, the next 101, and so on.
            // These ids double as picker request codes in onActivityResult.
            info.setId(i + 100);
            BasePosterView posterView = PosterViewFactory.create(mContext, info.getType());
            posterView.setParams(mContext, info, canvasWidth, canvasHeight);
            // Example: layers 3,2,1,1 give size 4 and two "1" entries, so backgroundIndex is 2.
            // The final list is [3,2,background,1,1].
            if (TextUtils.equals(info.getLayer(), "1")) {
                backgroundIndex--;
            }
            posterViews.add(posterView);
        }
        posterViews.add(backgroundIndex, createBackgroundView());
        for (BasePosterView view : posterViews) {
            posterContainer.addView(view.getEditView());
        }
        // Without a mini-code URL from the intent, the presenter fetches the QR code. Otherwise
        // the URL-encoded value is decoded and loaded as a preview image.
        if (TextUtils.isEmpty(minicodeUrl)) {
            mPresenter.getQcode();
        } else {
            try {
                // UTF-8 is a charset every Java platform must support, so the catch only satisfies
                // the checked exception.
                mPresenter.loadPreviewImage(URLDecoder.decode(minicodeUrl, "utf-8"));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * Sets the bitmap on every QR-code view, without the H5 flag that updateH5QrBitmap sets.
     */
    @Override
    public void updateQrBitmap(Bitmap bitmap) {
        for (BasePosterView view : posterViews) {
            if (view instanceof PosterQCodeView) {
                ((PosterQCodeView) view).setBitmap(bitmap);
            }
        }
    }


    /**
     * Builds a path for a new .jpg in the album icon directory, named by FileUtils.createFileName.
     */
    public String getCropOutputPath() {
        String cropOutFileName = FileUtils.createFileName(".jpg", "");
        return FileUtils.getFilePath(mContext, AlbumConfig.getInstance().getIconDir(), cropOutFileName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster;
    }

    /**
     * Runs once the store short name is known; picture info is loaded only after this step.
     */
    @Override
    public void getShortNameSuccess() {
        mPresenter.loadPicInfo(imageUrl);
    }

    /**
     * Handles two kinds of result. REQUEST_CROP delivers a cropped image for pendingViewId. Any
     * other request code is the id of the view that opened a picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data change nothing.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The crop is applied only if both the output URI and a target view are still pending.
        // Both are reset together once the matching view receives the image.
        if (requestCode == REQUEST_CROP) {
            if (cropOutputUri != null && pendingViewId != -1) {
                for (BasePosterView view : posterViews) {
                    if (view.getParamsInfo() != null && view.getParamsInfo().getId() == pendingViewId && view instanceof PicEditable) {
                        ((PicEditable) view).getPicUrl(cropOutputUri.toString());
                        aspectX = 0;
                        aspectY = 0;
                        pendingViewId = -1;
                        cropOutputUri = null;
                    }
                }
            }
        } else {
            // Without a "cover" extra the result is an album pick, applied directly. With one, the
            // cover is a remote image that is downloaded and cropped first.
            if (TextUtils.isEmpty(data.getStringExtra("cover"))) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("data_album_media");
                String url = "";
                if (photos != null && !photos.isEmpty()) {
                    // Prefers the first photo's media URI and falls back to its file path. An
                    // empty selection leaves url as "".
                    url = photos.get(0).getMediaUri() != null ? photos.get(0).getMediaUri().toString() : photos.get(0).path;
                }
                for (BasePosterView view : posterViews) {
                    if (view.getParamsInfo() != null && view.getParamsInfo().getId() == requestCode && view instanceof PicEditable) {
                        ((PicEditable) view).getPicUrl(url);
                    }
                }
            } else {
                // Remembers which view asked, because the crop result arrives later under
                // REQUEST_CROP rather than under the view id.
                final String imageUrl = data.getStringExtra("cover");
                pendingViewId = requestCode;
                showLoadingProgress();
                // Downloads the cover as raw bytes so it can be decoded, saved to a file and
                // cropped.
                Glide.with(mContext).as(byte[].class).load(imageUrl).into(new ImageTarget<byte[]>() {
                    // If the download fails, the remote URL is given to the view uncropped, and
                    // the pending target is cleared.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        for (BasePosterView view : posterViews) {
                            if (view.getParamsInfo() != null && view.getParamsInfo().getId() == pendingViewId && view instanceof PicEditable) {
                                ((PicEditable) view).getPicUrl(imageUrl);
                            }
                        }
                        pendingViewId = -1;
                        hideLoadingProgress();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
                        // The work is bound to the activity lifecycle, so it is dropped if the
                        // activity is destroyed first.
                        Observable.just(resource).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] bytes) throws Exception {
                                Bitmap bp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                String path = ImageFileSaver.saveBitmap(mContext, bp);
                                if (!TextUtils.isEmpty(path)) {
                                    croppedUri = Uri.parse("file://" + path);
                                }
                                // The crop output is screen width wide. The height follows the
                                // aspect ratio; for example, width 1080 at 3:4 gives 1080*4/3 =
                                // 1440. Equal aspects, including 0:0, give a square.
                                int defW = getResources().getDisplayMetrics().widthPixels;
                                int defH = defW;
                                if (aspectX != aspectY) {
                                    defH = (int) (defW * 1.0f * aspectY / aspectX);
                                }
                                // If the save failed, croppedUri still holds its previous value,
                                // or null, and startCrop then passes a null path.
                                startCrop(croppedUri, defW, defH, REQUEST_CROP);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.show(mContext, throwable.getMessage());
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Registers for events before validating the intent, so the unregister in onDestroy still
     * matches on early exits.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(mContext);
        if (getIntent().getExtras() == null) {
            showToast("");
            finishActivity();
            return;
        }

        Bundle bundle = getIntent().getExtras();
        // The template comes either as a serialized "info" extra or is assembled from the themeID
        // and themeURL extras. If neither is present, the activity finishes.
        if (bundle.containsKey("info")) {
            templateInfo = (TemplateInfo) getIntent().getSerializableExtra("info");
        } else if (bundle.containsKey("themeID") && bundle.containsKey("themeURL")) {
            templateInfo = new TemplateInfo();
            templateInfo.setName(bundle.getString("posterTitle", ""));
            templateInfo.setDefaultImageUrl(bundle.getString("themeURL", ""));
            templateInfo.setPosterType(bundle.getString("themeID", ""));
        }

        minicodeUrl = getIntent().getStringExtra("minicodeurl");
        storeName = getIntent().getStringExtra("storename");
        tagName = getIntent().getStringExtra("tagname");

        if (templateInfo == null) {
            showToast("");
            finishActivity();
            return;
        }

        titleBar = findViewById(R.id.title_bar);
        scrollView = findViewById(R.id.scroll_view);
        posterContainer = findViewById(R.id.frame_layout);
        changeBgButton = findViewById(R.id.changebg);
        saveButton = findViewById(R.id.save);
        StatusBarUtil.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 0, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, templateInfo.getName(), null, true);
        imageUrl = templateInfo.getDefaultImageUrl();

        // A store name from the intent is stored as the short name, which skips the getShortName
        // request and goes straight to loading picture info.
        if (TextUtils.isEmpty(storeName)) {
            mPresenter.getShortName();
        } else {
            BSInternal.getInstance().getLsLoginInfoModel().setShortName(storeName);
            mPresenter.loadPicInfo(imageUrl);
        }
        setupClickListeners();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }

    /**
     * Stores the crop ratio for the next startCrop call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AspectRatioEvent event) {
        if (event != null) {
            aspectX = event.getAspectX();
            aspectY = event.getAspectY();
        }
    }

    /**
     * Switches every view back to edit mode, undoing the setPreviewView applied on save.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (BasePosterView view : posterViews) {
            view.setEditView();
        }
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.poster.activity.PosterCreateActivity",
                "com.quarinex.decoration.poster.activity.PosterCreateActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public PosterCreatPresenter createPresenter() {
        return new PosterCreatPresenter();
    }

    /**
     * Wires the two buttons, each throttled so repeated taps within 500 ms are ignored.
     */
    public void setupClickListeners() {
        RxView.clicks(changeBgButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object ignore) throws Exception {
                MaterialApi.createPosterBgDialog(templateInfo.getPosterType(), imageUrl, new MaterialPosterBgDialog.OnPosterBgListener() {
                    @Override
                    public void onConfirm() {
                        // onConfirm applies what onSelect stored in posterContent. The image
                        // replaces the background, and the theme colour recolours each text view
                        // whose attr opts into theme changes.
                        if (posterContent.image != null && currentPosterView != null) {
                            ((PosterBgView) currentPosterView).setBg(posterContent.image.image);
                        }
                        // Only a 7-character colour such as "#1A2B3C" is applied; any other length
                        // returns early.
                        if (TextUtils.isEmpty(posterContent.themeColor) || posterContent.themeColor.length() != 7) {
                            return;
                        }
                        for (BasePosterView view : posterViews) {
                            if (view instanceof TextColorEditable && view.getParamsInfo() != null && view.getParamsInfo().getAttr() != null && view.getParamsInfo().getAttr().isChangeWithTheme()) {
                                ((TextColorEditable) view).getTextColor(posterContent.themeColor);
                            }
                        }
                    }

                    @Override
                    public void onSelect(Material material) {
                        // Ignores materials whose content is not poster content, keeping the
                        // previous selection.
                        MaterialContent cont = material.getMaterialContent();
                        if (cont == null || !(cont instanceof MaterialPosterContent)) {
                            return;
                        }
                        posterContent = (MaterialPosterContent) cont;
                    }

                    @Override
                    public void onClose() {

                    }
                }).show(getSupportFragmentManager(), "");
            }
        });

        // Save flow: switch views to preview mode, render the ScrollView to bytes, then open the
        // preview route. The subscription ends at destroy.
        RxView.clicks(saveButton).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object ignore) throws Exception {
                for (BasePosterView v : posterViews) {
                    v.setPreviewView();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Function<Object, ObservableSource<byte[]>>() {
            @Override
            public ObservableSource<byte[]> apply(Object ignore) throws Exception {
                return exportPosterBytes();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            // Sends the bytes and their measured size to "posterpreview", then reports the
            // template name and tag.
            @Override
            public void accept(byte[] bytes) throws Exception {
                hideLoadingProgress();
                Bundle b = new Bundle();
                b.putByteArray("bitmap", bytes);
                b.putInt("picWidth", bitmapWidth);
                b.putInt("picHeight", bitmapHeight);
                b.putString("title", templateInfo.getName());
                Router.getInstance().build("posterpreview").with(b).navigation(mContext);
                ReportModel model = new ReportModel();
                model.setName(templateInfo.getName());
                model.setLabel_name(tagName);
                reportPosterData(JSON.toJSONString(model));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadingProgress();
                ToastUtil.show(mContext, throwable.getMessage());
            }
        });
    }

    public void reportPosterData(String Data) {

    }


    /**
     * Fallback used without components: only the background view is created and attached.
     */
    @Override
    public void onDefaultTemplate(String posterType) {
        posterViews.clear();
        posterViews.add(createBackgroundView());
        for (BasePosterView view : posterViews) {
            posterContainer.addView(view.getEditView());
        }
    }

    /**
     * Sets the canvas from the shared picture. The width is a scaled 654 and the height is derived
     * from the picture's own width and height. Only the container width is applied before the
     * components are requested.
     */
    @Override
    public void onSharePicLoaded(BBSSharePicEntry entry) {
        sharePicWidth = entry.width;
        sharePicHeight = entry.height;
        imageUrl = entry.picWebUrl;
        canvasWidth = ScreenUtils.scaleSize(654);
        canvasHeight = ScreenUtils.scaleHeight(canvasWidth, sharePicWidth, sharePicHeight);
        ViewGroup.LayoutParams params = posterContainer.getLayoutParams();
        params.width = canvasWidth;
        mPresenter.loadPosterComponents(PosterConstants.COMPONENT_TYPE, templateInfo.getPosterType());
    }

    /**
     * Passes an H5-supplied QR-code URL to every QR-code view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSH5PostQcodeEvent event) {
        if (event == null) {
            return;
        }
        for (BasePosterView view : posterViews) {
            if (view instanceof PosterQCodeView) {
                ((PosterQCodeView) view).getPicUrl(event.getUrl());
            }
        }

    }
}
