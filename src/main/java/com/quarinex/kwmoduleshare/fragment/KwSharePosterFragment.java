/*
 * Builds a share poster from a ShareEntity. The poster shows a title with an optional label,
 * promotion text, sub-text, a product image and one code image, which is either a mini-program
 * code fetched from the server or a QR code made locally from the link. setShareEntity must run
 * before the view is created, because onViewCreated reads shareEntity and promotion. Two tabs
 * switch which code is loaded into the same qrCodeImage, and each result is cached so that
 * switching back reuses it. Text typed in the edit dialog comes back through a PublishSubject, and
 * getPosterBytes renders the scroll content into a white-backed bitmap and returns its bytes.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.component.base.KidBaseFragment;
import network.ServiceFactory;
import com.quarinex.kwmoduleshare.LabelSpan;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.jakewharton.rxbinding3.view.RxView;

import contract.PosterContract;

import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.ToastUtil;

import api.PosterApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements PosterContract.Provider so a caller can ask for the rendered poster through
 * getPosterBytes.
 */
public class KwSharePosterFragment extends KidBaseFragment implements PosterContract.Provider {

    /**
     * Prefix that bindSubText checks for; when the sub-text starts with it, only those leading
     * characters get the smaller fixed text size.
     */
    private static final String currencySymbol = "\uffe5";

    /**
     * 编辑对话框的Fragment Tag
     */
    private static final String editFragmentTag = "tag_share_fragment_edit";

    /**
     * 滚动主视图
     */
    private ScrollView scrollView;

    /**
     * 推广文案视图
     */
    private TextView promotionView;

    /**
     * 编辑按钮视图
     */
    private View editView;

    /**
     * 编辑推广时候使用的倒三角视图
     */
    private ImageView triangleImage;

    /**
     * 二维码视图
     */
    private ImageView qrCodeImage;
    /**
     * Tab views whose selected state marks which code image is shown; the click handlers keep
     * exactly one of them selected.
     */
    private TextView miniCodeView;
    private TextView qrCodeView;

    /**
     * 分享实体类
     */
    private ShareEntity shareEntity;

    /**
     * 推广文案
     */
    private String promotion;

    /**
     * 二维码图片
     */
    private Bitmap qrCodeBitmap;

    /**
     * 小程序码
     */
    private byte[] miniCodeBytes;

    /**
     * Hands the entity over through the setter, so the entity is held only in fields and must be
     * non-null before onViewCreated dereferences it.
     */
    public static KwSharePosterFragment newInstance(ShareEntity entity) {
        KwSharePosterFragment fragment = new KwSharePosterFragment();
        fragment.setShareEntity(entity);
        return fragment;
    }

