/*
 * Keeps two lists that feed one view: the tools copied from the caller's Bundle and the default
 * items built from the server's hot keys. setBundle should come before loadData, because the
 * request sends the tab codes that setBundle stored. onKeyWordChanged then either shows a copy of
 * the default items or filters menuItems locally, with no request. Every view call is guarded by
 * isViewAttached, so answers that arrive after the view has left are dropped.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.tool.model.HorizontalItemDividerModel;
import com.quarinex.tool.model.HotKeyHeaderModel;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.model.VerticalItemDividerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import constants.ToolConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import service.ToolService;

/**
 * Tool search: the hot keys from the server as the default page, and a search by name over the
 * tools the caller handed in.
 */
public class LSSearchToolsPresenter extends BSBasePresenterImpl<LSSearchToolsContract.View> implements LSSearchToolsContract.Presenter {

    private final ToolService service = ServiceFactory.create(ToolService.class);
    /**
     * The presenter's own copy of the caller's tools; each setBundle replaces it rather than
     * appending to it.
     */
    private final List<LSB2BToolsBaseModel> menuItems = new ArrayList<>();
    /**
     * The last built default page; it stays empty until the first hot-key answer, so an empty key
     * before then shows an empty list.
     */
    private final List<Object> defaultItems = new ArrayList<>();
    private String appTabCodes;

    @Override
    public void setBundle(Bundle bundle) {
        // Cleared first so a second call replaces the tools; a null bundle leaves the list empty
        // but keeps the previous appTabCodes.
        menuItems.clear();
        if (bundle == null) {
            return;
        }
        ArrayList<LSB2BToolsBaseModel> items = bundle.getParcelableArrayList("menuItems");
        if (items != null) {
            menuItems.addAll(items);
        }
        appTabCodes = bundle.getString("key_appTabCodes");
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        service.getHotKeys(ToolConstants.HOT_KEYS, appTabCodes == null ? "" : appTabCodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<LSHotDefaultKeyModel>>() {
                    @Override
                    public void accept(BaseDataEntity3<LSHotDefaultKeyModel> entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        LSHotDefaultKeyModel model = entity.getData();
                        // Cleared even when the data is null, so an answer without data shows an
                        // empty default page rather than the old one.
                        defaultItems.clear();
                        if (model != null) {
                            defaultItems.addAll(toDefaultItems(model.getHotKeys()));
                            if (model.getDefaultKey() != null) {
                                getView().setDefaultKey(model.getDefaultKey());
                            }
                        }
                        // A copy is handed over so the view never holds the presenter's own list.
                        getView().showDefaultItems(new ArrayList<>(defaultItems));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttached()) {
                            // An error with an empty message falls back to the fixed failure text.
                            getView().showError(TextUtils.isEmpty(throwable.getMessage()) ? "加载失败" : throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Header, then the hot keys two to a row (a vertical divider between, a horizontal one after
     * each row).
     */
    static List<Object> toDefaultItems(List<LSHotDefaultKeyModel.HotKeyBean> hotKeys) {
        // Example with keys a, b, c: header, a, vertical, b, horizontal, c, horizontal; an odd
        // last key gets a horizontal divider because it has no partner. A null or empty key list
        // gives an empty list with no header.
        List<Object> items = new ArrayList<>();
        if (hotKeys == null || hotKeys.isEmpty()) {
            return items;
        }
        items.add(new HotKeyHeaderModel());
        for (int i = 0; i < hotKeys.size(); i++) {
            items.add(hotKeys.get(i));
            if (i % 2 == 0 && i + 1 < hotKeys.size()) {
                items.add(new VerticalItemDividerModel());
            } else {
                items.add(new HorizontalItemDividerModel());
            }
        }
        return items;
    }

    @Override
    public void onKeyWordChanged(String keyWord) {
        if (!isViewAttached()) {
            return;
        }
        // Both the key and the names are lowercased with Locale.ROOT, so "  Scan " becomes "scan"
        // and matches a tool named "QR Scan"; a blank key goes back to the default page.
        String key = keyWord == null ? "" : keyWord.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            getView().showDefaultItems(new ArrayList<>(defaultItems));
            return;
        }
        List<Object> results = new ArrayList<>();
        // Null tools and tools with null text are skipped; an empty result list is still sent to
        // showResults.
        for (LSB2BToolsBaseModel item : menuItems) {
            if (item != null && item.getText() != null && item.getText().toLowerCase(Locale.ROOT).contains(key)) {
                results.add(item);
            }
        }
        getView().showResults(results);
    }
}
