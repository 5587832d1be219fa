/*
 * Sample screen whose clicks ask its presenter for user info, while the result callback does
 * nothing.
 */
package com.quarinex.common.sample.activity;

import android.view.View;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.R;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.sample.presenter.SampleContract;
import com.quarinex.common.sample.presenter.SamplePresenter;

public class SampleActivity extends BSBaseActivity implements View.OnClickListener, SampleContract.View2 {
    @Override
    public ExBasePresenter createPresenter() {
        return createSamplePresenter();
    }

    /**
     * Overriding this swaps the presenter; createPresenter must keep returning a SamplePresenter
     * because onClick casts mPresenter to that type.
     */
    protected SamplePresenter createSamplePresenter() {
        return new SamplePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_sample;
    }

    @Override
    public void onClick(View v) {
        ((SamplePresenter) mPresenter).getUserInfo();
    }


    /**
     * Empty, so loaded user info is not shown anywhere.
     */
    @Override
    public void onUserInfoLoaded(LSLoginInfoModel userInfo) {

    }
}
