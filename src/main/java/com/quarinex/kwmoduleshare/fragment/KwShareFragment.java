/*
 * Shows a bottom dialog with up to eight share channel buttons and runs a share when one is
 * tapped. A tap passes a 400 ms throttle into doShare. doShare resolves the share entity through a
 * hook that subclasses override. Off the main thread it then fills a default title and content and
 * tags the link, path and scene with a key from fetchShareKey. On the main thread the chosen
 * channel shares and reports back through the ShareCallback methods, which push result codes to
 * resultSubject and may close the dialog.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareFinish;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.impl.PosSettingHolder;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import oc.ShareCallback;
import oc.ShareChannel;
import sharemodel.ShareParam;
import rc.ShareHelper;

/**
 * 分享弹窗
 */

public class KwShareFragment extends KidDialogFragment implements ShareCallback {

    /**
     * Filled only through setShareParamBox, not from fragment arguments, so an instance created
     * without it has these as null and onCreate closes it.
     */
    public ShareEntity shareEntity;
    public List<ShareChannel> channels;
    /**
     * Gets a code from each ShareCallback method: 1 for success or done, 2 for cancel, 3 for
     * failure; only success and done complete it.
     */
    public PublishSubject<Integer> resultSubject;
    public DialogInterface.OnDismissListener dismissListener;
    public ShareHelper shareHelper;
    /**
     * Cached share key, filled from the entity extras or by fetchShareKey's request; a non-empty
     * key is reused by later taps instead of being requested again.
     */
    public String shareKey;
    public ShareBuilder.UrlProvider keyProvider;
    public ShareBuilder.ParamsCallback resultCallback;
    public ShareParam shareParamBox;

