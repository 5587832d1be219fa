/*
 * Defines what the music picker screen receives: the music list, or a failure text.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;

import java.util.ArrayList;

/** The background music picker. */
public interface MaterialAddMusicContract {
    interface View extends BSBaseView {
        /** The music materials (content MaterialAudioContent). */
        void onGetMusicListSuccess(ArrayList<Material> list);

        /**
         * msg is never empty, because the presenter substitutes a fixed failure text.
         */
        void onGetMusicListFailed(String msg);
    }
}
