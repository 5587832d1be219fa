/*
 * Continues a picture share once the code image save step reports back, passing the permission
 * callback's view and share type, the loading dialog and the save result to
 * MaterialProductView.startPicShare.
 */
package com.quarinex.material.view;

import com.quarinex.common.dialog.BaseLoadingDialog;

import kotlin.jvm.functions.Function1;

class DialogCallback implements Function1<Boolean, Void> {

    private final PermissionCallback owner;
    private final BaseLoadingDialog dialog;

    public DialogCallback(PermissionCallback permissionCallback, BaseLoadingDialog dialog) {
        this.owner = permissionCallback;
        this.dialog = dialog;
    }

    @Override
    public Void invoke(Boolean isIndexed) {
        MaterialProductView.startPicShare(owner.view,  owner.shareType, dialog, isIndexed);
        return null;
    }

}
