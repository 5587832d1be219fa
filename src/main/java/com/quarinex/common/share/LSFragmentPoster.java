/*
 * Builds a share poster and lets the user pick between a mini code and a plain QR code for it.
 * setShareRule must run before the view is created, because onViewCreated reads shareEntity
 * without a null check. onViewCreated fills the title, promotion, sub text and image from the
 * entity, loads a code image through requestQrCode, and wires three debounced click streams.
 * Whether the mini-code/QR toggle is shown depends on hasUserName, which is set from the entity at
 * once or later by checkStandAloneApp, and updateTypeSelection applies it. getShareImage then
 * hands back either an empty array or the scroll content rendered to bytes.
 */
package com.quarinex.common.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.kwmoduleshare.LabelSpan;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.fragment.KwShareEditFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.daldenia.component.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import config.AppConfig;

import commonapi.CommonApiService;

import network.ServiceFactory;

import okhttp3.ResponseBody;

import sharepanel.PosterFragment;

import sharemodel.ShareParam;

public class LSFragmentPoster extends KidBaseFragment implements PosterFragment {

    private ScrollView scrollView;
    private ImageView iconView;
    private ImageView qrCodeView;
    private View shareView;
    private TextView miniCodeView;
    private TextView qrCodeTextView;
    /**
     * Built once, when the field is initialised, with the app name in front; it fills an empty
     * promotion in setShareRule and replaces empty text returned by the edit dialog.
     */
    private String defaultPromotion =  AppConfig.getAppName() +"APP是B2B平台提供的一体化移动办公基础平台，包含“会员通”、“理单通”、“营销通”、“支付通”、“服务项目”等日常运营工具和线上线下门店数据，旨在为零售伙伴提供新的工作方式，提示全渠道零售能力。";
    private TextView promotionView;
    private ShareEntity shareEntity;
    private String promotion;
    private View editView;

    private static final String EDIT_FRAGMENT_TAG = "tag_share_fragment_edit";

    private static final String YEN_SYMBOL = "￥";

    /**
     * Holds the downloaded mini code bytes, so a later loadQrCode reuses them instead of calling
     * the server again.
     */
    private byte[] qrCodeBytes;
    private String userName;
    private final String path = "/pages/index";
    /**
     * True when mini-code sharing is allowed; it drives the toggle's visibility and which option
     * starts selected.
     */
    private boolean hasUserName = false;

    public static LSFragmentPoster getInstance() {
        return new LSFragmentPoster();
    }

