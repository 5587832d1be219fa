/*
 * Fragment base that fixes the view and presenter type parameters to the common base types and
 * supplies no presenter.
 */
package com.quarinex.basic.base.jetpack;

import androidx.databinding.ViewDataBinding;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

public abstract class JPBaseFragment<B extends ViewDataBinding> extends JPMvpBaseFragment<B, BSBaseView, BSBasePresenter<BSBaseView>> {

    @Override
    public final BSBasePresenter createPresenter() {
        return null;
    }


}
