/*
 * Loads a department's colleagues through the base refreshable list presenter. getMemberList saves
 * the department id, and every later refresh or load-more sends that id. Results and failures go
 * back through the callback the base class supplies. Paging is off, so each request returns the
 * whole department.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.api.ImApi;
import com.quarinex.im.model.LSMemberModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.urls.DeptUrls;
import callback.DataCallback;
import io.reactivex.functions.Consumer;
import network.ServiceFactory;

/** The colleagues of one department (DeptUrls.EMP_LIST_URL). */
public class LSMemberListPresenter extends BaseRecyclerRefreshPresenter<LSMemberListContact.View, LSMemberModel>
        implements LSMemberListContact.Presenter {

    private final ImApi api = ServiceFactory.create(ImApi.class);
    /**
     * Stays null until getMemberList is first called, and it is sent as an empty value while it is
     * null.
     */
    private String deptId;

    @Override
    public void getMemberList(String deptId) {
        // Must be stored before the refresh starts, because onRefresh reads the field and not a
        // parameter.
        this.deptId = deptId;
        onRefresh();
    }

    @Override
    public void onRefresh(final DataCallback<LSMemberModel> callback) {
        Map<String, String> params = new HashMap<>();
        // For example, a deptId of "D1" is sent as deptId=D1, and null is sent as deptId= with an
        // empty value.
        params.put("deptId", deptId == null ? "" : deptId);
        api.getMemberList(DeptUrls.EMP_LIST_URL, params)
                .compose(this.<BaseDataEntity3<List<LSMemberModel>>>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<List<LSMemberModel>>>() {
                    @Override
                    public void accept(BaseDataEntity3<List<LSMemberModel>> entity) {
                        List<LSMemberModel> list = entity.getData();
                        // Null data becomes an empty list, so the base class always receives a
                        // list.
                        callback.onSuccess(list == null ? new ArrayList<LSMemberModel>() : list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Passes only the failure's message to the base callback. The throwable
                        // itself goes no further.
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(DataCallback<LSMemberModel> callback) {
        // Load-more runs the same request again. Since isEnableLoadMore returns false, this only
        // matters if the base class calls it anyway.
        onRefresh(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }
}