    /**
     * Writes the default promotion and the app name into the entity itself when they are empty,
     * then keeps the promotion for the view. If the rule carries no entity, nothing is set.
     */
    @Override
    public void setShareRule(ShareParam rule) {
        shareEntity = rule.getShareEntity();
        if (shareEntity != null) {
            if (TextUtils.isEmpty(shareEntity.getPromotion())) {
                shareEntity.setPromotion(defaultPromotion);
            }
            if (TextUtils.isEmpty(shareEntity.getTitle())) {
                shareEntity.setTitle(AppConfig.getAppName());
            }
            promotion = shareEntity.getPromotion();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        return inflater.inflate(R.layout.ls_share_fragment_poster, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.share_sv_layout);
        view.findViewById(R.id.share_iv_avatar).setVisibility(View.GONE);
        view.findViewById(R.id.share_tv_sub_title).setVisibility(View.GONE);
        TextView textTitle = view.findViewById(R.id.share_tv_title);
        // With a label the title text becomes label + title and the span covers only the label;
        // e.g. label "New" and title "Shoes" give "NewShoes" with the span over characters 0 to 3.
        String label = shareEntity.getLabel();
        if (TextUtils.isEmpty(label)) {
            textTitle.setText(shareEntity.getTitle());
        } else {
            LabelSpan labelSpan = new LabelSpan(getActivity());
            SpannableStringBuilder ssb = new SpannableStringBuilder(label + shareEntity.getTitle());
            ssb.setSpan(labelSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textTitle.setText(ssb);
        }
        promotionView = view.findViewById(R.id.share_tv_promotion);
        promotionView.setText(promotion);
        promotionView.setVisibility(TextUtils.isEmpty(promotion) ? View.GONE : View.VISIBLE);
        TextView subTextView = view.findViewById(R.id.share_tv_ext);
        bindSubText(subTextView);
        loadIcon(view.findViewById(R.id.share_iv_image));
        qrCodeView = view.findViewById(R.id.share_iv_qr_code);
        view.findViewById(R.id.share_iv_triangle).setVisibility(View.GONE);
        editView = view.findViewById(R.id.share_tv_edit);
        miniCodeView = view.findViewById(R.id.share_tv_mini_code);
        qrCodeTextView = view.findViewById(R.id.share_tv_qrcode);
        shareView = view.findViewById(R.id.share_view);
        // Must follow the lookup of qrCodeView, since both code loaders return early when it is
        // null.
        requestQrCode();

        bindMiniCodeClick();
        bindQrCodeClick();
        bindEditClick();

        // The value "default" means the entity has no usable user name, so the server decides; any
        // other value is kept and enables the mini code straight away.
        if (TextUtils.equals(shareEntity.getUserName(), "default")) {
            checkStandAloneApp();
        } else {
            hasUserName = true;
            userName = shareEntity.getUserName();
        }
        // Runs now with the current flag, which is still false while the server check is pending;
        // checkStandAloneApp calls it again when the answer arrives.
        updateTypeSelection();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Only a sub text starting with the yen sign is styled: its first character is set to 12dp, so
     * "￥99" shows a small sign before a normal-size "99". An empty sub text leaves the view as the
     * layout defines it.
     */
    private void bindSubText(TextView textView) {
        String subText = shareEntity.getSubText();
        if (!TextUtils.isEmpty(subText)) {
            if (subText.startsWith(YEN_SYMBOL)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(subText);
                ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.share_12dp)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ssb);
            } else {
                textView.setText(subText);
            }
        }
    }

    /**
     * Uses the cached bytes when there are any; otherwise it downloads the mini code for the given
     * query string, reading the body on the io thread. The bytes are cached and shown with Glide
     * on the main thread. Errors are ignored, so the code view keeps whatever it showed before.
     */
    @SuppressLint("CheckResult")
    private void loadQrCode(String params) {
        if (qrCodeView == null) {
            return;
        }
        // Read once into a local so the check and the Observable.just use the same array.
        byte[] bytes = qrCodeBytes;
        // 已下载过的码图直接复用
        Observable<byte[]> source = (bytes != null && bytes.length > 0) ? Observable.just(bytes) : ServiceFactory.create(CommonApiService.class)
                .getMiniCode(HostConfig.MINI_CODE_URL + "?" + params)
                .map(new Function<ResponseBody, byte[]>() {
                    @Override
                    public byte[] apply(ResponseBody responseBody) throws Exception {
                        return responseBody.bytes();
                    }
                });

        source.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) {
                qrCodeBytes = bytes;
                Glide.with(getActivity()).load(bytes).into(qrCodeView);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }


    /**
     * Query parameters are forwarded only when isMiniCode is exactly "1". Any other value draws a
     * QR code of the link instead.
     */
    private void requestQrCode() {
        // The whole query, including isMiniCode itself, is sent on; e.g. a link with query
        // "isMiniCode=1&id=5" requests the mini code with "isMiniCode=1&id=5". A link with
        // "isMiniCode=0", or with no such parameter, gets a QR code of the full link.
        Uri uri = Uri.parse(shareEntity.getLink());
        String params = null;
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("isMiniCode"))) {
            if (TextUtils.equals("1", uri.getQueryParameter("isMiniCode"))) {
                params = uri.getQuery();
            }
        }
        if (params == null) {
            loadQrBitmap();
        } else {
            loadQrCode(params);
        }
    }


    @Override
    public Observable<byte[]> getShareImage(String channel) {
        // While the mini-code option is selected, an empty array is returned instead of a poster
        // image.
        if (miniCodeView.isSelected()) {
            return Observable.just(new byte[0]);
        }
        // 将整个滚动内容绘制成白底图片
        return Observable.just(scrollView).map(new Function<ScrollView, byte[]>() {
            @Override
            public byte[] apply(ScrollView scrollView) throws Exception {
                // The height is the sum of the children's heights, so the bitmap covers the whole
                // scrollable content, not just the visible part. The white fill comes first, so
                // transparent areas come out white in the image.
                int h = 0;
                for (int i = 0; i < scrollView.getChildCount(); i++) {
                    h += scrollView.getChildAt(i).getHeight();
                }
                Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                scrollView.draw(canvas);
                return ToastUtil.bitmapToBytes(bitmap, true);
            }
        });

    }

    /**
     * Draws an 80dp square QR code of the share link off the main thread and sets it on the main
     * thread. Errors are ignored.
     */
    @SuppressLint("CheckResult")
    private void loadQrBitmap() {
        if (qrCodeView == null) {
            return;
        }
        Observable.just(shareEntity.getLink()).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) throws Exception {
                return ShareImageUtils.createQrCode(s,
                        getResources().getDimensionPixelOffset(R.dimen.share_80dp),
                        getResources().getDimensionPixelOffset(R.dimen.share_80dp));
            }
        }).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                qrCodeView.setImageBitmap(bitmap);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindEditClick() {
        if (editView == null) {
            return;
        }
        // debounce emits only after 400ms without a further click, so rapid taps collapse into
        // one. It emits on a background scheduler, hence the switch back to the main thread. The
        // subscription ends at DESTROY.
        RxView.clicks(editView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showEditFragment();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void bindMiniCodeClick() {
        if (miniCodeView == null) {
            return;
        }
        RxView.clicks(miniCodeView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // A tap on the option that is already selected changes nothing.
                        if (miniCodeView.isSelected()) {
                            return;
                        }
                        miniCodeView.setSelected(true);
                        qrCodeTextView.setSelected(false);
                        // Writes back the user name captured in onViewCreated, undoing the empty
                        // value set by the QR option.
                        shareEntity.setUserName(userName);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void bindQrCodeClick() {
        if (qrCodeTextView == null) {
            return;
        }
        RxView.clicks(qrCodeTextView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (qrCodeTextView.isSelected()) {
                            return;
                        }
                        qrCodeTextView.setSelected(true);
                        miniCodeView.setSelected(false);
                        // Clears the entity's user name while the plain QR option is selected; a
                        // tap on the mini-code option restores it.
                        shareEntity.setUserName("");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Opens the edit dialog only when none is already shown under the tag. The dialog reports
     * through a PublishSubject. An edited value replaces promotion and the promotion text, and
     * empty input falls back to defaultPromotion.
     */
    @SuppressLint("CheckResult")
    private void showEditFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (fm.findFragmentByTag(EDIT_FRAGMENT_TAG) == null) {
            PublishSubject<String> subject = PublishSubject.create();
            KwShareEditFragment.newInstance(promotion, subject).show(getFragmentManager(), EDIT_FRAGMENT_TAG);
            subject.compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String content) {
                    promotion = TextUtils.isEmpty(content) ? defaultPromotion : content;
                    promotionView.setText(promotion);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Asks the server whether the platform has a stand-alone app. Only a successful result without
     * one enables the mini code. A null result, a failed result, a stand-alone app and a request
     * error all disable it. Every outcome ends in updateTypeSelection.
     */
    private void checkStandAloneApp() {
        ServiceFactory.create(CommonApiService.class)
                .getAuthAppList(HostConfig.AUTH_APP_LIST_URL, BSInternal.getInstance().getPlatformNum(), "A", "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<com.quarinex.common.model.BApiDataEntity7<AuthAppListModel>>() {
            @Override
            public void accept(com.quarinex.common.model.BApiDataEntity7<AuthAppListModel> result) throws Exception {
                if (result == null) {
                    hasUserName = false;
                } else if (result.isSuccessful()) {
                    if (result.hasStandAloneApp) {
                        //单店APP不能使用小程序码分享
                        hasUserName = false;
                    } else {
                        hasUserName = true;
                    }
                } else {
                    hasUserName = false;
                }
                updateTypeSelection();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hasUserName = false;
                updateTypeSelection();
            }
        });
    }

    /**
     * When the mini code is allowed, it writes a fixed user name into the entity and
     * "/pages/index" as the path if none is set. Both options are cleared before one is selected,
     * so exactly one is selected: the mini code when allowed, else the QR text. A second call,
     * e.g. after the server check, resets any choice the user made.
     */
    private void updateTypeSelection() {
        if (hasUserName) {
            this.shareEntity.setUserName("gh_xxxxxxxxxxxx");
            if (TextUtils.isEmpty(this.shareEntity.getPath())) {
                this.shareEntity.setPath(path);
            }
        }
        miniCodeView.setVisibility(hasUserName ? View.VISIBLE : View.GONE);
        qrCodeTextView.setVisibility(hasUserName ? View.VISIBLE : View.GONE);
        shareView.setVisibility(hasUserName ? View.VISIBLE : View.GONE);
        miniCodeView.setSelected(false);
        qrCodeTextView.setSelected(false);
        selectView(hasUserName ? miniCodeView : qrCodeTextView);
    }

    private void selectView(View view) {
        if (view != null) {
            view.setSelected(true);
        }
    }

    /**
     * With no icon, the default drawable is shown. Otherwise the big icon is preferred, so the big
     * icon is used only when an icon is also set. The image is loaded center-cropped at 310dp
     * square, and the default drawable is shown if loading fails.
     */
    private void loadIcon(ImageView iconView) {
        if (TextUtils.isEmpty(shareEntity.getIcon())) {
            iconView.setImageResource(R.drawable.share_icon_image_default);
        } else {
            String url = TextUtils.isEmpty(shareEntity.getBigIcon()) ? shareEntity.getIcon() : shareEntity.getBigIcon();
            Uri uri = Uri.parse(ShareImageUtils.formatUrl(url));
            Glide.with(getActivity()).load(uri).centerCrop().dontAnimate()
                    .error(R.drawable.share_icon_image_default)
                    .override(getResources().getDimensionPixelOffset(R.dimen.share_310dp),
                            getResources().getDimensionPixelOffset(R.dimen.share_310dp))
                    .into(iconView);
        }
    }
}
