/*
 * Fetches all organisations with their departments in one request and passes them to the attached
 * view. The annotation makes the androidx lifecycle call the method on ON_CREATE, but only once
 * the presenter is registered as an observer of that lifecycle. A failure goes to the base
 * throwable handler with a fixed text.
 */
package com.quarinex.im.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.api.ImApi;
import com.quarinex.im.model.LSOrganizationModel;

import java.util.HashMap;
import java.util.List;

import app.urls.DeptUrls;
import io.reactivex.functions.Consumer;
import network.ServiceFactory;

/**
 * Loads the organisation tree (DeptUrls.ORG_LIST_URL) once its screen is created (the screen asks
 * for nothing itself).
 */
public class LSOrganizationalPresenter extends BSBasePresenterImpl<LSOrganizationalContact.View>
        implements LSOrganizationalContact.Presenter {

    private final ImApi api = ServiceFactory.create(ImApi.class);

    /**
     * The lifecycle event and an explicit call use the same method. Calling it again after
     * creation sends a second request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Override
    public void getOrganizationList() {
        // The request has no parameters, so the server decides which organisations belong to the
        // user.
        addDisposable(api.getOrganizations(DeptUrls.ORG_LIST_URL, new HashMap<String, String>())
                .compose(this.<BaseDataEntity3<List<LSOrganizationModel>>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity3<List<LSOrganizationModel>>>() {
                    @Override
                    public void accept(BaseDataEntity3<List<LSOrganizationModel>> entity) {
                        // Null data or a detached view means nothing is shown. In either case the
                        // view keeps its earlier tree.
                        if (isViewAttached() && entity.getData() != null) {
                            getView().showOrganizationList(entity.getData());
                        }
                    }
                }, handleThrowableConsumer("获取组织机构失败")));
    }
}
