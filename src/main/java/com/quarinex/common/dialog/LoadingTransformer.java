/*
 * Applies the shared threading and hooks to a dialog's request. The request runs on io and its
 * results come back on the main thread; the subscribe, each result and each error go to their
 * consumers, and each consumer is handed this transformer.
 */
package com.quarinex.common.dialog;

import com.quarinex.basic.network.bean.ExBaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A request run from a dialog: io thread, results on the main thread, the dialog's screen showing
 * a loading while it runs (when asked), the request kept by the dialog so that closing it
 * disposes the request, and an expired login sending the screen to log in.
 */
class LoadingTransformer<T extends ExBaseEntity> implements ObservableTransformer<T, T> {

    public final RxLifeDialogFragment fragment;
    public final boolean showLoading;

    LoadingTransformer(RxLifeDialogFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The last subscribeOn makes the subscription, and so doOnSubscribe, happen on the main
        // thread. The first subscribeOn, nearest the source, moves the request itself to io.
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SubscribeConsumer(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ResultConsumer(this))
                .doOnError(new ErrorConsumer(this));
    }
}
