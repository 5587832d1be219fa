/*
 * Shows a one-button notice telling the user that the store's own products are added and edited in
 * the desktop product management, and after saving they can be added here; the view given at
 * construction shows it.
 */
package com.quarinex.decoration.utils;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.BaseConfirmDialog;

import callback.CancelCallback;

/** The "商品管理" tip of the product lists: where the store's own products are managed. */
public class ProductDialogHelper {
    private final BSBaseView view;

    public ProductDialogHelper(BSBaseView view) {
        this.view = view;
    }

    /**
     * Each call builds a new message dialog and passes it to the view's showErrorDialog; both
     * callbacks are empty, so confirming or canceling starts no further work here.
     */
    public void show() {
        view.showErrorDialog(BaseConfirmDialog.createMessage("门店自有商品请在电脑端“商品管理”中新增和编辑，保存后即可在这里添加。", true, new CancelCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        }));
    }
}
