/*
 * Receives the storage permission result for a picture share. When it is granted, it opens the
 * loading dialog and saves the code image through the view, then hands off to DialogCallback,
 * which starts the share. Denial does nothing.
 */
package com.quarinex.material.view;

import com.quarinex.common.dialog.BaseLoadingDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.material.manager.MaterialPicShareManager;

class PermissionCallback implements PermissionUtils.SimpleCallback {

    final MaterialPicShareManager.ShareType shareType;
    final MaterialProductView view;

    public PermissionCallback(MaterialProductView view, MaterialPicShareManager.ShareType shareType) {
        this.view = view;
        this.shareType = shareType;
    }

    @Override
    public void onGranted() {
        BaseLoadingDialog dialog = MaterialProductView.showLoadingDialog(view);
        MaterialProductView.loadMiniCodeThen(view, dialog, new DialogCallback(this, dialog));
    }

    @Override
    public void onDenied() {

    }

    public void onNeverAsk() {

    }
}
