/*
 * Declares the single callback through which the poster page receives its style settings from the
 * presenter.
 */
package com.daldenia.onlineops.mvp;

import androidx.annotation.Nullable;

import com.daldenia.onlineops.model.OnlinePosterStyleModel;
import com.quarinex.common.base.BSBaseView;

public interface OnlineShareContract {

    interface View extends BSBaseView {
        /** The tenant's poster style, null when it has none (the default layout). */
        void showPosterStyle(@Nullable OnlinePosterStyleModel onlinePosterStyleModel);
    }
}
