package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBasePresenter;

/**
 * The presenter side of a contract ({@code interface Presenter extends BSBasePresenter<View>}).
 */
public interface BSBasePresenter<V extends BSBaseView> extends ExBasePresenter<V> {
}
