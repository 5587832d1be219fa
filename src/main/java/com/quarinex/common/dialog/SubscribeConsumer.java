/*
 * Runs when a LoadingTransformer stream is subscribed: shows loading progress if requested and
 * registers the Disposable with the fragment, so that onDestroy disposes it.
 */
package com.quarinex.common.dialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class SubscribeConsumer implements Consumer<Disposable> {

    public final LoadingTransformer transformer;

    public SubscribeConsumer(LoadingTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        if (transformer.fragment.isActivityAlive() && transformer.showLoading) {
            transformer.fragment.showLoadingProgress();
        }
        transformer.fragment.addDisposable(transformer.fragment,disposable);
    }


}
