/*
 * Answers the retry dialog raised by ErrorHandler: cancel shows the failure's message as a toast
 * if the view is still attached, and confirm has the presenter rerun the query with the handler's
 * key and details.
 */
package com.quarinex.pos.presenter;

import callback.CancelCallback;

class CancelListener implements CancelCallback {

    public final ErrorHandler handler;
    public final Throwable error;

    public CancelListener(ErrorHandler handler, Throwable e) {
        this.handler = handler;
        this.error = e;
    }

    @Override
    public void onCancel() {

        if (!handler.presenter.isViewAttached()) {
            return;
        }

        handler.presenter.getView().showToast(error.getMessage());
    }

    @Override
    public void onConfirm() {
        handler.presenter.retryQuery(handler.key, handler.details);
    }
}
