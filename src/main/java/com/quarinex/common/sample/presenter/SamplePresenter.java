/*
 * Reads the current login info from BSInternal and passes it to the attached view.
 */
package com.quarinex.common.sample.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;

/** The sample screen's presenter: hands its view the signed-in user's info (null when nobody is). */
public class SamplePresenter extends BSBasePresenterImpl<SampleContract.View2> {

    public void getUserInfo() {
        // With no view attached the call does nothing and the info is dropped.
        if (isViewAttached()) {
            getView().onUserInfoLoaded(BSInternal.getInstance().getLsLoginInfoModel());
        }
    }
}
