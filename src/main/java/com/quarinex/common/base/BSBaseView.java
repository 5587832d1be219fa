package com.quarinex.common.base;

import android.content.Context;

import com.quarinex.basic.base.mvp.ExBaseView;

import login.ReLoginHandler;

/**
 * The view of a presenter of this app: an ExBaseView that also goes back to the login screen when
 * the server says the login has expired.
 */
public interface BSBaseView extends ExBaseView, ReLoginHandler {

    @Override
    void reLogin();

    @Override
    Context provideContext();
}
