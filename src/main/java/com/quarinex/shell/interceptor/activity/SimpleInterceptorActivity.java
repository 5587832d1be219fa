/*
 * A route destination registered for openworkweixin that supplies no layout (id 0) and no
 * presenter.
 */
package com.quarinex.shell.interceptor.activity;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;

import route.Route;

@Route(path = "openworkweixin")
public class SimpleInterceptorActivity  extends BSBaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }
}
