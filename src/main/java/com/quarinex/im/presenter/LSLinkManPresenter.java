/*
 * Each getLinkManList call sends one member list request for a department. It passes the resulting
 * list to the attached view's showMemberList. The subscription is registered with the base
 * presenter through addDisposable. A failure goes to the base presenter's throwable handler with a
 * fixed failure text, and no list reaches the view.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.api.ImApi;
import com.quarinex.im.model.LSMemberModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.urls.DeptUrls;
import io.reactivex.functions.Consumer;
import network.ServiceFactory;

/** Loads the contact list: the colleagues of a department (DeptUrls.EMP_LIST_URL). */
public class LSLinkManPresenter extends BSBasePresenterImpl<LSLinkManContact.View>
        implements LSLinkManContact.Presenter {

    private final ImApi api = ServiceFactory.create(ImApi.class);

    @Override
    public void getLinkManList(String deptId) {
        Map<String, String> params = new HashMap<>();
        // Sends null as an empty string, so the deptId key is always present in the request.
        params.put("deptId", deptId == null ? "" : deptId);
        // Passing true to handleEverythingResult selects a mode of the base presenter's
        // transformer. The transformer's code defines that mode, and none of the code here does.
        addDisposable(api.getMemberList(DeptUrls.EMP_LIST_URL, params)
                .compose(this.<BaseDataEntity3<List<LSMemberModel>>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity3<List<LSMemberModel>>>() {
                    @Override
                    public void accept(BaseDataEntity3<List<LSMemberModel>> entity) {
                        // The answer can arrive after the screen has detached. In that case the
                        // result is dropped instead of being passed to a missing view.
                        if (isViewAttached()) {
                            List<LSMemberModel> list = entity.getData();
                            // Null data becomes an empty list, so the view always receives a list.
                            // It may be empty, but it is never null.
                            getView().showMemberList(list == null ? new ArrayList<LSMemberModel>() : list);
                        }
                    }
                }, handleThrowableConsumer("获取人员列表失败")));
    }
}
