/*
 * Base of the campaign presenters: one marketing API instance and a call helper that runs requests
 * on an io thread, unwraps the server envelope on the main thread and routes it to a result or a
 * failure callback.
 */
package com.quarinex.decoration.marketing.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.marketing.api.MarketingApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;

/**
 * What the campaign presenters share: the marketing calls, answered on the main thread as the result
 * (code "0") or the server's message; an expired login sends the view to the login screen.
 */
public abstract class MarketingPresenter<V extends BSBaseView> extends BSBasePresenterImpl<V> {

    protected final MarketingApi api = ServiceFactory.create(MarketingApi.class);

    /**
     * Answers that arrive after the view detaches are dropped, so callbacks can use getView
     * freely. A null envelope, a code other than "0" or a missing content counts as failure with
     * the server message, or a fixed fallback when that message is empty.
     */
    protected <T> void call(Observable<BaseAppEntity<MarketingApi.Result<T>>> request, Consumer<T> onResult, Consumer<String> onFailure) {
        addDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            if (!isViewAttached()) {
                return;
            }
            if (e != null && "0".equals(e.getCode()) && e.getContent() != null) {
                // A successful envelope can still carry a null result, which reaches onResult as
                // null.
                onResult.accept(e.getContent().result);
            } else if (e != null && "1024".equals(e.getCode())) {
                // Code "1024" calls reLogin and neither callback.
                getView().reLogin();
            } else {
                onFailure.accept(e == null || TextUtils.isEmpty(e.getMsg()) ? "请求失败" : e.getMsg());
            }
        }, t -> {
            // Transport errors give the failure callback one fixed network message, never the
            // exception's text.
            if (isViewAttached()) {
                onFailure.accept("网络异常，请稍后重试");
            }
        }));
    }
}
