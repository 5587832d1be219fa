/*
 * Runs when a presenter query fails and the view is still attached: it hides the progress
 * indicator, lets the presenter record the failure, asks for a new login on a LoginException, and
 * then shows a retry dialog whose listener carries this handler and the error.
 */
package com.quarinex.pos.presenter;

import com.quarinex.pos.model.PayReportModel;

import io.reactivex.functions.Consumer;

import javax.security.auth.login.LoginException;

/**
 * Error handler on failure
 */
class ErrorHandler implements Consumer<Throwable> {

    public final PosGoodsReturnPresenter presenter;
    public final String key;
    public final PayReportModel.PayDetails details;

    public ErrorHandler(PosGoodsReturnPresenter presenter, String key, PayReportModel.PayDetails details) {
        this.presenter = presenter;
        this.key = key;
        this.details = details;
    }

    @Override
    public void accept(Throwable e) throws Exception {

        if (!presenter.isViewAttached()) {
            return;
        }

        presenter.getView().hideLoadingProgress();

        presenter.onQueryError();

        // Login errors still reach the retry dialog below.
        if (e instanceof LoginException) {

            presenter.getView().reLogin();
        }

        // let the user retry or cancel
        presenter.showRetryDialog(new CancelListener(this, e));
    }
}
