/*
 * Dialog fragment that ties RxJava subscriptions to its lifetime. Disposables registered through
 * addDisposable are collected in one CompositeDisposable, which onDestroy disposes.
 * composeWithLoading returns a LoadingTransformer whose consumers call back into
 * showLoadingProgress, hideLoadingProgress and addDisposable. Those UI helpers act only while the
 * host activity is alive, and the progress methods only when the host is an ExBaseActivity.
 */
package com.quarinex.common.dialog;

import app.format.ToastUtils2;

import com.quarinex.basic.base.mvp.ExBaseActivity;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.component.dialog.KidDialogFragment;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 具备rx生命周期
 */
public class RxLifeDialogFragment extends KidDialogFragment {



    private CompositeDisposable disposables;
    /**
     * Static entry so the package's consumer classes can register a subscription with a given
     * fragment.
     */
    public static void addDisposable(RxLifeDialogFragment rxFragment, Disposable disposable){
        rxFragment.addToDisposables(disposable);
    }

    private void addToDisposables(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything later added to it, so a fresh one is
        // created instead.
        if (null == disposables || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void disposeAll() {
        if (null != disposables) {
            disposables.dispose();
        }
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> composeNoLoading(){
        return composeWithLoading(false);
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> composeWithLoading(final boolean showLoading){
       return new LoadingTransformer(this,showLoading);
    }

    /**
     * Alive means attached to an activity that is not finishing; every UI helper below checks this
     * first.
     */
    public boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void hideLoadingProgress() {
        if (isActivityAlive() && getActivity() instanceof ExBaseActivity) {
            ((ExBaseActivity) getActivity()).hideLoadingProgress();
        }
    }

    @Override
    public void onDestroy() {
        // Disposal runs before super so active streams stop before the fragment is torn down.
        disposeAll();
        super.onDestroy();
    }

    public void showLoadingProgress() {
        if (isActivityAlive() && getActivity() instanceof ExBaseActivity) {
            ((ExBaseActivity) getActivity()).showLoadingProgress();
        }
    }

    public void showToast(String msg) {
        if (isActivityAlive()) {
            ToastUtils2.d(getActivity(), msg);
        }
    }

}
