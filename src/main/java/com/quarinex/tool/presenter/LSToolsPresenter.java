/*
 * Turns the daily-tools answer into parallel lists for LSToolsContract.View and posts the user's
 * chosen resource ids back, with the tab codes fixed at construction sent in both requests.
 * loadTools builds one ToolGroup and one tab title per non-empty menu in the same pass, so tab i
 * always names group i. It also gathers the selected items across all menus, in menu order.
 * Results reach the view only while it is attached.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.function.behaviortrack.model.DailyToolMenu;
import com.quarinex.component.function.behaviortrack.model.MenuData;
import com.quarinex.tool.model.LSToolsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.ToolConstants;
import item.ToolItem;
import network.ServiceFactory;
import service.ToolService;

/**
 * Loads the tab's menu groups as the daily tools (one section and one tab per group) and saves the
 * user's picks.
 */
public class LSToolsPresenter extends BSBasePresenterImpl<LSToolsContract.View> implements LSToolsContract.Presenter {

    private final ToolService service = ServiceFactory.create(ToolService.class);
    private final String appTabCodes;

    public LSToolsPresenter(String appTabCodes) {
        // Null is stored as an empty string, so the load and save requests never send null tab
        // codes.
        this.appTabCodes = appTabCodes == null ? "" : appTabCodes;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadTools() {
        service.getDailyTools(ToolConstants.DAILY_TOOLS, appTabCodes)
                .compose(this.<MenuData>handleOnlyNetworkResult(false))
                .subscribe(menuData -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (!menuData.isSuccessful()) {
                        // A failed answer shows the server's message as given, without the
                        // fallback text used for thrown errors.
                        getView().showLoadFailed(menuData.getMsg());
                        return;
                    }
                    List<ToolItem> groups = new ArrayList<>();
                    List<String> tabs = new ArrayList<>();
                    List<DailyToolMenu.DailyToolItem> picked = new ArrayList<>();
                    List<String> pickedNames = new ArrayList<>();
                    if (menuData.getData() != null) {
                        for (DailyToolMenu menu : menuData.getData()) {
                            // Menus that are null or have no items are skipped for both lists,
                            // keeping groups and tabs index-aligned.
                            if (menu == null || menu.getItems() == null || menu.getItems().isEmpty()) {
                                continue;
                            }
                            groups.add(new LSToolsResponse.ToolGroup(menu.getMenuName(), menu.getItems()));
                            tabs.add(menu.getMenuName());
                            for (DailyToolMenu.DailyToolItem item : menu.getItems()) {
                                // Example: menu A with picked item x and menu B with picked item y
                                // give picked [x, y] and their names in that order.
                                if (item.isSelected()) {
                                    picked.add(item);
                                    pickedNames.add(item.getResName());
                                }
                            }
                        }
                    }
                    // Reached both when the data is null and when every menu was skipped; no tabs
                    // are shown then.
                    if (groups.isEmpty()) {
                        getView().showEmptyError("暂无工具");
                        return;
                    }
                    getView().showTabs(tabs);
                    getView().showToolList(groups, picked, pickedNames);
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showLoadFailed(TextUtils.isEmpty(throwable.getMessage()) ? "加载失败" : throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void saveSelectedTools(String resourceIds) {
        Map<String, String> params = new HashMap<>();
        params.put("appTabCodes", appTabCodes);
        // A null id list is sent as an empty string, so the key is always present, e.g. "12,15" or
        // "".
        params.put("resourceIds", resourceIds == null ? "" : resourceIds);
        service.saveCustomTools(ToolConstants.SAVE_DAILY_TOOLS, params)
                .compose(this.<BaseDataEntity3<Object>>handleOnlyNetworkResult(true))
                .subscribe(entity -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (entity.isSuccessful()) {
                        getView().onSaveSuccess();
                    } else {
                        // The server's message wins; an empty one falls back to the fixed
                        // save-failure text.
                        getView().showMessage(TextUtils.isEmpty(entity.getMsg()) ? "保存失败" : entity.getMsg());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        // A thrown error always shows the fixed text, never its own message.
                        getView().showMessage("保存失败");
                    }
                });
    }
}
