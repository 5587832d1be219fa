/*
 * Builds a share poster for an online item from the card layout and sends it to a share channel or
 * saves it to the gallery. bindData picks one of the card layouts by the inherited shareType,
 * starts the poster image load and asks for storage permission. Only when permission is granted
 * does the QR image load. shareByType waits on the two load-state fields, which these loads
 * update, before it renders contentLayout into a bitmap. It then compresses the bitmap and hands
 * the bytes to the share builder or the image saver. The poster style from the presenter switches
 * the logo and share-name views between a top and a middle placement.
 */
package com.daldenia.onlineops.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.share.ShareBaseActivity;
import com.quarinex.component.file.ImageFileSaver;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.helper.PermissionHelper;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.fragment.KwShareEmptyFragment;
import com.quarinex.monitor.Monitor;
import com.daldenia.component.util.image.ImageLoader2;
import com.daldenia.component.util.image.ImageLoadingListener2;
import com.daldenia.component.util.image.ImageUrlHelper;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlinePosterStyleModel;
import com.daldenia.onlineops.mvp.OnlineShareContract;
import com.daldenia.onlineops.mvp.OnlineSharePresenter;

import callback.CancelCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import route.Route;

import share.ShareChannelHelper;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

/**
 * Screen reached by the route path "sharepostpage". It is both the MVP view and the activity that
 * owns every card view that gets drawn into the poster.
 */
