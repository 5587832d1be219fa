/*
 * Shows a salesperson-code input dialog, looks the code up on the backend and reports the outcome
 * through SalesmanCallback. The builder puts text and flags in the argument Bundle and assigns
 * listeners, the loading view and the relogin handler straight to fields. onCreateView creates the
 * API service, and onActivityCreated applies the arguments to the views inherited from
 * PosInputDialog and wires the buttons. Confirm runs querySalesman, which checks status and may
 * chain into checkStoreMembership when store control is on. The dialog never dismisses itself
 * here, so the callback receives the fragment and decides what to do.
 */
package com.quarinex.pos.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import storage.SpHelper;

import app.format.ToastUtils2;
import app.lifecycle.LifecycleBinder;
import app.callback.CancelListener;
import network.ServiceFactory;
import pos.api.PosApi;
import pos.api.ApiPaths;
import login.ReLoginHandler;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.network.transformer.ResultTransformers;
import com.quarinex.common.dialog.DialogEventListener;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.R;
import com.quarinex.pos.model.EmployeeResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.model.SalesResponse;
import com.quarinex.pos.model.StoreInfo;
import com.quarinex.pos.util.PosUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PosSaleManDialog extends PosInputDialog implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Set by the builder or setListener.
     */
    private CancelListener salesmanListener;
    private DialogEventListener dismissListener2;
    /**
     * Read from the "cancelable" argument in onActivityCreated, defaulting to true when absent,
     * then passed to setCancelable.
     */
    private boolean cancelable2;
    private boolean visibleCancel2;
    /**
     * Assigned only by the builder, not via the Bundle; when non-null it replaces the input's
     * whole filter array.
     */
    private InputFilter inputFilter2;
    private boolean inputLastSalesman;
    /**
     * Shows and hides progress only while the dialog is showing and a request asked for loading.
     */
    private ExBaseView loadingView;
    /**
     * Invoked whenever a response entity reports an expired login, before the success check runs.
     */
    private ReLoginHandler loginHandler;
    /**
     * Receives every lookup outcome; when null, results and errors are silently dropped.
     */
    private SalesmanCallback resultCallback;
    /**
     * Null until onCreateView runs, so lookups can only start once the view exists.
     */
    private PosApi apiService;


    /**
     * onResult gets a non-null SalesInfo with an empty message on success. On failure it gets null
     * plus a reason, which for transport or result errors is the throwable's message and may be
     * null.
     */
    public interface SalesmanCallback {
        void onCancel(DialogFragment dialog);

        void onResult(DialogFragment dialog, SalesInfo result, String message);
    }


    /**
     * Starts with the cancel button visible and the dialog not cancelable; unset strings go into
     * the Bundle as null and fall back to the layout's own text.
     */
    public static class SalesManDialogBuilder {
        private CancelListener salesmanListener;
        private String title;
        private String message;
        private String type;
        private boolean visibleCancel = true;
        private boolean cancelable = false;
        private String cancelText;
        private String confirmText;
        private InputFilter inputFilter;
        private ExBaseView loadingView;
        private ReLoginHandler loginHandler;
        private boolean inputLastSalesman;
        private SalesmanCallback resultCallback;

        /**
         * Returns the builder unchanged; the field initialisers already hold the defaults.
         */
        public SalesManDialogBuilder defaults() {
            return this;
        }

        public SalesManDialogBuilder salesmanListener(CancelListener salesmanListener) {
            this.salesmanListener = salesmanListener;
            return this;
        }

        public SalesManDialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        public SalesManDialogBuilder message(String message) {
            this.message = message;
            return this;
        }

        public SalesManDialogBuilder type(String type) {
            this.type = type;
            return this;
        }

        public SalesManDialogBuilder visibleCancel(boolean visibleCancel) {
            this.visibleCancel = visibleCancel;
            return this;
        }

        public SalesManDialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SalesManDialogBuilder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public SalesManDialogBuilder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public SalesManDialogBuilder inputFilter(InputFilter inputFilter) {
            this.inputFilter = inputFilter;
            return this;
        }

        public SalesManDialogBuilder loadingView(ExBaseView loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public SalesManDialogBuilder loginHandler(ReLoginHandler loginHandler) {
            this.loginHandler = loginHandler;
            return this;
        }

        public SalesManDialogBuilder resultCallback(SalesmanCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        /**
         * Strings and booleans survive through arguments, while the listener, filter, loading
         * view, handler and callback are plain field assignments on the new instance.
         */
        public PosSaleManDialog build() {
            PosSaleManDialog dialog = new PosSaleManDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("type", type);
            args.putBoolean("cancelable", cancelable);
            args.putBoolean("isVisibleCancel", visibleCancel);
            args.putString("cancelText", cancelText);
            args.putString("confirmText", confirmText);
            args.putBoolean("inputLastSalesman", inputLastSalesman);
            dialog.setArguments(args);
            dialog.salesmanListener = salesmanListener;
            dialog.inputFilter2 = inputFilter;
            dialog.loadingView = loadingView;
            dialog.loginHandler = loginHandler;
            dialog.resultCallback = resultCallback;
            return dialog;
        }

        public void show(FragmentManager manager, String tag) {
            this.build().show(manager, tag);
        }
    }

    @Override
    public void setListener(CancelListener dialogEvent) {
        this.salesmanListener = dialogEvent;
    }

    @Override
    public void setListener2(DialogEventListener dialogEvent) {
        this.dismissListener2 = dialogEvent;
    }

    @Override
    public PosSaleManDialog setVisibleCancel(boolean visible) {
        this.visibleCancel2 = visible;
        return this;
    }

    /**
     * The dialog is cancelable unless the stored "mustInput" preference equals "1". For example,
     * an absent value or "0" yields cancelable true, and "1" yields false.
     */
    public static PosSaleManDialog newInstance(String title, String message, String type, ExBaseView loadingView, ReLoginHandler
            loginHandler, SalesmanCallback resultCallback) {
        boolean visible = TextUtils.isEmpty(SpHelper.getString("mustInput")) || !TextUtils.equals("1", SpHelper.getString("mustInput"));
        return new SalesManDialogBuilder()
                .title(title)
                .message(message)
                .type(type)
                .defaults()
                .cancelable(visible)
                .loadingView(loadingView)
                .loginHandler(loginHandler)
                .resultCallback(resultCallback)
                .build();
    }


    /**
     * Moves the request to the io scheduler and delivers on the main thread, routing upstream
     * errors through ResultTransformers.ErrorResumeFunction. With ignoreFailure false, an
     * unsuccessful entity is turned into a KResultException error carrying its code and message.
     */
    private <T extends ExBaseEntity> Observable<T> applyLoadingAndCheck(@NonNull final Observable<T> observable, final
    boolean showLoading, final String loadingMessage, final boolean ignoreFailure) {

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new ResultTransformers.ErrorResumeFunction())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading view is touched only while the dialog is showing, so a
                        // request issued after it is hidden shows no progress.
                        if (getDialog().isShowing() && showLoading) {
                            loadingView.showLoadingProgress(loadingMessage);
                        }
                        // Each subscription replaces the container with a new one; onDestroyView
                        // disposes whichever one is current.
                        disposables = new CompositeDisposable();
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        if (getDialog().isShowing() && showLoading) {
                            loadingView.hideLoadingProgress();
                        }
                        // This runs before the success check below, so an expired-login response
                        // triggers reLogin even though it then fails.
                        if (result.isExpireLogin()) {
                            loginHandler.reLogin();

                        }
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        // Returning leaves the item to flow on; throwing here turns a business
                        // failure into onError, which reaches doOnError and the subscriber's error
                        // consumer.
                        if (result.isSuccessful() || ignoreFailure) {
                            return;
                        }
                        throw new KResultException(result.getCode(), result.getMessage());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides progress for transport errors and for the KResultException thrown
                        // above.
                        if (getDialog().isShowing() && showLoading) {
                            loadingView.hideLoadingProgress();
                        }
                    }
                });
    }

    /**
     * Wraps applyLoadingAndCheck for use with compose, always with ignoreFailure false, so every
     * non-successful response surfaces as an error.
     */
    private <T extends ExBaseEntity> ObservableTransformer<T, T> requestTransformer(final boolean showLoading, final
    String loadingMessage) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return applyLoadingAndCheck(upstream, showLoading, loadingMessage, false);
            }
        };

    }

    private CompositeDisposable disposables;

    /**
     * Cancelling is refused with a toast only when input is mandatory ("mustInput" is "1") and no
     * "sale_man_1" value is stored. Otherwise the callback is told and left to close the dialog.
     */
    private void onCancelClicked(View view) {
        if (!TextUtils.isEmpty(SpHelper.getString("mustInput")) && TextUtils.equals("1", SpHelper.getString("mustInput")) && TextUtils.isEmpty
                (SpHelper.getString("sale_man_1", ""))) {
            ToastUtils2.show(getContext(), "必须录入营业员，不可取消。");
            return;
        }
        if (resultCallback != null) {
            resultCallback.onCancel(this);
        }
    }

    private void onConfirmClicked(View view) {
        // Only a truly empty field is rejected; whitespace-only input is sent as typed.
        if (TextUtils.isEmpty(messageView.getText().toString())) {
            ToastUtils2.show(getContext(), "请输入营业员工号");
            return;
        }
        querySalesman(this, messageView.getText().toString());

    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void querySalesman(final DialogFragment dialog, String code) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        apiService.querySales(ApiPaths.SALES, paramsMap)
                .compose(PosSaleManDialog.this.<BaseAppEntity<SalesResponse>>requestTransformer(true, ""))
                .map(new Function<BaseAppEntity<SalesResponse>, SalesResponse>() {
                    @Override
                    public SalesResponse apply(BaseAppEntity<SalesResponse> tBaseAppEntity) throws Exception {
                        return tBaseAppEntity.getContent();
                    }
                })
                .as(LifecycleBinder.bindLifecycle(getViewLifecycleOwner()))
                .subscribe(new Consumer<SalesResponse>() {
                    @Override
                    public void accept(SalesResponse response) throws Exception {
                        if (resultCallback != null) {
                            // A successful response without a result means the code matched no
                            // salesperson.
                            if (response.getResult() == null) {
                                resultCallback.onResult(dialog, null, "未获取到营业员信息");
                                return;
                            }

                            if (TextUtils.equals(response.getResult().getStatus(), "2")) {
                                resultCallback.onResult(dialog, null, "营业员已离职，不能使用");
                                return;
                            }

                            if (TextUtils.equals(response.getResult().getStatus(), "3")) {
                                resultCallback.onResult(dialog, null, "营业员已停用，不能使用");
                                return;
                            }
                            // Without store control the salesperson is accepted immediately, and
                            // the SalesInfo from the first lookup is returned.
                            if (!TextUtils.isEmpty(SpHelper.getString("possalemanstorecontrol")) && TextUtils.equals("1", SpHelper.getString
                                    ("possalemanstorecontrol"))) {
                                checkStoreMembership(dialog, response);
                            } else {
                                resultCallback.onResult(dialog, response.getResult(), "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (resultCallback != null) {
                            // Covers network errors and KResultException, whose message carries
                            // the server's failure text.
                            resultCallback.onResult(dialog, null, throwable.getMessage());
                        }
                    }
                });
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void checkStoreMembership(final DialogFragment dialog, final SalesResponse salesResponse) {
        Map<String, String> paramsMap = new HashMap<>();
        SalesInfo salesInfo = salesResponse.getResult();
        // Returns without calling back, but querySalesman already rejected a null result before
        // reaching here.
        if (salesInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(salesInfo.getPlatformNo())) {
            paramsMap.put("_platform_num", salesInfo.getPlatformNo());
        }
        if (!TextUtils.isEmpty(salesInfo.getMobile())) {
            paramsMap.put("mobile", salesInfo.getMobile());
        }
        apiService.getEmployee(ApiPaths.EMPLOYEE, paramsMap)
                .compose(PosSaleManDialog.this.<BaseAppEntity<EmployeeResponse>>requestTransformer(true, ""))
                .map(new Function<BaseAppEntity<EmployeeResponse>, EmployeeResponse>() {
                    @Override
                    public EmployeeResponse apply(BaseAppEntity<EmployeeResponse> tBaseAppEntity) throws Exception {
                        return tBaseAppEntity.getContent();
                    }
                })
                .as(LifecycleBinder.bindLifecycle(getViewLifecycleOwner()))
                .subscribe(new Consumer<EmployeeResponse>() {
                    @Override
                    public void accept(EmployeeResponse response) throws Exception {
                        if (resultCallback != null) {
                            // Missing employee data or an empty department list counts as not
                            // belonging to this store.
                            if (response.getResult() == null || response.getResult().getDeptList() == null || response.getResult()
                                    .getDeptList().size() == 0) {
                                resultCallback.onResult(dialog, null, "该营业员非本门店员工,重新录入");
                                return;
                            }
                            // Scans departments for one whose type flag is the store literal and
                            // whose code equals this terminal's configured dept code. With three
                            // entries and a match at index 1, success is reported at i=1. With no
                            // match, failure is reported only at i=2, the last index.
                            for (int i = 0; i < response.getResult().getDeptList().size(); i++) {
                                StoreInfo storeInfo = response.getResult().getDeptList().get(i);
                                if ("门店".equals(storeInfo.getTypeFlag()) && PosUtils.getPosSettingModel().getDeptCode().equals(storeInfo
                                        .getDeptCode())) {
                                    resultCallback.onResult(dialog, salesResponse.getResult(), "");
                                    return;
                                }
                                if (i == response.getResult().getDeptList().size() - 1) {
                                    resultCallback.onResult(dialog, null, "该营业员非本门店员工,重新录入");
                                    return;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (resultCallback != null) {
                            resultCallback.onResult(dialog, null, throwable.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String title = arguments.getString("title");
        String message = arguments.getString("message");
        String type = arguments.getString("type");
        String cancelText = arguments.getString("cancelText");
        String confirmText = arguments.getString("confirmText");
        // Missing keys default to cancelable and a visible cancel button, matching the builder's
        // visibility default.
        cancelable2 = arguments.getBoolean("cancelable", true);
        visibleCancel2 = arguments.getBoolean("isVisibleCancel", true);
        inputLastSalesman = arguments.getBoolean("inputLastSalesman", false);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setHint(message);
        }
        if (inputFilter2 != null) {
            messageView.setFilters(new InputFilter[]{inputFilter2});
        }
        if (!TextUtils.isEmpty(type)) {
            // Only "number" and "text" change the keyboard type; any other value keeps the
            // layout's input type.
            if (TextUtils.equals("number", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                messageView.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // The divider line is hidden together with the cancel button.
        if (!visibleCancel2) {
            cancelButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        setCancelable(cancelable2);
        // Focus and the soft keyboard are requested 100 ms later so the dialog window exists. The
        // null checks cover the fragment having been detached in the meantime.
        messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageView != null) {
                    messageView.requestFocus();
                }
                if (getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(messageView, 0);
                    }
                }
            }
        }, 100);
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
        confirmButton.setOnClickListener(view -> onConfirmClicked(view));
        // The prefill runs after listeners are set and only when "inputLastSalesman" was true in
        // the arguments.
        String lastSalesman = SpHelper.getString("lastsaleman");
        if (inputLastSalesman && !TextUtils.isEmpty(lastSalesman)) {
            messageView.setText(lastSalesman);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the app's DialogNoFrame theme; it must be set in onCreate, before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Registers this fragment as key, dismiss and show listener on the underlying Dialog.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The service is built before the superclass inflates the view, so it is ready before
        // onActivityCreated wires the confirm button.
        apiService = ServiceFactory.create(PosApi.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The container is null until a request has been subscribed.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass dismissal runs first, then the optional listener from setListener2 is
        // notified with the same DialogInterface.
        super.onDismiss(dialog);
        if (dismissListener2 != null) {
            dismissListener2.onDismiss(dialog);
        }

    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

}
