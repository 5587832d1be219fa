/*
 * Reads the page JSON that SpHelper stores under the key from the extras, finds the page's
 * pageInfo in it and shows its title for editing. savedTitle is the baseline for hasModifyUnSave
 * and takes the edited text on save. Saving reads the stored JSON again instead of keeping the
 * first copy, sets the title, writes the whole document back under the same key and posts the
 * change event before closing.
 */
package com.quarinex.decoration.editer.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;

import callback.CancelCallback;
import cmsevent.CmsDataChangeEvent;
import storage.SpHelper;

/**
 * Edits the title of the page the page editor keeps under the "key" extra (its JSON in SpHelper,
 * pageInfo.title); saving writes it back and tells the page editor (CmsDataChangeEvent).
 */
public class DecorationTitleEditPresenter extends BSBasePresenterImpl<DecorationTitleEditContract.View> {

    private String key;
    /**
     * It stays empty when the page has no title, so an empty field then counts as unchanged.
     */
    private String savedTitle = "";

    public void setBundle(Bundle bundle) {
        key = bundle == null ? null : bundle.getString("key");
        JSONObject pageInfo = pageInfo(load());
        savedTitle = pageInfo == null || pageInfo.getString("title") == null ? "" : pageInfo.getString("title");
        getView().setTitle(savedTitle);
        getView().setEditTextContent(savedTitle);
    }

    private JSONObject load() {
        // A missing key or an empty stored string gives null, and malformed JSON is caught and
        // also gives null, so callers only test for null.
        String json = TextUtils.isEmpty(key) ? null : SpHelper.getString(key);
        try {
            return TextUtils.isEmpty(json) ? null : JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** The page's pageInfo (made when missing) in the page object: the one that holds "content". */
    private static JSONObject pageInfo(JSONObject root) {
        if (root == null) {
            return null;
        }
        // An object whose "content" is present but not an object is taken as the page, and its
        // pageInfo is returned, created and attached when absent. Otherwise the search goes
        // depth-first into "data", "content" and then "result" when they are objects, and the
        // first hit wins. Example: for {"data":{"content":[...]}}, the root has no such content,
        // "data" is an object, and the recursion finds the array content there and returns data's
        // pageInfo.
        if (root.containsKey("content") && !(root.get("content") instanceof JSONObject)) {
            JSONObject info = root.getJSONObject("pageInfo");
            if (info == null) {
                info = new JSONObject();
                root.put("pageInfo", info);
            }
            return info;
        }
        for (String k : new String[]{"data", "content", "result"}) {
            if (root.get(k) instanceof JSONObject) {
                JSONObject found = pageInfo(root.getJSONObject(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean hasModifyUnSave() {
        // TextUtils.equals compares the text, so retyping the saved title exactly counts as no
        // change.
        return !TextUtils.equals(savedTitle, getView().getTitleName());
    }

    public void onBackWithUnsavedChanges() {
        getView().showErrorDialog(BaseConfirmDialog.createMessage("修改尚未保存，确定离开吗？", false, new CancelCallback() {
            @Override
            public void onConfirm() {
                // Confirming closes the screen without saving; cancelling does nothing and leaves
                // the editor open.
                finish();
            }

            @Override
            public void onCancel() {
            }
        }));
    }

    public void onClearClicked() {
        getView().setEditTextContent("");
    }

    public void onSaveClicked() {
        // pageInfo is part of root, so putting the title into it changes what root.toJSONString()
        // writes back below.
        JSONObject root = load();
        JSONObject pageInfo = pageInfo(root);
        if (pageInfo == null) {
            showToast("页面数据有误");
            return;
        }
        savedTitle = getView().getTitleName();
        pageInfo.put("title", savedTitle);
        // The change event is posted only after the write, so a listener that reloads from
        // SpHelper under this key sees the new title.
        SpHelper.putString(key, root.toJSONString());
        EventBusHelper.post(new CmsDataChangeEvent(key));
        finish();
    }
}
