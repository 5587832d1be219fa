/*
 * Defines the preview view's two outcomes: one material to show, or an empty state.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

/** The material preview: the material asked for by id, or nothing to show. */
public interface MaterialPreviewContract {
    interface View extends BSBaseView {
        void setMaterial(Material material);

        void onEmptyState();
    }
}
