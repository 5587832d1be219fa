/*
 * Fetches the menu list once per getMenuList call through an ActiveApi client and passes its
 * content entries to the view; failures go to the base class's throwable handler with an empty
 * message.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.activitybar.model.ActiveMenuBean;

import network.ServiceFactory;
import io.reactivex.functions.Consumer;

import api.ActiveApi;
import constants.ApiPaths;

public class ActiveSelectMenuPresenter extends BSBasePresenterImpl<ActiveSelectMenuContract.View>
        implements ActiveSelectMenuContract.Presenter {

    private ActiveApi api = ServiceFactory.create(ActiveApi.class);

    @Override
    public void getMenuList() {
        api.getMenuList(ApiPaths.MENU_LIST)
                .compose(this.<BaseDataEntity3<ActiveMenuBean>>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<ActiveMenuBean>>() {
                    @Override
                    public void accept(BaseDataEntity3<ActiveMenuBean> menuBeanBaseDataEntity3) throws Exception {
                        // The view gets the payload's content list directly; the ActiveMenuBean
                        // wrapper itself is not passed on.
                        getView().showMenuList(menuBeanBaseDataEntity3.getData().getContent());
                    }
                }, handleThrowableConsumer(""));
    }
}
