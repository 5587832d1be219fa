/*
 * Defines the edit screen's callbacks: separate success paths for a new and an updated material,
 * and an error path.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

/** Creating or editing a product material: saved (the material's id), or why not. */
public interface MaterialEditContract {
    interface View extends BSBaseView {
        void onEditSuccess(String message);

        void onSubmitSuccess(String message);

        void onMaterialLoaded(Material material);

        void showToast(String message);

        void onError(String errorMsg);
    }
}
