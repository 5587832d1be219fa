/*
 * Builds a poster-sharing screen where the user switches between a mini-program-code poster and a
 * QR-code poster, edits a promotion caption laid over the picture, and exports the whole scrolled
 * content as image bytes. setShareEntity must run before the view is created, because it seeds the
 * caption and the byte cache that onViewCreated relies on. onViewCreated uses the entity to pick
 * the default selection, the visible edit button and the first poster to load. Poster bytes are
 * cached per type, and an empty array means "not loaded". Uncached posters are fetched through
 * posterLoader on an io thread and drawn on the main thread by showPoster. Caption edits return
 * from KwShareEditFragment through a PublishSubject.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import av.b_2;

import bc.f_2;

import be.m_2;

import com.bumptech.glide.l_2;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.o_2;

import contract.PosterContract;

import utils.FileUriHelper;
import utils.TrackUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import poster.PosterLoader;

public class KwSharePosterOptionFragment extends KidBaseFragment implements PosterContract.PosterView {

    /**
     * Type codes handed to posterLoader.loadPoster to request the QR-code poster ("1") or the
     * mini-program-code poster ("2").
     */
    public static final String TYPE_QR_CODE = "1";
    public static final String TYPE_MINI_CODE = "2";

    /**
     * Looked up before showing the edit dialog, so repeated edit clicks never stack a second
     * dialog.
     */
    private static final String TAG_EDIT_FRAGMENT = "tag_share_fragment_edit";

    private ScrollView scrollView;
    private ImageView backView;
    private ConstraintLayout picLayout;
    private ConstraintLayout messageLayout;
    private TextView promotionText;
    private TextView miniCodeView;
    private TextView qrCodeView;

    private PosterLoader posterLoader;
    private ShareEntity shareEntity;

    /**
     * Per-type poster cache. A zero-length array means not loaded yet, which the two load methods
     * test before calling the loader.
     */
    private byte[] miniCodeBytes = new byte[0];
    private byte[] qrCodeBytes = new byte[0];
    /**
     * Current caption. It is seeded from the entity, replaced after each edit, and passed to the
     * edit dialog as its starting text.
     */
    private String content;

    /**
     * The entity is stored on the instance before the fragment is attached; onViewCreated reads it
     * without a null check.
     */
    public static KwSharePosterOptionFragment newInstance(ShareEntity data) {
        KwSharePosterOptionFragment f = new KwSharePosterOptionFragment();
        f.setShareEntity(data);
        return f;
    }

    public String getContent() {
        return content;
    }

    /**
     * A null entity throws at getPromotion. Only the cache for the supported type is seeded: a
     * mini-program entity with 2048 image bytes fills miniCodeBytes, while qrCodeBytes stays empty
     * and is fetched on first selection.
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;

        // 初始化内容
        content = this.shareEntity.getPromotion();

        // 初始化bytes
        byte[] imageBytes = this.shareEntity.getImageBytes();
        if (ShareHelper.supportMiniProgram(this.shareEntity)) {
            // If getImageBytes returns null, the cache stays empty and the code is loaded instead.
            miniCodeBytes = imageBytes != null ? imageBytes : new byte[0];
        } else {
            qrCodeBytes = imageBytes != null ? imageBytes : new byte[0];
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the inflated root's layout_* attributes are not turned into params
        // here; the fragment machinery attaches the returned view.
        return inflater.inflate(R.layout.share_fragment_poster_option, null, false);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化poster loader
        posterLoader = new PosterLoader(getContext());
        scrollView = view.findViewById(R.id.share_sv_layout);
        backView = view.findViewById(R.id.iv_back);
        picLayout = view.findViewById(R.id.cl_pic);
        View editView = view.findViewById(R.id.share_tv_edit);
        miniCodeView = view.findViewById(R.id.share_tv_mini_code);
        qrCodeView = view.findViewById(R.id.share_tv_qrcode);
        TextView editOnlyQrView = view.findViewById(R.id.share_tv_edit_only_qr);

        // 默认选中小程序码或二维码
        if (ShareHelper.supportMiniProgram(shareEntity)) {
            highlightView(miniCodeView);
        } else {
            highlightView(qrCodeView);
        }

        // 初始化promotion的布局
        messageLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.share_view_message, null);

        // Mini-program entities get the two-option layout, and others get the QR-only layout. Each
        // branch wires its own edit button and loads the poster matching the default selection.
        if (ShareHelper.supportMiniProgram(shareEntity)) {
            // 隐藏edit_only_qr
            view.findViewById(R.id.cl_only_qr).setVisibility(View.GONE);
            view.findViewById(R.id.cl_qr_and_mini).setVisibility(View.VISIBLE);
            // 编辑点击
            bindEditClick(editView);
            // 加载mini code
            loadMiniCodeImage();
        } else {
            // 显示edit_only_qr
            view.findViewById(R.id.cl_only_qr).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cl_qr_and_mini).setVisibility(View.GONE);
            bindEditClick(editOnlyQrView);
            // 加载qr code
            loadQrCodeImage();
        }
        // 初始化promotion
        if (!TextUtils.isEmpty(content)) {
            showPromotionText(content);
        }
        // 小程序码点击
        bindMiniCodeClick();
        // 二维码点击
        bindQrCodeClick();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Fires every time visibility is reported as true, so repeated reports count as
            // repeated page views.
            TrackUtils.trackPageView("280195", "001", "100142", null);
        }
    }

    private void highlightView(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    /**
     * The work waits for picLayout's next pre-draw. The listener removes itself first, so each
     * call applies the text once. messageLayout only gets layout params once addView has run,
     * which is why the cast below follows addView.
     */
    private void showPromotionText(final String text) {

        picLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                picLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // The id is set after adding, so later calls find the overlay and skip addView;
                // adding it again would throw because it already has a parent.
                if (picLayout.getViewById(R.id.cl_message) == null) {
                    picLayout.addView(messageLayout);
                    messageLayout.setId(R.id.cl_message);
                }
                ImageView imageView = messageLayout.findViewById(R.id.share_iv_triangle);
                imageView.setColorFilter(getResources().getColor(R.color.share_FE86C5));
                if (promotionText == null) {
                    promotionText = messageLayout.findViewById(R.id.share_tv_promotion);
                }
                promotionText.setText(null);
                promotionText.setText(text);
                // An empty edit hides the overlay instead of removing it, so a later non-empty
                // edit shows it again.
                messageLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) messageLayout.getLayoutParams();
                // Pins the overlay to the bottom edge of picLayout. Width 0 with both side
                // constraints spans the full width, and the height is fixed at share_75dp.
                params.bottomToBottom = R.id.cl_pic;
                params.leftToLeft = R.id.cl_pic;
                params.rightToRight = R.id.cl_pic;
                params.width = 0;
                params.height = getResources().getDimensionPixelOffset(R.dimen.share_75dp);
                messageLayout.setLayoutParams(params);
                // Returning true lets the current frame draw with the updated overlay.
                return true;
            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindMiniCodeClick() {
        if (miniCodeView == null) {
            return;
        }
        // Debounce drops events arriving within 400 ms of each other, and its timer emits off the
        // main thread, hence observeOn before touching views. The subscription ends at DESTROY.
        o_2.d(miniCodeView).debounce(400, TimeUnit.MILLISECONDS).compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Tapping the option already selected does nothing, with no reload and no
                // tracking. Selecting one option clears the other, so exactly one stays selected.
                if (!miniCodeView.isSelected()) {
                    miniCodeView.setSelected(true);
                    qrCodeView.setSelected(false);
                    loadMiniCodeImage();
                    TrackUtils.trackClick("280195", "001", "100142", null, "280169", null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindQrCodeClick() {
        if (qrCodeView == null) {
            return;
        }
        o_2.d(qrCodeView).debounce(400, TimeUnit.MILLISECONDS).compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (!qrCodeView.isSelected()) {
                    qrCodeView.setSelected(true);
                    miniCodeView.setSelected(false);
                    loadQrCodeImage();
                    TrackUtils.trackClick("280195", "001", "100142", null, "280168", null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadMiniCodeImage() {
        // A cache hit draws at once. A miss fetches on an io thread, with no progress indicator.
        // After an error the cache stays empty, so the next selection tries again.
        if (miniCodeBytes.length != 0) {
            showPoster(miniCodeBytes);
            return;
        }
        posterLoader.loadPoster(TYPE_MINI_CODE, shareEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        // A zero-length result is cached as "not loaded", so the next selection
                        // fetches again.
                        miniCodeBytes = bytes;
                        showPoster(miniCodeBytes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadQrCodeImage() {
        if (qrCodeBytes.length != 0) {
            showPoster(qrCodeBytes);
            return;
        }

        // The progress indicator is shown only when the host is a KidBaseActivity. Both callbacks
        // hide it, as long as the fragment still has an activity.
        if (getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) getActivity()).showLoadingProgress();
        }

        posterLoader.loadPoster(TYPE_QR_CODE, shareEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        qrCodeBytes = bytes;
                        showPoster(qrCodeBytes);
                        if (getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) getActivity()).hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) getActivity()).hideLoadingProgress();
                        }
                    }
                });
    }

    /**
     * The second callback gets the loaded drawable and sets backView's height to match the image's
     * aspect ratio at the view's content width. Both callbacks return false.
     */
    private void showPoster(byte[] bytes) {
        l_2.c(getContext())
                .a(bytes)
                .a(new f_2<byte[], b_2>() {
                    @Override
                    public boolean a(Exception e, byte[] bytes, m_2<b_2> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean a(b_2 drawable, byte[] bytes, m_2<b_2> target, boolean b, boolean b1) {
                        if (backView == null) {
                            return false;
                        }
                        // FIT_XY stretches the image into the box; because the height below
                        // follows the image's ratio, the result is not distorted.
                        if (backView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            backView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // 按图片宽高比调整高度
                        ViewGroup.LayoutParams params = backView.getLayoutParams();
                        // Example: width 1080 with 20 px side padding gives 1040 of content; a
                        // 520x780 drawable gives scale 2.0, and the height is 20 + 1560 + 20 =
                        // 1600.
                        float scale = (backView.getWidth() - backView.getPaddingLeft() - backView.getPaddingRight()) / (float) drawable.getIntrinsicWidth();
                        params.height = backView.getPaddingTop() + Math.round(scale * drawable.getIntrinsicHeight()) + backView.getPaddingBottom();
                        backView.setLayoutParams(params);
                        return false;
                    }
                })
                .a(backView);
    }

    @SuppressLint("CheckResult")
    private void bindEditClick(View editView) {
        if (editView == null) {
            return;
        }
        o_2.d(editView).debounce(400, TimeUnit.MILLISECONDS).compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                openEditDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void openEditDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // Only one edit dialog at a time. The click is still tracked when a dialog is already
        // showing.
        if (fm.findFragmentByTag(TAG_EDIT_FRAGMENT) == null) {
            // Each opening gets a fresh subject. The dialog pushes edited strings into it, and
            // this subscription ends when this fragment is destroyed.
            PublishSubject<String> subject = PublishSubject.create();
            KwShareEditFragment.newInstance(content, subject).show(getFragmentManager(), TAG_EDIT_FRAGMENT);
            subject.compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            showPromotionText(s);
                            // Stored after the overlay update, so the next dialog opens with the
                            // latest caption.
                            content = s;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });
        }
        TrackUtils.trackClick("280195", "001", "100142", null, "280164", null);
    }

    /**
     * The capture runs at subscription time, on whatever thread the subscriber uses.
     */
    @Override
    public Observable<byte[]> createPosterBytes() {
        return Observable.just(scrollView)
                .map(new Function<ScrollView, byte[]>() {
                    @Override
                    public byte[] apply(ScrollView scrollView) {
                        return captureScroll(scrollView);
                    }
                });

    }

    /**
     * 长截图
     */
    private byte[] captureScroll(ScrollView scrollView) {
        // The height is summed from the children, so the bitmap covers the whole scrollable
        // content, not just the visible part. The field is read; createPosterBytes passes that
        // same view. A zero width or height makes createBitmap throw IllegalArgumentException.
        int h = 0;
        for (int i = 0; i < this.scrollView.getChildCount(); i++) {
            h += this.scrollView.getChildAt(i).getHeight();
        }
        // At ARGB_8888 each pixel takes 4 bytes: a 1080-wide view with 3200 px of content needs
        // 1080*3200*4 = 13,824,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(this.scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent regions come out white in the exported image.
        canvas.drawColor(Color.WHITE);
        this.scrollView.draw(canvas);
        return FileUriHelper.bitmapToBytes(bitmap, true);
    }

}
