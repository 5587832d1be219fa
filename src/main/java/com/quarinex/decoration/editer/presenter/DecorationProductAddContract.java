/*
 * Declares the picker screen's view, which adds nothing to the base view.
 */
package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.BSBaseView;

/** The two-tab product picker (route decoration_add_product2): its tabs load their own lists. */
public interface DecorationProductAddContract {

    interface View extends BSBaseView {
    }
}
