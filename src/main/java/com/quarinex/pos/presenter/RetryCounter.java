/*
 * Counts each retried error in the shared PollingRetry and shows that attempt against the
 * presenter's maximum in the loading dialog.
 */
package com.quarinex.pos.presenter;

import io.reactivex.functions.Consumer;

class RetryCounter implements Consumer<Throwable> {

    public final RetryHandler handler;

    public RetryCounter(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

        // Without a dialog the count is not incremented either.
        if (handler.dialog == null) {
            return;
        }

        int count = ++handler.retry.count;

        // With a maximum of 3, the fourth error raises count to 4 but leaves the dialog showing
        // 3/3.
        if (count > handler.presenter.maxRetryCount) {
            return;
        }

        handler.dialog.setMessage(String.format("支付超时，正在重查（%1$d/%2$d）", count, handler.presenter.maxRetryCount));
    }
}
