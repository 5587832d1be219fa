/*
 * Each getMemberDetial call sends one request for a single colleague's details. It hands the card
 * to the attached view, and only when data came back. The subscription is registered through
 * addDisposable. Failures go to the base presenter's throwable handler with a fixed text.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.api.ImApi;
import com.quarinex.im.model.LSMemberDetialsMode;

import java.util.HashMap;
import java.util.Map;

import app.urls.DeptUrls;
import io.reactivex.functions.Consumer;
import network.ServiceFactory;

/** Loads a colleague's card (DeptUrls.EMP_DETAIL_URL). */
public class LSMemberDetialPresenter extends BSBasePresenterImpl<LSMemberDetialContact.View>
        implements LSMemberDetialContact.Presenter {

    private final ImApi api = ServiceFactory.create(ImApi.class);

    @Override
    public void getMemberDetial(String memberId) {
        Map<String, String> params = new HashMap<>();
        // The server's key is empId, not memberId. A null id is sent as an empty string rather
        // than leaving the key out.
        params.put("empId", memberId == null ? "" : memberId);
        addDisposable(api.getMemberDetail(DeptUrls.EMP_DETAIL_URL, params)
                .compose(this.<BaseDataEntity3<LSMemberDetialsMode>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity3<LSMemberDetialsMode>>() {
                    @Override
                    public void accept(BaseDataEntity3<LSMemberDetialsMode> entity) {
                        // A success with null data shows nothing, so the view keeps whatever it
                        // showed before. An answer that arrives after the view detached is
                        // dropped.
                        if (isViewAttached() && entity.getData() != null) {
                            getView().showMemberDetial(entity.getData());
                        }
                    }
                }, handleThrowableConsumer("获取员工信息失败")));
    }
}
