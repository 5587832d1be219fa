/*
 * Base fragment: it is registered with the event bus from onCreate to onDestroy, a PresenterHost
 * gets its presenter in onCreate and its layout inflated in onCreateView, and bind then initView
 * run once the view exists. Visibility combines three signals: resumed, not hidden, and the
 * user-visible hint that pagers set. Each callback that can change one of them re-checks the
 * combination, so onVisibleToUserChanged fires only on a real change. Every change to visible
 * applies the status bar style, and the first one also runs doLazyRequest, once per instance.
 * Toasts use the fragment's context, and loading goes to the host activity when it is a
 * KidBaseActivity.
 */
package com.quarinex.component.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.basic.base.mvp.PresenterHost;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.interceptor.Interceptor;
import com.trello.rxlifecycle3.components.support.RxFragment;

import app.format.ToastUtils2;

/**
 * The base of every fragment. A fragment that is a {@link PresenterHost} gets its presenter added
 * in onCreate and its layout inflated in onCreateView; {@link #initView(View)} runs once the view
 * is made. When the fragment is shown to the user (resumed, not hidden, visible hint set) its
 * status bar style is applied, {@link #onVisibleToUserChanged(boolean)} tells of each change, and
 * {@link #doLazyRequest()} runs the first time only.
 */
public class KidBaseFragment extends RxFragment implements Interceptor.Provider {

    /**
     * The last combined visibility; it starts false, so the first resume while visible counts as a
     * change.
     */
    private boolean visibleToUser;
    /**
     * Never reset, so a view made again on the same instance does not load a second time.
     */
    private boolean lazyRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this); // a fragment's @Subscribe methods get their events
        if (this instanceof PresenterHost) {
            ((PresenterHost) this).addPresenter();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (this instanceof PresenterHost) {
            int layoutId = ((PresenterHost) this).bindLayoutId();
            if (layoutId > 0) {
                // attachToRoot is false because the framework adds the view to the container
                // itself.
                return inflater.inflate(layoutId, container, false);
            }
        }
        // A layout id of 0 or less, or a screen that is not a PresenterHost, falls back to the
        // framework's own view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bind runs before initView so that initView can use whatever bind set up.
        bind(this, view);
        initView(view);
    }

    /** Called with the fragment and its view once the view is made. */
    public void bind(@NonNull Object view, @NonNull View content) {
    }

    /** Looks up the views; runs once the view is made. */
    public void initView(@Nullable View contentView) {
    }

    /** The first load of a fragment that loads only once it is shown. */
    public void doLazyRequest() {
    }

    /** The status bar style of this fragment, applied each time it is shown. */
    public void setTranslucentStatusBar() {
    }

    public void onVisibleToUserChanged(boolean isVisibleToUser) {
        // A change to hidden does nothing here; an override that skips this super loses the status
        // bar style and the lazy load.
        if (isVisibleToUser) {
            setTranslucentStatusBar();
            if (!lazyRequested) {
                lazyRequested = true;
                doLazyRequest();
            }
        }
    }

    private void checkVisibleToUser() {
        // In a pager, a resumed page whose hint is false is not visible; when it is swiped to,
        // setUserVisibleHint(true) makes it visible and its first load runs.
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible != visibleToUser) {
            visibleToUser = visible;
            onVisibleToUserChanged(visible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisibleToUser();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResumed is already false here, so pausing reports the fragment as no longer visible.
        checkVisibleToUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibleToUser();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can be set before the fragment is resumed; isResumed is then false, so nothing
        // changes until onResume.
        checkVisibleToUser();
    }

    public void showToast(String tip) {
        ToastUtils2.show(getContext(), tip);
    }

    public void showLoadingProgress() {
        showLoadingProgress(null);
    }

    public void showLoadingProgress(String title) {
        Activity activity = getActivity();
        // Only a KidBaseActivity host that is not finishing shows the loading; otherwise the call
        // does nothing.
        if (activity instanceof KidBaseActivity && !activity.isFinishing()) {
            ((KidBaseActivity) activity).showLoadingProgress(title);
        }
    }

    public void hideLoadingProgress() {
        Activity activity = getActivity();
        if (activity instanceof KidBaseActivity) {
            ((KidBaseActivity) activity).hideLoadingProgress();
        }
    }

    @Override
    public Context provideContext() {
        // getActivity returns null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public int provideId() {
        return hashCode();
    }
}