    /**
     * The fields filled from the box are what onCreate checks and bindChannelViews renders.
     */
    public static KwShareFragment newInstance(ShareParam boxParam) {
        KwShareFragment fragment = new KwShareFragment();
        fragment.setShareParamBox(boxParam);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Borderless bottom sheet theme; the long-image subclass calls setStyle again after this
        // to replace it.
        setStyle(STYLE_NO_FRAME, R.style.ShareTheme_Dialog_Bottom);
        shareHelper = new ShareHelper(getContext());
        // Without an entity or channel list there is nothing to show, so the dialog closes at
        // once; the state-loss variant avoids an exception if state was already saved.
        if (shareEntity == null || channels == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity BOTTOM pins the dialog window to the bottom edge, and
            // onWindowAttributesChanged applies the changed attributes to the window.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(lp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_fragment_share, container, false);
        // A minimum width equal to the screen width makes the dialog content span the whole
        // display.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal handling runs before the external listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initShareViews(view);
    }

    /**
     * The base dialog uses 45dp icons; both subclasses override bindChannelViews and use 40dp
     * instead.
     */
    public void initShareViews(View view) {
        bindChannelViews(view, channels, getResources().getDimensionPixelSize(R.dimen.share_45dp));
    }

    public void bindChannelViews(View view, List<ShareChannel> channelViews, int dimen45dp) {
        // Eight fixed slots; channels past the eighth are not shown. Example: 6 channels fill
        // slots one to six, slots seven and eight keep their layout defaults, and since 6 > 4 the
        // ll_share_layout block is shown; with 3 channels it is hidden.
        int pageSize = 8;
        TextView[] views = {view.findViewById(R.id.share_tv_share_one),
                view.findViewById(R.id.share_tv_share_two),
                view.findViewById(R.id.share_tv_share_three),
                view.findViewById(R.id.share_tv_share_four),
                view.findViewById(R.id.share_tv_share_five),
                view.findViewById(R.id.share_tv_share_six),
                view.findViewById(R.id.share_tv_share_seven),
                view.findViewById(R.id.share_tv_share_eight),};
        int shareSize = Math.min(pageSize, channelViews.size());
        for (int i = 0; i < shareSize; i++) {
            ShareChannel channel = channelViews.get(i);
            views[i].setText(channel.getTitle());
            // setCompoundDrawables draws nothing without bounds, so each icon is first sized to a
            // square of the given dimension, then placed above the label.
            Drawable drawable = getResources().getDrawable(channel.getIcon());
            drawable.setBounds(0, 0, dimen45dp, dimen45dp);
            views[i].setCompoundDrawables(null, drawable, null, null);
            bindShareClick(views[i], channel);
        }

        View llShareContent = view.findViewById(R.id.ll_share_layout);
        if (llShareContent != null) {
            llShareContent.setVisibility(shareSize > 4 ? View.VISIBLE : View.GONE);
        }

        // The null check lets layouts without this cancel view skip the listener.
        View tvCancel = view.findViewById(R.id.share_tv_share_cancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    private void setPublishSubject(PublishSubject<Integer> resultSubject) {
        this.resultSubject = resultSubject;
    }

    /**
     * Copies each part of the box into its own field and keeps the box itself, which channel.share
     * receives; subclasses override this to read their extra fragments from the same box.
     */
    public void setShareParamBox(ShareParam boxParam) {
        setChannels(boxParam.getChannels());
        setShareEntity(boxParam.getShareEntity());
        setPublishSubject(boxParam.getResultSubject());
        setKeyProvider(boxParam.getKeyProvider());
        setResultCallback(boxParam.resultCallback);
        shareParamBox = boxParam;
    }

    private void setChannels(List<ShareChannel> channels) {
        this.channels = channels;
    }

    private void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    private void setKeyProvider(ShareBuilder.UrlProvider provider) {
        this.keyProvider = provider;
    }

    private void setResultCallback(ShareBuilder.ParamsCallback callback) {
        this.resultCallback = callback;
    }

    @SuppressLint("CheckResult")
    private void doShare(final ShareChannel channel) {
        resolveEntity(channel, shareEntity)
                .flatMap(new Function<ShareEntity, ObservableSource<ShareEntity>>() {
                    @Override
                    public ObservableSource<ShareEntity> apply(ShareEntity shareEntity) {
                        return buildEntityFor(KwShareFragment.this, channel, shareEntity);
                    }
                })
                .compose(this.<ShareEntity>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    @Override
                    public void accept(ShareEntity shareEntity) {
                        if (channel.share(KwShareFragment.this,
                                shareParamBox, shareKey, KwShareFragment.this)) {
                            notifyShareResult(channel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Static bridge to the private prepareEntity, returning a raw Observable that fits the flatMap
     * in doShare.
     */
    public static Observable buildEntityFor(KwShareFragment fragment, ShareChannel channel, ShareEntity shareEntity) {
        return fragment.prepareEntity(channel, shareEntity);

    }

    /**
     * Hook for subclasses to enrich the entity before preparation; by default it emits the entity
     * unchanged.
     */
    public Observable<ShareEntity> resolveEntity(ShareChannel channel, ShareEntity entity) {
        return Observable.just(entity);
    }

    /**
     * Mutates the given entity in place and emits it; a failed key lookup becomes the safeString
     * fallback, so preparation goes on. Title defaults are skipped for PosSettingHolder channels,
     * and link and path get the hserecomkey parameter only when both the key and the target are
     * non-empty. A scene containing the $K$ marker has the key substituted; any other non-empty
     * scene has the key appended.
     */
    private Observable<ShareEntity> prepareEntity(final ShareChannel channel, final ShareEntity shareEntity) {
        return fetchShareKey().onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable throwable) {
                return ToastUtil.safeString(null);
            }
        }).map(new Function<String, ShareEntity>() {
            @Override
            public ShareEntity apply(String s) {
                if (TextUtils.isEmpty(shareEntity.getTitle()) && !(channel instanceof PosSettingHolder)) {
                    shareEntity.setTitle(shareEntity.getDefaultTitle());
                }
                if (TextUtils.isEmpty(shareEntity.getContent())) {
                    shareEntity.setContent(shareEntity.getDefaultContent());
                }
                String oldLink = shareEntity.getLink();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(oldLink)) {
                    String newLink = ToastUtil.appendParam(oldLink, "hserecomkey", shareKey);
                    shareEntity.setLink(newLink);
                }
                String oldPath = shareEntity.getPath();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(oldPath)) {
                    String newPath = ToastUtil.appendParam(oldPath, "hserecomkey", shareKey);
                    shareEntity.setPath(newPath);
                }
                String oldScene = shareEntity.getScene();
                if (!TextUtils.isEmpty(oldScene)) {
                    String newScene = null;
                    if (oldScene.contains("$K$")) {
                        newScene = ShareImageUtils.replaceSceneKey(oldScene, s);
                    } else {
                        newScene = ShareImageUtils.appendSceneKey(oldScene, shareKey);
                    }
                    shareEntity.setScene(newScene);
                }
                return shareEntity;
            }
        });
    }

    /**
     * Lookup order: the cached shareKey, then the entity's key_share_share_key extra, then
     * keyProvider with the entity's non-empty title, link, link id, link type and second type, and
     * last shareHelper.requestShareKey when there is no provider or it returns null. Errors become
     * the safeString fallback, and the result is cached in shareKey.
     */
    public Observable<String> fetchShareKey() {
        if (TextUtils.isEmpty(shareKey)) {
            // An empty Bundle is used when the entity or its extras are missing, so getString
            // below yields the empty default.
            Bundle extras = null;
            if (shareEntity != null && shareEntity.getExtras() != null) {
                extras = shareEntity.getExtras();
            } else {
                extras = new Bundle();
            }
            shareKey = extras.getString("key_share_share_key", "");
        }
        if (!TextUtils.isEmpty(shareKey)) {
            return Observable.just(shareKey);
        }
        Observable<String> result = null;
        if (keyProvider != null) {
            Map<String, String> params = new HashMap<>(16);
            if (!TextUtils.isEmpty(shareEntity.getTitle())) {
                params.put("share_key_title", shareEntity.getTitle());
            }
            if (!TextUtils.isEmpty(shareEntity.getLink())) {
                params.put("share_key_link", shareEntity.getLink());
            }
            if (!TextUtils.isEmpty(shareEntity.getLinkId())) {
                params.put("share_key_link_id", shareEntity.getLinkId());
            }
            if (!TextUtils.isEmpty(shareEntity.getLinkType())) {
                params.put("share_key_link_type", shareEntity.getLinkType());
            }
            if (!TextUtils.isEmpty(shareEntity.getSecondType())) {
                params.put("share_key_second_type", shareEntity.getSecondType());
            }
            result = keyProvider.fetchUrl(params);
        }
        if (result == null) {
            // Inside flatMap the request starts only on subscription, so it runs on the io
            // scheduler chosen in doShare.
            result = Observable.just(shareEntity).flatMap(new Function<ShareEntity, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(ShareEntity shareEntity) throws Exception {
                    return shareHelper.requestShareKey(shareEntity);
                }
            });
        }
        return result
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) {
                        return ToastUtil.safeString(null);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        // Caching here lets a later tap reuse the key, unless the result was
                        // empty.
                        shareKey = s;
                        return s;
                    }
                });
    }

    public void notifyShareResult(ShareChannel channel) {
        // getTitle is a string resource id; zero or less means no title, and the callback is then
        // skipped.
        if (resultCallback != null && channel.getTitle() > 0) {
            resultCallback.onParams(channel.getChannel(), getString(channel.getTitle()));
        }
    }

    @Override
    public void onShareSuccess(boolean showToast) {
        if (showToast) {
            ShareImageUtils.showShareToast(getActivity(), getString(R.string.share_share_success));
        }
        // Success completes the subject, so no further codes reach subscribers, and
        // dismissWithFinish also posts ShareFinish.
        if (resultSubject != null) {
            resultSubject.onNext(1);
            resultSubject.onComplete();
        }
        dismissWithFinish();
    }

    @Override
    public void onShareFail(boolean showToast) {
        if (showToast) {
            ShareImageUtils.showShareToast(getActivity(), getString(R.string.share_share_fail));
        }
        // Failure and cancel leave the subject open and the dialog showing, so another channel can
        // still be tried.
        if (resultSubject != null) {
            resultSubject.onNext(3);
        }
    }

    @Override
    public void onShareDone() {
        // Same code as success, but it closes without a toast and without the ShareFinish event.
        if (resultSubject != null) {
            resultSubject.onNext(1);
            resultSubject.onComplete();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onShareCancel() {
        if (resultSubject != null) {
            resultSubject.onNext(2);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onChannelSelected(ShareChannel channel) {
        doShare(channel);
    }

    @Override
    public void dismissWithFinish() {
        // ShareFinish goes out on the event bus after dismissing, so other subscribers learn the
        // share flow ended.
        dismissAllowingStateLoss();
        EventBusHelper.post(new ShareFinish());
    }

    @SuppressLint("CheckResult")
    public void bindShareClick(View view, final ShareChannel channel) {

        // throttleFirst passes the first tap and drops others for 400 ms. Example: taps at 0, 150
        // and 450 ms start two shares, at 0 and 450. Bound to DESTROY so the click stream stops
        // with the fragment.
        RxView.clicks(view)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        onChannelSelected(channel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });

    }
}
