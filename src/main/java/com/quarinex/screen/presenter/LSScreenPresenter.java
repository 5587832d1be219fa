/*
 * Builds a web-page fragment for the given URL, keeps it in a field, and hands it to the attached
 * view to display.
 */
package com.quarinex.screen.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.h5.BaseH5Fragment;

public class LSScreenPresenter extends BSBasePresenterImpl<LSScreenContract.LSScreenView> implements LSScreenContract.LSScreenPresenterApi {

    private BaseH5Fragment h5Fragment;

    @Override
    public void showWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString( "key_web_url", url );
        bundle.putBoolean( "new_h5_window", true );
        h5Fragment = BaseH5Fragment.getInstance( bundle, null );
        getView().showH5Fragment(h5Fragment);
    }
}
