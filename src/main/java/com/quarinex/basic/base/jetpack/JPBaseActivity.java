/*
 * Base class for data-binding screens that run without a presenter. The view and presenter types
 * are fixed to the common base types, and createPresenter is sealed to return null.
 */
package com.quarinex.basic.base.jetpack;

import androidx.databinding.ViewDataBinding;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

/**
 * Data-binding screen base for pages driven by view models rather than a presenter.
 */
public abstract class JPBaseActivity<B extends ViewDataBinding> extends JPMvpBaseActivity<B, BSBaseView, BSBasePresenter<BSBaseView>> {

    /**
     * Final so subclasses cannot supply a presenter; always null.
     */
    @Override
    public final BSBasePresenter createPresenter() {
        return null;
    }
}
