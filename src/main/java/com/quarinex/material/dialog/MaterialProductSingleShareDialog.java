/*
 * Builds a poster-style bottom sheet from a product's title, price, description, image and QR-code
 * file, then turns the laid-out content into an image that can be shared or saved. newInstance
 * stores only the non-empty values in the arguments, and initData reads them back with
 * empty-string defaults. initView looks up the views; bindData fills them and subscribes the three
 * action buttons. Each button's click stream is throttled and runs compressedShareImage, which
 * renders contentScrollView to a bitmap and compresses it, then passes the bytes to the KWInternal
 * share builder or writes them to the gallery.
 */
package com.quarinex.material.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.file.UriFileCopier;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.material.R;
import com.daldenia.component.util.image.ImageLoader2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.format.AmountFormatter;
import app.format.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import media.MediaFileUtils;

public class MaterialProductSingleShareDialog extends BaseBottomSheetDialog {

    private static final int MAX_IMAGE_WIDTH = 512;
    private static final int MAX_IMAGE_HEIGHT = 1024;

    /**
     * Argument keys written by newInstance and read by initData; a key is missing from the Bundle
     * when its value was null or empty.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_SUB_TEXT = "key_sub_text";
    private static final String KEY_DESC = "key_desc";
    private static final String KEY_IMAGE = "key_image";
    private static final String KEY_QR_CODE = "key_qr_code";

    /**
     * Set from getArguments in initData; each string below is read from it and is empty rather
     * than null when its key was never written.
     */
    private Bundle arguments;
    private String title;
    private String subText;
    private String desc;
    private String imageUrl;
    private String qrCodePath;

    /**
     * contentScrollView holds the poster content whose children renderShareImage measures and
     * draws; most other views are parts of that poster or the action buttons.
     */
    private ScrollView contentScrollView;
    private ImageView shareImage;
    private ImageView qrCodeImage;
    private TextView titleText;
    private TextView extText;
    private TextView promotionText;
    private TextView storeNameText;
    private View wxShareButton;
    private View wxCircleButton;
    private View savePicButton;
    private View closeButton;
    private View qrCodeTip;

