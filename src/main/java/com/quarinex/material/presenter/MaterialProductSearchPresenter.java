/*
 * Runs a paged product search for a refreshable list. A refresh saves the view's current keywords,
 * empties the adapter and loads a page; load-more reuses the saved keywords and page counter from
 * the base presenter. Every page request passes the store code read from shared preferences. A
 * response that is not successful is turned into an exception inside the stream, so failures and
 * bad results reach the same error handler. That handler reports through the DataCallback and
 * hides the loading indicator on a refresh only.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity4;
import storage.SpHelper;
import com.quarinex.material.model.MaterialProductModel;
import com.quarinex.material.model.ProductInfoModel;

import network.ServiceFactory;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import callback.DataCallback;

import adapter.ProductListAdapter;

import constants.ApiUrls;

import service.ProductSearchService;

public class MaterialProductSearchPresenter extends BaseRecyclerRefreshPresenter<MaterialProductSearchContract.View, ProductInfoModel> implements MaterialProductSearchContract.Presenter {
    private ProductSearchService searchService = ServiceFactory.create(ProductSearchService.class);
    private String keyWords;

    @Override
    public void onRefresh(final DataCallback<ProductInfoModel> callback) {
        // The keywords are read only on refresh, so later load-more pages keep this search even if
        // the input field changes in between.
        keyWords = getView().getKeyWords();
        ((ProductListAdapter) getView().getRecyclerAdapter()).getDataList().clear();
        // The view is notified right after clearing, so the old results disappear before the new
        // request returns.
        getView().getRecyclerAdapter().notifyDataSetChanged();
        loadData(callback, true);

    }

    @Override
    public void onLoadMore(final DataCallback<ProductInfoModel> callback) {
        loadData(callback, false);

    }


    public void loadData(final DataCallback<ProductInfoModel> callback, final boolean refresh) {
        // TextUtils.isEmpty covers both null and "", so the request always gets a non-null store
        // code, falling back to "".
        String storeCode = SpHelper.getString("storeCode");
        if (TextUtils.isEmpty(storeCode)) {
            storeCode = "";
        }
        // Page number and keywords come from fields set earlier: the page from the base presenter
        // and the keywords from onRefresh. Calling loadData before any refresh sends null
        // keywords.
        searchService.search(ApiUrls.PRODUCT_SEARCH, getCurrentPage(), keyWords, storeCode)
                .compose(handleOnlyNetworkResult(false))
                .filter(new Predicate<BaseDataEntity4<MaterialProductModel>>() {
                    @Override
                    public boolean test(BaseDataEntity4<MaterialProductModel> baseDataEntity4) throws Exception {
                        if (baseDataEntity4 != null && baseDataEntity4.isSuccessful() && baseDataEntity4.getContent() != null) {
                            return true;
                        }
                        // Throwing here, not returning false, sends a failed result to the error
                        // consumer with the server's code and message, instead of dropping it
                        // without a word.
                        throw new KResultException(baseDataEntity4.getCode(), baseDataEntity4.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<MaterialProductModel>>() {
                    @Override
                    public void accept(BaseDataEntity4<MaterialProductModel> baseDataEntity4) throws Exception {
                        // A null list becomes an empty one, so the callback always gets a list.
                        callback.onSuccess(baseDataEntity4.getContent().getResult().getList() == null ? new ArrayList<>() : baseDataEntity4.getContent().getResult().getList());
                        // The check runs after the callback, on whatever the adapter list holds at
                        // that moment. On load-more it stays quiet as long as earlier pages
                        // remain.
                        if (((ProductListAdapter) getView().getRecyclerAdapter()).getDataList().isEmpty()) {
                            getView().showMessage("没有搜到商品，请重试");
                        }
                        if (refresh) {
                            getView().hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        // A failed refresh clears the list, while a failed load-more keeps the
                        // pages already shown.
                        if (refresh) {
                            ((ProductListAdapter) getView().getRecyclerAdapter()).getDataList().clear();
                        }
                        // An exception with a null or empty message is reported with a fixed
                        // fallback text instead.
                        callback.onFail(TextUtils.isEmpty(o.getMessage()) ? "数据错误" : o.getMessage());
                        getView().getRecyclerAdapter().notifyDataSetChanged();
                        if (refresh) {
                            getView().hideLoadingProgress();
                        }
                    }
                });
    }
}