@Route(path = "sharepostpage")
public class OnlineOpsShareActivity extends ShareBaseActivity<OnlineShareContract.View, OnlineSharePresenter>
        implements OnlineShareContract.View {
    /**
     * Plain int tags for the two async loads: 10 is loading, 11 is success and 12 is failed. They
     * are compared by value only, so the three must stay distinct.
     */
    private int loadingState = 10;
    private int successState = 11;
    private int failedState = 12;
    /**
     * Both loads start as loading, so shareByType refuses to share until the poster listener and
     * the QR pipeline have each reported a result.
     */
    private int qrLoadState = loadingState;
    private int posterLoadState = loadingState;

    private View cardView;
    private ImageView picImage;
    private ImageView qrCodeImage;
    private TextView descText;
    private TextView deadlineText;
    private ImageView headIcon;
    private TextView nameText;
    private View priceSymbol;
    private TextView priceText, onlineTypeText;
    private TextView onlineTimeText, flagText, originalPriceText;
    private View closeButton;
    private View savePicButton;
    private View wxCircleButton;
    private View wxButton;
    private View weworkButton;
    private View contentLayout;
    private TextView userShareText;
    private ImageView middleLogoImage;
    private ImageView topLogoImage;
    private LinearLayout topLogoLayout;
    private TextView topShareText;
    private TextView secondPriceText;
    private TextView secondOriginalPriceText;
    private View secondGroup;
    private TextView secondTimeText;
    /**
     * Set only by a successful loadQrCode. initView puts it back on the QR view if it is already
     * present.
     */
    private Bitmap qrBitmap;
    private ScrollView scrollView;

    /**
     * Action codes that the click handlers pass to shareByType, which maps each one to a channel
     * or to saving the image.
     */
    private int wxShareType = 1;
    private int wxCircleShareType = 2;
    private int savePicType = 3;
    private int weworkShareType = 4;
    /**
     * Intent extra, never null after initData. When it is non-empty, applyPriceLayout shows it as
     * the struck-through price.
     */
    private String salePrice;
    /** The tracked share source (the link, goods or article of the share), built once. */
    private String source;
    /**
     * Intent extra, never null after initData. When it is non-empty, applyPriceLayout shows it in
     * the flag label and otherwise hides that label.
     */
    private String itemPmPriceName;

    @Override
    public void initData(@androidx.annotation.Nullable Bundle savedInstanceState, @androidx.annotation.Nullable Bundle arguments) {
        // The base class reads its extras first. The two values here are then normalised to
        // non-null, so the TextUtils.isEmpty checks in applyPriceLayout only need to handle the
        // empty case.
        super.initData(savedInstanceState, arguments);
        salePrice = emptyIfNull(getIntent().getStringExtra("salePrice"));
        itemPmPriceName = emptyIfNull(getIntent().getStringExtra("itemPmPriceName"));
        AppLogger.log("zxl-OnlineOpsShareActivity-mSalePrice:" + salePrice + " mItemPmPriceName:" + itemPmPriceName + " mOriginalPrice:" + originalPrice);
    }

    @Override
    public void initView(@Nullable View view) {
        // Most lookups go through the activity, and scrollView, savePicButton, flagText and
        // originalPriceText go through the passed view. All of them must resolve before
        // bindClickListeners and bindData use them.
        scrollView = view.findViewById(R.id.scroll_view);
        cardView = findViewById(R.id.card_view);
        picImage = (ImageView) findViewById(R.id.iv_pic);
        qrCodeImage = (ImageView) findViewById(R.id.share_iv_qr_code);
        descText = (TextView) findViewById(R.id.tv_desc);
        deadlineText = (TextView) findViewById(R.id.tv_dead_date_line);
        headIcon = (ImageView) findViewById(R.id.iv_head_icon);
        nameText = (TextView) findViewById(R.id.tv_name);
        priceSymbol = findViewById(R.id.tv_price_symbol);
        priceText = (TextView) findViewById(R.id.tv_price);
        onlineTypeText = (TextView) findViewById(R.id.tv_online_type);
        onlineTimeText = (TextView) findViewById(R.id.pro_online_time);
        closeButton = findViewById(R.id.iv_material_share_close);
        savePicButton = view.findViewById(R.id.share_save_pic);
        wxCircleButton = findViewById(R.id.share_wx_circle);
        wxButton = findViewById(R.id.share_wx);
        weworkButton = findViewById(R.id.share_wework);
        contentLayout = findViewById(R.id.constraintLayout);
        userShareText = (TextView) findViewById(R.id.tv_user_share);
        secondPriceText = (TextView) findViewById(R.id.tv_second_price);
        secondOriginalPriceText = (TextView) findViewById(R.id.tv_second_original_price);
        secondGroup = findViewById(R.id.group_second);
        secondTimeText = (TextView) findViewById(R.id.tv_second_time);
        topLogoLayout = (LinearLayout) findViewById(R.id.ll_top_logo);
        topLogoImage = (ImageView) findViewById(R.id.iv_top_logo);
        topShareText = (TextView) findViewById(R.id.tv_top_share);
        middleLogoImage = (ImageView) findViewById(R.id.iv_middle_logo);
        flagText = view.findViewById(R.id.tv_flag);
        originalPriceText = view.findViewById(R.id.tv_price_original);
        bindClickListeners();

        // Reuses a QR bitmap that is already loaded, because the view is bound again on each call.
        if (qrBitmap != null) {
            qrCodeImage.setImageBitmap(qrBitmap);
        }
        // The same "from <login name>" text feeds both share-name views, so whichever one
        // showPosterStyle leaves visible reads the same. The top variant gets a "｜ " separator.
        String shareUser = "来自" + BSInternal.getInstance().getLsLoginInfoModel().getName() + "的分享";
        userShareText.setText(shareUser);
        topShareText.setText("｜ " + shareUser);
        // 初始化企微分享是否显示
        if (ShareChannelHelper.INSTANCE.isWeworkShareEnabled(BSInternal.getInstance().getPlatformCode())) {
            weworkButton.setVisibility(View.VISIBLE);
        } else {
            weworkButton.setVisibility(View.GONE);
        }
        // 是否显示微信分享
        if (ShareChannelHelper.INSTANCE.isWxShareEnabled(BSInternal.getInstance().getPlatformCode())) {
            // One platform check decides visibility for both the wx and the wx circle buttons. The
            // wework button is decided separately, just above.
            wxButton.setVisibility(View.VISIBLE);
            wxCircleButton.setVisibility(View.VISIBLE);
        } else {
            wxButton.setVisibility(View.GONE);
            wxCircleButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sdeer_share;
    }

    /**
     * Switches between two placements. In the null or non-"top" style the logo and share name sit
     * in the middle of the card. In the "top" style the middle views are hidden and the top row is
     * used instead.
     */
    @Override
    public void showPosterStyle(@Nullable final OnlinePosterStyleModel onlinePosterStyleModel) {
        // With no style model, the middle logo and share text are shown as the default.
        if (onlinePosterStyleModel == null) {
            topLogoLayout.setVisibility(View.GONE);
            middleLogoImage.setVisibility(View.VISIBLE);
            userShareText.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.equals(onlinePosterStyleModel.getPosterStyle(), "top")) {
            middleLogoImage.setVisibility(View.GONE);
            userShareText.setVisibility(View.GONE);
            if (onlinePosterStyleModel.getShowLogo()) {
                topLogoLayout.setVisibility(View.VISIBLE);
                topLogoImage.setVisibility(View.VISIBLE);
                // Only the exact string "false" hides the share name. Any other value, including
                // null, keeps it visible.
                if (TextUtils.equals(onlinePosterStyleModel.getShowShareName(), "false")) {
                    topShareText.setVisibility(View.GONE);
                } else {
                    topShareText.setVisibility(View.VISIBLE);
                }
            } else {
                topLogoLayout.setVisibility(View.GONE);
            }
        } else {
            // Every style other than "top", for example "middle" or null, takes this branch, and
            // the logo and the share name are toggled on their own.
            topLogoLayout.setVisibility(View.GONE);
            if (onlinePosterStyleModel.getShowLogo()) {
                middleLogoImage.setVisibility(View.VISIBLE);
            } else {
                middleLogoImage.setVisibility(View.GONE);
            }
            if (TextUtils.equals(onlinePosterStyleModel.getShowShareName(), "false")) {
                userShareText.setVisibility(View.GONE);
            } else {
                userShareText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets up the card for the current shareType, starts the poster image load and then the
     * permission request. The QR load hangs off that request, so it follows the poster load.
     */
    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        getPresenter().loadPosterStyle();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        // Maps each shareType to a layout. 0 gives the deadline layout, 1 and 5 the second-price
        // layout, 2 the head-icon layout, 3 and 6 the price with flag layout, 4 and 7 price only,
        // and 8 the online status layout. Any other value keeps the XML margins.
        if (shareType == 0) {
            applyDeadlineLayout(layoutParams);
        } else if (shareType == 1) {
            applySecondPriceLayout(layoutParams);
        } else if (shareType == 2) {
            applyTopLogoLayout(layoutParams);
        } else if (shareType == 3 || shareType == 6) {
            applyPriceLayout(layoutParams);
        } else if (shareType == 4 || shareType == 7) {
            applyPriceOnlyLayout(layoutParams);
        } else if (shareType == 5) {
            applySecondPriceLayout(layoutParams);
        } else if (shareType == 8) {
            applyOnlineStatusLayout(layoutParams);
        }
        // Setting the params again is what makes the margin changes take effect, since the apply
        // methods only edited the object.
        cardView.setLayoutParams(layoutParams);

        descText.setText(TextUtils.isEmpty(desc) ? "" : desc);
        // The listener drives posterLoadState, and that is what shareByType checks. A cancelled
        // load leaves the state as it was.
        ImageLoader2.loadUrlScreenWidthWithListener(ImageUrlHelper.withDefaultQuality(picUrl), picImage, new ImageLoadingListener2() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                posterLoadState = loadingState;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public boolean onLoadingFailed(String imageUri, View view) {
                posterLoadState = failedState;
                return false;
            }

            @Override
            public boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                posterLoadState = successState;
                return false;
            }
        });


        // Each bindData asks for permission again. The QR code is loaded only from the granted
        // callback.
        requestPermission();
    }

    /**
     * On each return to this screen, dismisses the share fragment if one is still attached under
     * "tag_fragment_share". The allowing-state-loss variant does not throw when state has already
     * been saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        Fragment fragmentByTag = getSupportFragmentManager().
                findFragmentByTag("tag_fragment_share");
        if (fragmentByTag instanceof KwShareEmptyFragment) {
            ((KwShareEmptyFragment) fragmentByTag).dismissAllowingStateLoss();
        }
    }

    /**
     * Method references keep each click on its own handler. The handlers for save, wx and wx
     * circle also record a tracking event.
     */
    private void bindClickListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        wxButton.setOnClickListener(this::onWxClick);
        wxCircleButton.setOnClickListener(this::onWxCircleClick);
        savePicButton.setOnClickListener(this::onSavePicClick);
        weworkButton.setOnClickListener(this::onWeworkShareClick);
    }

    @NotNull
    @Override
    public OnlineSharePresenter createPresenter() {
        return new OnlineSharePresenter();
    }

    /**
     * 分享图片
     */
    @SuppressLint({"CheckResult", "AutoDispose"})
    private void shareByType(final int type) {
        // Loading is checked before failure. For example, if the poster failed while the QR is
        // still loading, the user gets the loading toast. Poster failure is then reported ahead of
        // QR failure.
        if (posterLoadState == loadingState || qrLoadState == loadingState) {
            showToast("海报正在加载中，请稍后重试");
            return;
        }
        if (posterLoadState == failedState) {
            showToast("图片加载失败");
            return;
        }
        if (qrLoadState == failedState) {
            showToast("小程序码加载失败");
            return;
        }
        // The render and compress work runs off the main thread. The result comes back on the main
        // thread, because the share builder takes the activity's fragment manager.
        getCompressedPosterBytes().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(@NonNull byte[] compressedPosterBytes) throws Exception {
                        // Each wx, wx circle and wework type passes the same bytes to the share
                        // builder with its own share type string. Any other type code does
                        // nothing.
                        if (type == wxShareType) {
                            KWInternal.getInstance().getShare().setImageBytes(compressedPosterBytes)
                                    .setShareType("5").share(getSupportFragmentManager());
                        } else if (type == wxCircleShareType) {
                            KWInternal.getInstance().getShare().setImageBytes(compressedPosterBytes)
                                    .setShareType("6").share(getSupportFragmentManager());
                        } else if (type == savePicType) {
                            // Saving decodes the compressed bytes back into a bitmap, so the saved
                            // file reflects the compression. An empty path from the saver is
                            // reported as a failed save.
                            Bitmap posterBitmap = BitmapFactory.decodeByteArray(compressedPosterBytes, 0,
                                    compressedPosterBytes.length);
                            String path = ImageFileSaver.saveBitmap(mContext, posterBitmap);
                            if (!TextUtils.isEmpty(path)) {
                                ToastUtils2.show(mContext, "成功保存到相册");
                            } else {
                                ToastUtils2.show(mContext, "保存到相册失败");
                            }
                        } else if (type == weworkShareType) {
                            KWInternal.getInstance().getShare().setImageBytes(compressedPosterBytes)
                                    .setShareType("14").share(getSupportFragmentManager());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * subscribeOn(io) makes the trigger in renderPosterBytes emit on an io thread. The compress
     * map runs on io as well, because the last hop in renderPosterBytes is io.
     */
    private Observable<byte[]> getCompressedPosterBytes() {
        return renderPosterBytes()
                .subscribeOn(Schedulers.io())
                .map(new Function<byte[], byte[]>() {
                    @Override
                    public byte[] apply(@NonNull byte[] bytes) throws Exception {
                        // The size limit passed is 10485760, which is 10 × 1024 × 1024.
                        return ShareImageUtils.compressToSize(bytes, 10485760);
                    }
                });
    }

    /**
     * Turns the visible card into bytes in three hops. The bitmap is allocated on io, the view is
     * drawn on the main thread and the bitmap is encoded on io.
     */
    private Observable<byte[]> renderPosterBytes() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // Emits a single trigger value and then completes. Each call to shareByType
                // builds a new chain, so one render happens per click.
                emitter.onNext(1);
                emitter.onComplete();
            }
        })
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Integer integer) throws Exception {
                        // The bitmap is sized from contentLayout's current measured width and
                        // height, so the card must already be laid out. A zero size makes
                        // createBitmap throw and the error reaches the empty error consumer in
                        // shareByType.
                        int childCount = contentLayout.getHeight();
                        int childWidth = contentLayout.getWidth();
                        return Bitmap.createBitmap(childWidth, childCount, Bitmap.Config.ARGB_8888);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Bitmap bitmap) throws Exception {
                        Canvas canvas = new Canvas(bitmap);
                        // 绘制背景色
                        canvas.drawColor(Color.WHITE);
                        // The white fill runs first so that transparent parts of the layout come
                        // out white, not transparent, in the ARGB_8888 image. Drawing the view is
                        // done on the main thread.
                        contentLayout.draw(canvas);
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(@NonNull Bitmap bitmap) throws Exception {
                        // Encodes the drawn bitmap into bytes for the compress step that follows.
                        return ToastUtil.bitmapToBytes(bitmap, true);
                    }
                });
    }

    /**
     * The tracking event fires even when shareByType returned early with a loading or failure
     * toast.
     */
    private void onSavePicClick(View view) {
        shareByType(savePicType);
        trackSavePicEvent("", source);
    }

    /**
     * Unlike the other share buttons, wework sharing records no tracking event here.
     */
    private void onWeworkShareClick(View view) {
        shareByType(weworkShareType);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onWxCircleClick(View view) {
        shareByType(wxCircleShareType);
        trackWxCircleShareEvent("", source);
    }

    private void onWxClick(View view) {
        shareByType(wxShareType);
        trackWxShareEvent("", source);
    }

    /**
     * Shared by shareType 1 and 5. It shows the second-price group with the current price, the
     * struck-through original price and the deadline line.
     */
    private void applySecondPriceLayout(LinearLayout.LayoutParams params) {
        params.topMargin = DensityUtil.dip2px(64.0F);
        params.leftMargin = params.rightMargin = DensityUtil.dip2px(12.0F);
        secondGroup.setVisibility(View.VISIBLE);
        // An empty price shows "0". Otherwise the value passes through
        // AmountFormatter.formatHundredth.
        secondPriceText.setText(TextUtils.isEmpty(price) ? "0" : AmountFormatter.formatHundredth(price));

        secondOriginalPriceText.setText("¥" + (!TextUtils.isEmpty(originalPrice) ? AmountFormatter.formatHundredth(originalPrice) : "0"));
        // setFlags replaces the whole flag set of the paint with strike-through, rather than
        // adding strike-through to the flags it already has.
        secondOriginalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        secondTimeText.setText(buildDeadlineText());
    }

    /**
     * The head icon and name are hidden here but still filled in. The avatar falls back to
     * def_avatar and a missing name becomes an empty string.
     */
    private void applyTopLogoLayout(LinearLayout.LayoutParams params) {
        params.topMargin = DensityUtil.dip2px(64.0F);
        params.leftMargin = params.rightMargin = DensityUtil.dip2px(12.0F);
        headIcon.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
        ImageLoader2.loadUrlSmallWithPlaceholder(headPicUrl, headIcon,
                R.drawable.def_avatar, null);
        nameText.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    /**
     * Same 64 dp top and 12 dp side margins as the other layouts. Only the deadline line is shown.
     */
    private void applyDeadlineLayout(LinearLayout.LayoutParams params) {
        params.topMargin = DensityUtil.dip2px(64.0F);
        params.leftMargin = params.rightMargin = DensityUtil.dip2px(12.0F);
        deadlineText.setVisibility(View.VISIBLE);
        deadlineText.setText(buildDeadlineText());
    }

    /**
     * Returns "活动截止时间：" plus the formatted time only when time is greater than 0. For example,
     * time 0 gives "", so the deadline view is visible but empty.
     */
    @NotNull
    private String buildDeadlineText() {
        StringBuffer deadline = new StringBuffer();
        if (time > 0) {
            String deadLineStr = DateUtils.formatDateTime(time);
            deadline.append("活动截止时间：");
            deadline.append(deadLineStr);
        }
        return deadline.toString();
    }

    /**
     * Used for shareType 3 and 6, with a smaller 32 dp top margin. It shows the price, an optional
     * flag label from itemPmPriceName and an optional struck-through salePrice.
     */
    private void applyPriceLayout(LinearLayout.LayoutParams params) {
        params.leftMargin = params.rightMargin = DensityUtil.dip2px(12.0F);
        params.topMargin = DensityUtil.dip2px(32.0F);
        priceText.setVisibility(View.VISIBLE);
        priceSymbol.setVisibility(View.VISIBLE);
        priceText.setText(TextUtils.isEmpty(price) ? "0" : AmountFormatter.formatHundredth(price));
        if (TextUtils.isEmpty(itemPmPriceName)) {
            flagText.setVisibility(View.GONE);
        } else {
            flagText.setVisibility(View.VISIBLE);
            flagText.setText(itemPmPriceName);
        }
        // With salePrice "" the original price view is hidden. With a non-empty value it shows "¥"
        // followed by the formatted amount.
        if (TextUtils.isEmpty(salePrice)) {
            originalPriceText.setVisibility(View.GONE);
        } else {
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText("¥" + AmountFormatter.formatHundredth(salePrice));
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Used for shareType 4 and 7. It shows the price and symbol only, with "0" when the price is
     * empty.
     */
    private void applyPriceOnlyLayout(LinearLayout.LayoutParams params) {
        params.topMargin = DensityUtil.dip2px(64.0F);
        params.leftMargin = params.rightMargin = DensityUtil.dip2px(12.0F);
        priceText.setVisibility(View.VISIBLE);
        priceSymbol.setVisibility(View.VISIBLE);
        priceText.setText(TextUtils.isEmpty(price) ? "0" : AmountFormatter.formatHundredth(price));
    }

    /**
     * shareType 8 replaces the price with the online time and a status badge.
     */
    private void applyOnlineStatusLayout(LinearLayout.LayoutParams params) {
        params.topMargin = DensityUtil.dip2px(32.0F);
        params.leftMargin = params.rightMargin = DensityUtil.dip2px(12.0F);
        priceText.setVisibility(View.GONE);
        priceSymbol.setVisibility(View.GONE);
        onlineTimeText.setVisibility(View.VISIBLE);
        onlineTypeText.setVisibility(View.VISIBLE);
        onlineTimeText.setText(liveTime);
        // A switch on a String throws on null, so liveState must be set. Values other than "1",
        // "2" and "3" leave the badge visible with no text or colour set.
        switch (liveState) {
            case "1":
                onlineTypeText.setBackgroundColor(Color.parseColor("#F5A623"));
                onlineTypeText.setText("预告中");
                break;
            case "2":
                onlineTypeText.setBackgroundColor(Color.parseColor("#F73131"));
                onlineTypeText.setText("直播中");
                break;
            case "3":
                onlineTypeText.setBackgroundColor(Color.parseColor("#666666"));
                onlineTypeText.setText("已结束");
                break;
        }
    }

    /**
     * A cancel closes the screen. A confirm retries the QR load only for error type 1 or 2, and
     * any other type just closes the dialog.
     */
    public void showRetryDialog(int errorType, String message) {
        BaseConfirmDialog.createFull(null, message, true, true,
                "取消", "重新分享", new CancelCallback() {

                    @Override
                    public void onCancel() {
                        finishActivity();
                    }

                    @Override
                    public void onConfirm() {
                        if (errorType == 1 || errorType == 2) {
                            loadQrCode();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
    }

    /**
     * Fetches share info, builds the mini-app URL from the pair's first value and the app id, and
     * then loads that URL as a 500 × 500 centre-cropped bitmap. Errors are turned into a retry
     * dialog.
     */
    public Observable<Bitmap> loadQrBitmap()
    {

        return fetchShareInfo(null, null)
                .map(new Function<Pair<String, AuthAppModel.Data>, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Pair<String, AuthAppModel.Data> stringPair) throws Exception {
                        String url = buildWxAppUrl(stringPair.getFirst(), stringPair.getSecond().getAppid(), null
                                , null);

                        // Glide's blocking get() must not run on the main thread. loadQrCode
                        // subscribes this chain on io, so the load happens there.
                        return Glide.with(OnlineOpsShareActivity.this)
                                .asBitmap()
                                .load(url)
                                .centerCrop()
                                .submit(500, 500)
                                .get();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // The success state is set on the main thread, after the blocking load has
                        // finished.
                        qrLoadState = successState;
                        return bitmap;
                    }
                })
                .onErrorReturn(new Function<Throwable, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Throwable throwable) throws Exception {
                        // Any failure marks the QR as failed so shareByType blocks sharing. A
                        // KidException passes along its own error type and message, and every
                        // other error uses type 2, which the retry button reloads.
                        qrLoadState = failedState;
                        if (throwable instanceof KidException) {
                            KidException exception = (KidException) throwable;
                            showRetryDialog(exception.getErrorType(), throwable.getMessage());
                        } else {
                            showRetryDialog(2, "生成小程序码失败，请重试");
                        }
                        return null;
                    }
                });

    }


    @SuppressLint({"CheckResult", "AutoDispose"})
    private void loadQrCode() {
        // Resets the state first, so shares are refused while a retry is running.
        qrLoadState = loadingState;
        // bindToLifecycle ties the load to the activity's lifecycle. subscribeOn(io) moves the
        // fetch and the Glide get() off the main thread.
        loadQrBitmap().compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            public void accept(Bitmap bitmap) throws Exception {
                // The null check keeps a previous QR bitmap when the emitted value is null.
                if (bitmap != null) {
                    qrBitmap = bitmap;
                    qrCodeImage.setImageBitmap(bitmap);
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof KResultException) {
                    showToast(throwable.getMessage());
                }
            }
        });

    }

    private String buildShareParams() {
        if (!TextUtils.isEmpty(source)) {
            return source;
        }
        if (shareType == 0) {
            source = String.format("{\"Link\":\"%s\"}", activeUrl);
        } else if (shareType == 1 ||
                shareType == 3 ||
                shareType == 5 ||
                shareType == 6) {
            source = String.format("{\"skuid\":\"%s\"}", skuId);
        } else if (shareType == 2) {
            source = String.format("{\"artId\":\"%s\"}", articleId);
        }
        if (source == null) {
            source = "";
        }
        return source;
    }

    /**
     * 请求存储权限
     */
    private void requestPermission() {
        // Asks for the STORAGE group. The rationale dialog comes from PermissionHelper and answers
        // through the callback it is given.
        PermissionUtils.permission("STORAGE").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                PermissionHelper.showRationaleDialog(OnlineOpsShareActivity.this, callback);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                // This is the only place in this class where the first QR load starts.
                loadQrCode();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // A non-empty denied list opens the settings dialog. Otherwise the request is made
                // again.
                if (!denied.isEmpty()) {
                    PermissionHelper.showSettingDialog(OnlineOpsShareActivity.this);
                } else {
                    requestPermission();
                }
            }
        }).request();
    }

    /**
     * 页面浏览数据采集
     */
    private void trackPageView(String pageName) {
        String spm = "03";
        String referUrl = (getIntent() == null) ? null : getIntent().getStringExtra("key_refer_url");
        Monitor.onMonitorEnter(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "trackOnPage", false, new Object[]{pageName}, new Class[]{String.class}, void.class, 0, String.valueOf(pageName), null, spm, null, null, String.valueOf(this.shareKey), referUrl);
    }

    /**
     * 保存图片数据采集
     *
     * @param eventKey 根据需要自行定义使用
     */
    private void trackSavePicEvent(String eventKey, String eventValue) {
        // shareType 4 keeps the key the caller passed, and onSavePicClick passes "". shareType 2
        // and 0 use their own codes, and every other type uses a shared default code. The Monitor
        // call also passes shareKey and the intent's key_refer_url.
        String spm = "03";
        if (this.shareType == 4) {
            eventKey = eventKey;
        } else if (this.shareType == 2) {
            eventKey = "20384";
        } else if (this.shareType == 0) {
            eventKey = "20381";
        } else {
            eventKey = "20378";
        }
        String referUrl = (getIntent() == null) ? null : getIntent().getStringExtra("key_refer_url");
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "trackOnSavePic", false, new Object[]{eventKey, eventValue}, new Class[]{String.class, String.class}, void.class, 0, (String) null, String.valueOf(eventKey), spm, (String) null, String.valueOf(eventValue), String.valueOf(this.shareKey), referUrl);
    }

    /**
     * 微信分享数据采集
     *
     * @param eventKey 根据需要自行定义使用
     */
    private void trackWxShareEvent(String eventKey, String eventValue) {
        // Uses the same key selection as the save event, with the codes that belong to the wx
        // share.
        String spm = "03";
        if (this.shareType == 4) {
            eventKey = eventKey;
        }else if (this.shareType == 2) {
            eventKey = "20382";
        } else if (this.shareType == 0) {
            eventKey = "20379";
        } else {
            eventKey = "20376";
        }
        String referUrl = (getIntent() == null) ? null : getIntent().getStringExtra("key_refer_url");
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "trackOnWX", false, new Object[]{eventKey, eventValue}, new Class[]{String.class, String.class}, void.class, 0, (String) null, String.valueOf(eventKey), spm, (String) null, String.valueOf(eventValue), String.valueOf(this.shareKey), referUrl);
    }

    /**
     * 朋友圈分享数据采集
     *
     * @param eventKey 根据需要自行定义使用
     */
    private void trackWxCircleShareEvent(String eventKey, String eventValue) {
        // Uses the same key selection again, with the codes that belong to the wx circle share.
        String spm = "03";
        if (this.shareType == 4) {
            eventKey = eventKey;
        }else if (this.shareType == 2) {
            eventKey = "20383";
        } else if (this.shareType == 0) {
            eventKey = "20380";
        } else {
            eventKey = "20377";
        }
        String referUrl = (getIntent() == null) ? null : getIntent().getStringExtra("key_refer_url");
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity", "trackOnWXCircle", false, new Object[]{eventKey, eventValue}, new Class[]{String.class, String.class}, void.class, 0, (String) null, String.valueOf(eventKey), spm, (String) null, String.valueOf(eventValue), String.valueOf(this.shareKey), referUrl);
    }
}
