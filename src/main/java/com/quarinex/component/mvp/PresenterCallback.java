/*
 * Bridges a request's result to a presenter's view and its queue.
 */
package com.quarinex.component.mvp;

import com.quarinex.component.function.net.KidException;

/**
 * A request callback bound to a presenter: the result reaches the view (onViewSuccess /
 * handleResponse, onViewFail / handleError) only while the presenter's view is attached; its end
 * starts the presenter's next queued request.
 */
public abstract class PresenterCallback<T> {

    public abstract Presenter getPresenter();

    public void onStart() {
    }

    public void onSuccess(T response) {
        if (isAttached()) {
            onViewSuccess(response);
        }
        // Called whether or not the view is attached, so a dropped result still lets the queue
        // move on.
        advance();
    }

    public void onFail(KidException e) {
        if (isAttached()) {
            onViewFail(e);
        }
        advance();
    }

    /** A queued request is done: the presenter starts the next. */
    private void advance() {
        Presenter p = getPresenter();
        if (p != null) {
            p.next();
        }
    }

    public void onViewSuccess(T response) {
        handleResponse(response);
    }

    public void onViewFail(KidException e) {
        handleError(e);
    }

    public void handleResponse(T response) {
    }

    public void handleError(KidException e) {
    }

    private boolean isAttached() {
        Presenter p = getPresenter();
        // With no presenter the result is always delivered.
        return p == null || p.isViewAttached();
    }
}
