/*
 * Talks to ToolService for one set of app tab codes and reports to the view through
 * LSB2BToolsContract. requestToolsData and loadData fetch the same tools data for two screens. The
 * editor gets showData and then enableSave. The tools home gets showData or a toast, then
 * stopRefresh. saveTools reads the model's custom menu, as parseOnlyMenuItems rebuilt it, and
 * posts its permission ids. Every callback first checks that the view is still attached, since a
 * request can outlive its screen.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.ToolConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import service.ToolService;

/**
 * Loads the tab's tools and saves the user's custom menu (the tools' permission ids, in order).
 */
public class LSB2BToolsPresenter extends BSBasePresenterImpl<LSB2BToolsContract.View> implements LSB2BToolsContract.Presenter {

    /**
     * One service instance per presenter, made when the presenter is created.
     */
    private final ToolService service = ServiceFactory.create(ToolService.class);
    private final String appTabCodes;

    public LSB2BToolsPresenter(String appTabCodes) {
        this.appTabCodes = appTabCodes;
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestToolsData() {
        // Null tab codes are sent as an empty string. The request runs on an io thread and the
        // result comes back on the main thread, where the view is touched.
        service.getAllTools(ToolConstants.ALL_TOOLS, appTabCodes == null ? "" : appTabCodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<LSB2BToolsModel>>() {
                    @Override
                    public void accept(BaseDataEntity3<LSB2BToolsModel> entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        LSB2BToolsModel model = entity.getData();
                        // With no data the load ends without showData or enableSave.
                        if (model == null) {
                            getView().onLoadFinished();
                            return;
                        }
                        // On success only showData and enableSave are called, in that order, so
                        // saving opens once the model is shown.
                        getView().showData(model);
                        getView().enableSave();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Shows the exception's message, or a fixed fallback text when it has
                        // none.
                        getView().showMessage(TextUtils.isEmpty(throwable.getMessage()) ? "加载失败" : throwable.getMessage());
                        getView().onLoadFinished();
                    }
                });
    }

    /**
     * The tools home's load: the tab's tools, or the error's message; the pull to refresh ends
     * either way. (Whether the first load also moves the tabs, updateTabScroll, is left to the
     * view: its tabs start on the first group.)
     */
    @SuppressLint("CheckResult")
    public void loadData(boolean updateTabScroll) {
        // Threading and result handling come from handleOnlyNetworkResult(false), inherited from
        // the base presenter.
        service.getAllTools(ToolConstants.ALL_TOOLS, appTabCodes == null ? "" : appTabCodes)
                .compose(this.<BaseDataEntity3<LSB2BToolsModel>>handleOnlyNetworkResult(false))
                .subscribe(new Consumer<BaseDataEntity3<LSB2BToolsModel>>() {
                    @Override
                    public void accept(BaseDataEntity3<LSB2BToolsModel> entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A failed or empty answer shows the server's message if there is one and
                        // nothing otherwise; the refresh stops in every case.
                        if (entity.isSuccessful() && entity.getData() != null) {
                            getView().showData(entity.getData());
                        } else if (!TextUtils.isEmpty(entity.getMsg())) {
                            getView().showToast(entity.getMsg());
                        }
                        getView().stopRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttached()) {
                            // After an error the refresh is stopped only when the view is still
                            // attached.
                            getView().showToast(TextUtils.isEmpty(throwable.getMessage()) ? "加载失败" : throwable.getMessage());
                            getView().stopRefresh();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void saveTools(LSB2BToolsModel model) {
        // A null model sends nothing and tells the view nothing.
        if (model == null) {
            return;
        }
        // Joins permission ids with commas in custom-menu order, skipping null tools and empty
        // ids. Example: ids "12", "" and "7" give "12,7". A null or empty menu sends an empty
        // string.
        StringBuilder ids = new StringBuilder();
        List<LSB2BToolsBaseModel> customMenu = model.getCustomMenu();
        if (customMenu != null) {
            for (LSB2BToolsBaseModel item : customMenu) {
                if (item == null || TextUtils.isEmpty(item.getLimitId())) {
                    continue;
                }
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(item.getLimitId());
            }
        }
        // Both parameters are always present, even when the tab codes or the ids are empty.
        Map<String, String> params = new HashMap<>();
        params.put("appTabCodes", appTabCodes == null ? "" : appTabCodes);
        params.put("limitIds", ids.toString());
        service.saveCustomTools(ToolConstants.SAVE_CUSTOM_TOOLS, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<Object>>() {
                    @Override
                    public void accept(BaseDataEntity3<Object> entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success calls onAddSuccess. A rejected save shows the server's message
                        // or a fixed fallback.
                        if (entity.isSuccessful()) {
                            getView().onAddSuccess();
                        } else {
                            getView().showMessage(TextUtils.isEmpty(entity.getMsg()) ? "保存失败" : entity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttached()) {
                            // A network error shows only the fixed fallback; the exception's text
                            // is dropped.
                            getView().showMessage("保存失败");
                        }
                    }
                });
    }
}
