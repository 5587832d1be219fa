/*
 * Contract of the sample screen, in which View2 adds to BSBaseView a single callback that receives
 * the login info model.
 */
package com.quarinex.common.sample.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.function.model.LSLoginInfoModel;

/** The sample screen's view: it is handed the signed-in user's info. */
public interface SampleContract {

    interface View2 extends BSBaseView {
        void onUserInfoLoaded(LSLoginInfoModel userInfo);
    }
}