    /**
     * Empty values are left out of the Bundle, so initData's "" default applies to them; a null
     * and an empty argument therefore arrive the same way.
     */
    public static MaterialProductSingleShareDialog newInstance(String title, String subText, String desc, String imageUrl, String qrCodePath) {
        MaterialProductSingleShareDialog fragment = new MaterialProductSingleShareDialog();
        Bundle arguments = new Bundle();

        if (!TextUtils.isEmpty(title)) {
            arguments.putString(KEY_TITLE, title);
        }
        if (!TextUtils.isEmpty(subText)) {
            arguments.putString(KEY_SUB_TEXT, subText);
        }
        if (!TextUtils.isEmpty(desc)) {
            arguments.putString(KEY_DESC, desc);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            arguments.putString(KEY_IMAGE, imageUrl);
        }
        if (!TextUtils.isEmpty(qrCodePath)) {
            arguments.putString(KEY_QR_CODE, qrCodePath);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_single_share_fragment;
    }

    @Override
    public void initView(View view) {
        contentScrollView = view.findViewById(R.id.scroll_view);
        shareImage = view.findViewById(R.id.share_iv_image);
        qrCodeImage = view.findViewById(R.id.share_iv_qr_code);
        titleText = view.findViewById(R.id.share_tv_title);
        extText = view.findViewById(R.id.share_tv_ext);
        promotionText = view.findViewById(R.id.share_tv_promotion);
        wxShareButton = view.findViewById(R.id.share_wx);
        closeButton = view.findViewById(R.id.iv_material_share_close);
        qrCodeTip = view.findViewById(R.id.share_tv_qr_code_tip);
        savePicButton = view.findViewById(R.id.share_save_pic);
        wxCircleButton = view.findViewById(R.id.share_wx_circle);
        storeNameText = view.findViewById(R.id.tv_store_name);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is used without a null check, so the dialog must be created through
        // newInstance, which always sets a Bundle.
        arguments = getArguments();
        title = arguments.getString(KEY_TITLE, "");
        subText = arguments.getString(KEY_SUB_TEXT, "");
        desc = arguments.getString(KEY_DESC, "");
        imageUrl = arguments.getString(KEY_IMAGE, "");
        qrCodePath = arguments.getString(KEY_QR_CODE, "");
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        // The store name falls back to empty text when there is no login info or its company name
        // is empty.
        LSLoginInfoModel info = BSInternal.getInstance().getLsLoginInfoModel();
        storeNameText.setText((null == info || TextUtils.isEmpty(info.getCompanyName())) ? "" : info.getCompanyName());

        ToastUtils2.show(getContext(), "素材文案已复制");

        // INVISIBLE rather than GONE keeps the QR area's space in the layout, so the poster has
        // the same layout and rendered height with or without a code.
        if (TextUtils.isEmpty(qrCodePath)) {
            qrCodeImage.setVisibility(View.INVISIBLE);
            qrCodeTip.setVisibility(View.INVISIBLE);
        } else {
            // Decodes the file at qrCodePath on the main thread; BitmapFactory.decodeFile returns
            // null when the file cannot be decoded, which leaves the image empty.
            qrCodeImage.setImageBitmap(BitmapFactory.decodeFile(qrCodePath));
        }

        // Loads imageUrl into shareImage with the screen width passed as a size and
        // ls_default_icon as the fallback drawable.
        ImageLoader2.load(null, imageUrl, shareImage, DeviceUtil.getScreenWidth(), 0, com.quarinex.common.R.drawable.ls_default_icon, null);
        titleText.setText(title);
        // subText is formatted by AmountFormatter.formatHundredth and prefixed with the ￥ sign.
        extText.setText(String.format("￥%s", AmountFormatter.formatHundredth(subText)));
        promotionText.setText(desc);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialProductSingleShareDialog.this.dismiss();
            }
        });
        // throttleFirst passes the first click and drops later ones for 500 ms, so taps at 0 ms,
        // 300 ms and 600 ms start renders only at 0 and 600. flatMap lets each passed click start
        // its own render without cancelling earlier ones. bindUntilEvent(DESTROY) disposes the
        // subscription when the fragment is destroyed, so a render still running at that point
        // never reaches the share call.
        RxView.clicks(wxShareButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return MaterialProductSingleShareDialog.this.compressedShareImage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<byte[]>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // Needs the dialog to be hosted by a KidBaseActivity, because the context
                        // is cast to get its fragment manager; the bytes go to the share builder
                        // with channel "5".
                        KWInternal.getInstance().getShare()
                                .setImageBytes(bytes)
                                .setChannel("5")
                                .share(((KidBaseActivity) MaterialProductSingleShareDialog.this.getContext()).getSupportFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in rendering, compressing or sharing ends here and its
                        // message is shown. An error ends the subscription, so later taps on this
                        // button do nothing.
                        ToastUtils2.showError(MaterialProductSingleShareDialog.this.getContext(), throwable.getMessage());
                    }
                });

        // Same pipeline as the button above; only the channel passed to the share builder differs.
        RxView.clicks(wxCircleButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return MaterialProductSingleShareDialog.this.compressedShareImage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<byte[]>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        KWInternal.getInstance().getShare()
                                .setImageBytes(bytes)
                                .setChannel("6")
                                .share(((KidBaseActivity) MaterialProductSingleShareDialog.this.getContext()).getSupportFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.showError(MaterialProductSingleShareDialog.this.getContext(), throwable.getMessage());
                    }
                });

        // Same render pipeline, but the bytes are saved to the gallery instead of being shared.
        RxView.clicks(savePicButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return MaterialProductSingleShareDialog.this.compressedShareImage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<byte[]>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The compressed bytes are decoded back into a Bitmap here, on the main
                        // thread, before MediaFileUtils.insertImage receives it.
                        MediaFileUtils.insertImage(MaterialProductSingleShareDialog.this.getContext(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        ToastUtils2.showError(MaterialProductSingleShareDialog.this.getContext(), "成功保存到相册");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.showError(MaterialProductSingleShareDialog.this.getContext(), throwable.getMessage());
                    }
                });

    }

    /**
     * Renders the poster in three thread hops. An io thread measures contentScrollView and
     * allocates the bitmap, the main thread draws the view into it, and an io thread compresses it
     * with ToastUtil.compressBitmap. The source emits a single item and never completes, so each
     * subscription yields one byte array.
     */
    private Observable<byte[]> renderShareImage() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
            }
        }).observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        // Sums the laid-out heights of the children, not the scroll view's own
                        // height, so content scrolled off screen is included. For example,
                        // children of 800 and 400 px in a 720 px wide view give a 720 x 1200
                        // ARGB_8888 bitmap of 3,456,000 bytes. A zero width or zero total height
                        // makes createBitmap throw, and the button's error handler receives that
                        // exception.
                        int contentHeight = 0;
                        for (int i = 0; i < contentScrollView.getChildCount(); i++) {
                            contentHeight += contentScrollView.getChildAt(i).getHeight();
                        }
                        return Bitmap.createBitmap(contentScrollView.getWidth(), contentHeight, Bitmap.Config.ARGB_8888);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap shareBitmap) throws Exception {
                        final Canvas canvas = new Canvas(shareBitmap);
                        // Fills with white first because a new bitmap starts transparent, and
                        // transparent parts of the view would otherwise stay transparent in the
                        // output.
                        canvas.drawColor(Color.WHITE);
                        // The view is drawn on the main thread, which is why the chain switches to
                        // it for this step only.
                        contentScrollView.draw(canvas);
                        return shareBitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap shareBitmap) throws Exception {
                        return ToastUtil.compressBitmap(shareBitmap, true);
                    }
                });
    }

    /**
     * subscribeOn(io) moves the emitter in renderShareImage off the click thread. The extra map
     * passes the bytes to ShareImageUtils.compress with a limit of 10 * 1024 * 1024 = 10,485,760
     * bytes.
     */
    private Observable<byte[]> compressedShareImage() {
        return renderShareImage()
                .subscribeOn(Schedulers.io())
                .map(new Function<byte[], byte[]>() {
                    @Override
                    public byte[] apply(byte[] bytes) throws Exception {
                        return ShareImageUtils.compress(bytes, 10 * 1024 * 1024);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the root view's minimum width and height to the full display size, so the root view
        // is at least as large as the screen in both directions.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        view.setMinimumHeight(getResources().getDisplayMetrics().heightPixels);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Deletes the files at qrCodePath and imageUrl when the dialog detaches; any exception is
        // only printed, so detaching still completes.
        try {
            UriFileCopier.delete(qrCodePath);
            UriFileCopier.delete(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
