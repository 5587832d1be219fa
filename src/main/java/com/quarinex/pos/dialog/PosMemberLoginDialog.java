/*
 * Runs a member lookup from a PosInputDialog. onActivityCreated wires the confirm button and the
 * input's Done or Enter key to login. login trims the text, calls the member login API off the
 * main thread and reports through MemberLoginCallback. loadingView shows progress around the
 * request, loginHandler takes over when the session has expired, and the pending request is
 * disposed when the view goes.
 */
package com.quarinex.pos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.DialogFragment;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.presenter.PromotionPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;

/**
 * Member login of the POS: the member's phone, card number (a card reader types it, ending with
 * Enter) or member code is looked up; the member found, or the reason none was, goes to the
 * callback. The dialog stays open until the caller dismisses it.
 */
public class PosMemberLoginDialog extends PosInputDialog {

    public interface MemberLoginCallback {
        void onCancel(DialogFragment dialogFragment);

        /** member null: none found, message tells why. */
        void onResult(DialogFragment dialogFragment, MemberLoginInfo member, String message);
    }

    private ExBaseView loadingView;
    private BSBaseView loginHandler;
    private MemberLoginCallback callback;
    /**
     * Holds only the latest request; onDestroyView disposes it so no result arrives after the view
     * is gone.
     */
    private Disposable disposable;

    public static PosMemberLoginDialog newInstance(Context context, String title, String hint, ExBaseView loadingView,
                                                   BSBaseView loginHandler, MemberLoginCallback callback) {
        PosMemberLoginDialog dialog = new PosMemberLoginDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", hint);
        args.putString("type", "text");
        args.putBoolean("cancelable", false);
        args.putBoolean("isVisibleCancel", true);
        dialog.setArguments(args);
        dialog.loadingView = loadingView;
        dialog.loginHandler = loginHandler;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        confirmButton.setOnClickListener(v -> login(messageView.getText().toString()));
        // Cancel does not dismiss; the callback decides whether to close.
        cancelButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel(this);
            }
        });
        messageView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The lookup starts on the soft keyboard's Done or on a hardware Enter key-down, as a card
        // reader sends after the number. Checking ACTION_DOWN keeps the key-up from starting a
        // second lookup, and returning true consumes the event.
        messageView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                login(messageView.getText().toString());
                return true;
            }
            return false;
        });
    }

    /** Looks the member up by what was typed or read. */
    public void login(String keyword) {
        // Blank input, even only spaces, is answered at once with a null member and a prompt,
        // without a request.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            if (callback != null) {
                callback.onResult(this, null, "请输入会员信息");
            }
            return;
        }
        if (loadingView != null) {
            loadingView.showLoadingProgress("会员查询中...");
        }
        // The request runs on the io scheduler, and its result is handled on the main thread,
        // where the views and the callback are touched.
        disposable = ServiceFactory.create(PosApi.class)
                .memberLogin(ApiPaths.MEMBER_LOGIN, PromotionPresenter.memberParams(keyword.trim()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (loadingView != null) {
                        loadingView.hideLoadingProgress();
                    }
                    // An expired session goes to reLogin and the callback hears nothing. Without a
                    // loginHandler it falls through as a normal answer.
                    if (model.isExpireLogin() && loginHandler != null) {
                        loginHandler.reLogin();
                        return;
                    }
                    MemberLoginInfo member = model.getContent() == null ? null : model.getContent().getResult();
                    if (callback != null) {
                        // A member counts as found only when the answer is successful and carries
                        // a result. Otherwise the server's message is passed on, or "会员不存在" when
                        // that message is empty.
                        if (model.isSuccessful() && member != null) {
                            callback.onResult(this, member, "");
                        } else {
                            callback.onResult(this, null, TextUtils.isEmpty(model.getMessage()) ? "会员不存在" : model.getMessage());
                        }
                    }
                }, throwable -> {
                    if (loadingView != null) {
                        loadingView.hideLoadingProgress();
                    }
                    if (callback != null) {
                        // A transport or parse failure passes the throwable's message, which may
                        // be null.
                        callback.onResult(this, null, throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
