/*
 * Gives chat fragments a fixed view setup. onCreateView inflates getLayoutId without attaching it,
 * then onViewCreated calls the view, listener, data and initial-load hooks in that order. The
 * fragment stays on the event bus from onCreate to onDestroy, whether or not its view exists. A
 * main-thread handler and one reusable progress dialog are shared helpers, both cleared at
 * destroy.
 */
package com.quarinex.kidim.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarinex.component.eventbus.BusManager;

import imconfig.ConfigManager;

/**
 * Base of the chat fragments: inflates getLayoutId(), then initView, initListener, initData and
 * loadInitialData; receives bus events (onEventMainThread) while it exists.
 */
public abstract class BaseFragment extends Fragment {

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's, so events can arrive
        // while no view exists.
        BusManager.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after the view exists, so initView can find child views in the root it is
        // given.
        initView(view);
        initListener(savedInstanceState);
        initData(savedInstanceState);
        loadInitialData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {
    }

    public void initView(View view) {
    }

    public void initListener(Bundle savedInstanceState) {
    }

    public void loadInitialData(Bundle savedInstanceState) {
    }

    public void runOnUiThread(Runnable task) {
        // Runs at once on the main thread. From any other thread the task is queued, and it is
        // dropped if onDestroy runs first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    /** Opens the app's login screen (the chat needs a signed-in user). */
    public void openLogin(int requestCode, int from) {
        // requestCode and from are not read. The router opens the "login" route with no extras,
        // and only while attached to an activity.
        if (getActivity() != null) {
            ConfigManager.getInstance().getRouter().kwOpenRouter(getActivity(), "login", null);
        }
    }

    public void showLoadingProgress() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is tied to the activity of the first call and reused after that. It keeps
        // Dialog's default of being cancelable.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity());
            loadingDialog.setContentView(new ProgressBar(getActivity()));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the dialog and pending tasks are cleared, so no bus event reaches the
        // fragment during teardown.
        BusManager.unregister(this);
        hideLoadingProgress();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
