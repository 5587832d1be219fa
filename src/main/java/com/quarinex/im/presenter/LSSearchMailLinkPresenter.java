/*
 * Searches colleagues by name through the base refreshable list presenter. searchMember checks and
 * stores the keyword and then starts a refresh. Each refresh and load-more then sends that stored
 * keyword, so a pull to refresh repeats the last search. An empty keyword never reaches the
 * server.
 */
package com.quarinex.im.presenter;

import android.text.TextUtils;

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

/** Searches colleagues by name (DeptUrls.EMP_LIST_BY_NAME_URL). */
public class LSSearchMailLinkPresenter extends BaseRecyclerRefreshPresenter<LSSearchMailLinkContact.View, LSMemberModel>
        implements LSSearchMailLinkContact.Presenter {

    private final ImApi api = ServiceFactory.create(ImApi.class);
    /**
     * Starts empty, so a refresh before any search returns an empty list without sending a
     * request.
     */
    private String keyword = "";

    @Override
    public void searchMember(String name) {
        // Trims the input first. For example, "  Li " becomes "Li", while "   " becomes empty and
        // leads to the prompt below.
        keyword = name == null ? "" : name.trim();
        // An empty keyword shows a prompt with a fixed text and stops. The stored keyword is now
        // empty, so a later refresh also returns nothing.
        if (TextUtils.isEmpty(keyword)) {
            getView().showToast("请输入姓名");
            return;
        }
        // Starts the inherited refresh, which leads into onRefresh with the base class's callback.
        onRefresh();
    }

    @Override
    public void onRefresh(final DataCallback<LSMemberModel> callback) {
        // This guard covers refreshes that start without searchMember, for example a pull to
        // refresh before the first search. It returns an empty result without any network call.
        if (TextUtils.isEmpty(keyword)) {
            callback.onSuccess(new ArrayList<LSMemberModel>());
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The server's key is empName, and the trimmed keyword is sent as it is.
        params.put("empName", keyword);
        api.getMemberList(DeptUrls.EMP_LIST_BY_NAME_URL, params)
                .compose(this.<BaseDataEntity3<List<LSMemberModel>>>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<List<LSMemberModel>>>() {
                    @Override
                    public void accept(BaseDataEntity3<List<LSMemberModel>> entity) {
                        List<LSMemberModel> list = entity.getData();
                        // Null data becomes an empty list, so "no match" shows as an empty list
                        // and not as an error.
                        callback.onSuccess(list == null ? new ArrayList<LSMemberModel>() : list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onFail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(DataCallback<LSMemberModel> callback) {
        // Load-more repeats the same search, and isEnableLoadMore turns paging off.
        onRefresh(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }
}