    public void setShareEntity(ShareEntity entity) {
        this.shareEntity = entity;

        // Seeds promotion from the entity; the edit dialog later replaces it, and the new value is
        // what the next dialog opens with.
        promotion = shareEntity.getPromotion();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.ls_share_fragment_poster, null, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends a tracking start event each time the fragment is reported visible, not only on the
        // first time.
        if (isVisibleToUser) {
            KWInternal.getInstance().getTrackClient().reportStartWithParam("280195", "001", "100142", null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = (ScrollView) view.findViewById(R.id.share_sv_layout);
        View avatarView = view.findViewById(R.id.share_iv_avatar);
        // The avatar and sub-title are hidden on this poster.
        avatarView.setVisibility(View.GONE);
        view.findViewById(R.id.share_tv_sub_title).setVisibility(View.GONE);

        TextView titleView = (TextView) view.findViewById(R.id.share_tv_title);
        // With a label, the shown text is label followed by title, and LabelSpan covers only the
        // first label.length() characters; for example, label "New" and title "Shoes" give
        // "NewShoes" with the span on characters 0 to 3.
        String label = shareEntity.getLabel();
        if (TextUtils.isEmpty(label)) {
            titleView.setText(shareEntity.getTitle());
        } else {
            LabelSpan span = new LabelSpan(getActivity());
            SpannableStringBuilder spannable = new SpannableStringBuilder(label + shareEntity.getTitle());
            spannable.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleView.setText(spannable);
        }

        promotionView = (TextView) view.findViewById(R.id.share_tv_promotion);
        promotionView.setText(promotion);
        // An empty promotion hides the view entirely instead of leaving a blank line.
        promotionView.setVisibility(TextUtils.isEmpty(promotion) ? View.GONE : View.VISIBLE);

        bindSubText((TextView) view.findViewById(R.id.share_tv_ext));

        ImageView imageView = (ImageView) view.findViewById(R.id.share_iv_image);
        loadIcon(imageView);

        qrCodeImage = (ImageView) view.findViewById(R.id.share_iv_qr_code);
        // Runs before the tab views are looked up, and the code it loads does not depend on them.
        refreshCode();

        triangleImage = (ImageView) view.findViewById(R.id.share_iv_triangle);
        triangleImage.setColorFilter(getResources().getColor(R.color.share_FE86C5));
        // The triangle follows the promotion: it is shown only when there is promotion text.
        triangleImage.setVisibility(!TextUtils.isEmpty(promotion) ? View.VISIBLE : View.GONE);

        editView = view.findViewById(R.id.share_tv_edit);

        miniCodeView = (TextView) view.findViewById(R.id.share_tv_mini_code);
        qrCodeView = (TextView) view.findViewById(R.id.share_tv_qrcode);

        // The selected tab matches the code that refreshCode chose to show.
        setSelectedState(hasMiniCodeFields() ? miniCodeView : qrCodeView);

        bindMiniCodeClicks();
        bindQrCodeClicks();
        bindEditClicks();
    }

    private void bindSubText(TextView textView) {

        // Empty sub-text returns early, so the TextView keeps whatever text the layout gives it.
        String t = shareEntity.getSubText();
        if (TextUtils.isEmpty(t)) {
            return;
        }

        if (!t.startsWith(currencySymbol)) {
            textView.setText(t);
        } else {
            SpannableStringBuilder spannable = new SpannableStringBuilder(t);
            int size = getResources().getDimensionPixelSize(R.dimen.share_12dp);
            // The size span covers only the prefix's length; the rest of the text keeps the
            // TextView's own size.
            spannable.setSpan(new AbsoluteSizeSpan(size), 0, currencySymbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannable);
        }
    }

    private void loadIcon(ImageView imageView) {
        // The default image is used when icon is empty, even if bigIcon is set; with icon "" and
        // bigIcon "x" the default image still appears.
        if (TextUtils.isEmpty(shareEntity.getIcon())) {
            imageView.setImageResource(R.drawable.share_icon_image_default);
            return;
        }

        // bigIcon is preferred whenever it is present; otherwise icon is used.
        String url = TextUtils.isEmpty(shareEntity.getBigIcon()) ? shareEntity.getIcon() : shareEntity.getBigIcon();

        // Loaded as a square of w by w pixels, center-cropped, with source data cached on disk; a
        // failed load falls back to the default image.
        int w = getResources().getDimensionPixelOffset(R.dimen.share_310dp);
        Glide.with(this)
                .load(ShareImageUtils.getImageUrl(url))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.share_icon_image_default)
                .dontAnimate()
                .override(w, w)
                .into(imageView);
    }

    private void refreshCode() {
        // The mini code needs all four fields; if any one is empty, the QR code built from the
        // link is used instead.
        boolean isMiniCode = hasMiniCodeFields();
        if (isMiniCode) {
            loadMiniCodeBytes();
        } else {
            loadQrCodeBitmap();
        }
    }

    private boolean hasMiniCodeFields() {
        // userName and path are only checked here; the request in loadMiniCodeBytes sends just
        // page and scene.
        return !TextUtils.isEmpty(shareEntity.getUserName()) &&
                !TextUtils.isEmpty(shareEntity.getPath()) &&
                !TextUtils.isEmpty(shareEntity.getScene()) &&
                !TextUtils.isEmpty(shareEntity.getPage());
    }

    /**
     * 获取分享的二维码图片
     */
    @SuppressLint("CheckResult")
    private void loadQrCodeBitmap() {

        // Guards against being called before onViewCreated has found the image view.
        if (qrCodeImage == null) {
            return;
        }

        Observable<Bitmap> o;
        // A cached bitmap is reused unless it has been recycled, in which case the QR code is
        // generated again.
        if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
            o = Observable.just(qrCodeBitmap);
        } else {
            // Generation is placed inside map so that it runs on the io scheduler chosen below
            // rather than on the caller's thread.
            o = Observable.just(shareEntity.getLink())
                    .map(new Function<String, Bitmap>() {
                        @Override
                        public Bitmap apply(String s) throws Exception {
                            int w = getResources().getDimensionPixelOffset(R.dimen.share_80dp);
                            return ShareImageUtils.createQrCode(s, w, w);
                        }
                    });
        }
        // The subscription is tied to the lifecycle, and the result is stored and shown on the
        // main thread. Errors are dropped, so a failure leaves the previous image in place.
        o.compose(KwSharePosterFragment.this.<Bitmap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        qrCodeBitmap = bitmap;
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 加载小程序码
     */
    @SuppressLint("CheckResult")
    private void loadMiniCodeBytes() {

        if (qrCodeImage == null) {
            return;
        }

        Observable<byte[]> o;
        // A null or zero-length cache counts as missing, so an empty server response leads to a
        // new request next time.
        if (miniCodeBytes == null || miniCodeBytes.length <= 0) {
            JSONObject params = new JSONObject();
            params.put("page", shareEntity.getPage());
            params.put("scene", shareEntity.getScene());
            // The JSON body carries page and scene as its only fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
            o = ServiceFactory.create(PosterApi.class).getMiniCode(body).map(new Function<ResponseBody, byte[]>() {
                @Override
                public byte[] apply(ResponseBody responseBody) throws Exception {
                    // responseBody.bytes() reads the whole body; because of subscribeOn(io) this
                    // happens off the main thread.
                    return responseBody.bytes();
                }
            });
        } else {
            o = Observable.just(miniCodeBytes);
        }
        o.compose(KwSharePosterFragment.this.<byte[]>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // Caches the raw bytes so that switching tabs back skips the network, and
                        // lets Glide decode them into the image view.
                        miniCodeBytes = bytes;
                        Glide.with(KwSharePosterFragment.this)
                                .load(bytes)
                                .centerCrop()
                                .into(qrCodeImage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Only ever sets selected to true; the click handlers clear the other tab themselves.
     */
    private void setSelectedState(View textView) {
        if (textView != null) {
            textView.setSelected(true);
        }
    }

    @SuppressLint("CheckResult")
    private void bindMiniCodeClicks() {
        if (miniCodeView == null) {
            return;
        }
        // debounce lets only the last click of a burst through, 400 ms after it. That emission
        // comes on a background scheduler, which is why observeOn(main) follows.
        RxView.clicks(miniCodeView)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .compose(KwSharePosterFragment.this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {

                        // Also requires the mini-code fields, so without them a tap on this tab
                        // does nothing and the QR tab stays selected.
                        if (!miniCodeView.isSelected() && hasMiniCodeFields()) {
                            miniCodeView.setSelected(true);
                            qrCodeView.setSelected(false);

                            KWInternal.getInstance().getTrackClient().reportClick("280195", "001", "100142", null, "280169", null);

                            // 重新加载小程序码
                            loadMiniCodeBytes();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void bindQrCodeClicks() {
        if (qrCodeView == null) {
            return;
        }
        RxView.clicks(qrCodeView)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .compose(KwSharePosterFragment.this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {

                        // There is no field check here, because the QR code needs only the link.
                        if (!qrCodeView.isSelected()) {
                            qrCodeView.setSelected(true);
                            miniCodeView.setSelected(false);

                            KWInternal.getInstance().getTrackClient().reportClick("280195", "001", "100142", null, "280168", null);

                            // 重新加载二维码
                            loadQrCodeBitmap();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void bindEditClicks() {
        if (editView == null) {
            return;
        }
        RxView.clicks(editView)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .compose(KwSharePosterFragment.this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // 显示编辑对话框
                        showEditDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void showEditDialog() {
        // There is no manager once the fragment is detached, and then nothing is shown.
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        // The tag lookup stops a second dialog from stacking on one that is already showing. The
        // tracking click below is still sent.
        if (manager.findFragmentByTag(editFragmentTag) == null) {
            // A new subject is made for each dialog, and the edit fragment sends the edited text
            // through it.
            PublishSubject<String> subject = PublishSubject.create();
            KwShareEditFragment.newInstance(promotion, subject).show(getFragmentManager(), editFragmentTag);

            // Subscribing right after show is enough: show commits the transaction asynchronously,
            // so the dialog cannot send anything before this subscription exists.
            subject.compose(KwSharePosterFragment.this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // An empty result hides both the promotion text and the triangle, and
                            // promotion is updated so that the next dialog starts from it.
                            promotionView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                            promotionView.setText(s);

                            triangleImage.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                            promotion = s;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

        // Sent on every edit click, whether or not a new dialog was opened.
        KWInternal.getInstance().getTrackClient().reportClick("280195", "001", "100142", null, "280164", null);
    }

    @Override
    public Observable<byte[]> getPosterBytes() {
        // No scheduler is set, so the drawing runs on the thread that subscribes. The view must
        // already be laid out, because its width and child heights are read.
        return Observable.just(scrollView)
                .map(new Function<ScrollView, byte[]>() {
                    @Override
                    public byte[] apply(ScrollView scrollView) {
                        // Adds up the child heights so the bitmap holds the whole scroll content,
                        // not only the visible part; for example, a 1800 px child in a 900 px
                        // viewport gives a bitmap 1800 px tall.
                        int h = 0;
                        for (int i = 0; i < scrollView.getChildCount(); i++) {
                            h += scrollView.getChildAt(i).getHeight();
                        }
                        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // The white fill goes first, so transparent areas of the layout come out
                        // white in the encoded image.
                        canvas.drawColor(Color.WHITE);
                        scrollView.draw(canvas);
                        return ToastUtil.bitmapToBytes(bitmap, true);
                    }
                });
    }
}
