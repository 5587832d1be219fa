/*
 * Loads the tools home's data for one set of tab codes and pushes it into a ToolsView, along with
 * the per-link waiting counts used as badges. Each callback goes through toolsView(), which yields
 * null when the view has detached or is not a ToolsView, so a late answer is dropped.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.tool.model.LSB2BToolsModel;

import java.util.Map;

import constants.ToolConstants;
import network.ServiceFactory;
import service.ToolService;
import toolapi.ToolsView;

/**
 * The "apphomepage" tools home: the tab's tools (LSB2BToolsModel, as the all-tools list) and the
 * tools' waiting counts (badges by tool link).
 */
public class LSSMToolsPresenter extends BSBasePresenterImpl<LSB2BToolsContract.View> {

    private final ToolService service = ServiceFactory.create(ToolService.class);
    private final String appTabCodes;

    public LSSMToolsPresenter(String appTabCodes) {
        // Normalised once here, so both requests send an empty string for null.
        this.appTabCodes = appTabCodes == null ? "" : appTabCodes;
    }

    private ToolsView toolsView() {
        // Checked again in each callback, because the view can change between the request and its
        // answer.
        return isViewAttached() && getView() instanceof ToolsView ? (ToolsView) getView() : null;
    }

    /** Loads the tools (showing the loading state first when asked); the pull to refresh ends either way. */
    @SuppressLint("CheckResult")
    public void loadData(boolean showLoading) {
        // The loading state shows only when asked for and only on a ToolsView.
        if (showLoading && toolsView() != null) {
            toolsView().showLoadingState();
        }
        service.getAllTools(ToolConstants.ALL_TOOLS, appTabCodes)
                .compose(this.<BaseDataEntity3<LSB2BToolsModel>>handleOnlyNetworkResult(false))
                .subscribe(entity -> {
                    ToolsView view = toolsView();
                    if (view == null) {
                        return;
                    }
                    // Success shows the menu and hides the empty view. Any other answer shows an
                    // error toast with the server's message or a fixed fallback. finishRefresh
                    // follows either way.
                    if (entity.isSuccessful() && entity.getData() != null) {
                        view.onLoadMenuSuccess(entity.getData());
                        view.hideEmptyView();
                    } else {
                        view.showErrorToast(TextUtils.isEmpty(entity.getMsg()) ? "加载失败" : entity.getMsg());
                    }
                    view.finishRefresh();
                }, throwable -> {
                    ToolsView view = toolsView();
                    if (view != null) {
                        view.showErrorToast(TextUtils.isEmpty(throwable.getMessage()) ? "加载失败" : throwable.getMessage());
                        view.finishRefresh();
                    }
                });
    }

    /** The tools' waiting counts, shown as badges. */
    @SuppressLint("CheckResult")
    public void getMenuUntreatedTaskNum() {
        // Errors go to an empty error consumer, which also keeps them away from RxJava's global
        // error handler.
        service.getMenuUntreatedTaskNum(ToolConstants.MENU_TASK_NUM, appTabCodes)
                .compose(this.<BaseDataEntity3<Map<String, String>>>handleOnlyNetworkResult(false))
                .subscribe(entity -> {
                    // Counts reach setOrderNumber only on a successful answer with data; otherwise
                    // the badges stay as they were.
                    if (isViewAttached() && entity.isSuccessful() && entity.getData() != null) {
                        getView().setOrderNumber(entity.getData());
                    }
                }, throwable -> {
                });
    }
}
