/*
 * Error callback tied to a LoadingTransformer: it prints the throwable's stack trace, then hides
 * loading progress through the transformer's fragment.
 */
package com.quarinex.common.dialog;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    public final LoadingTransformer transformer;

    public ErrorConsumer(LoadingTransformer transformer) {
        this.transformer = transformer;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // Progress is hidden only when showLoading was set, the same condition SubscribeConsumer
        // uses to show it.
        if (transformer.fragment.isActivityAlive() && transformer.showLoading) {
            transformer.fragment.hideLoadingProgress();
        }
    }
}
