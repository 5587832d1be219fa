/*
 * Declares the on-sale screen's view, which besides its list clears the selection and shows the
 * success dialog after a publish.
 */
package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/** Putting a pool's products on sale (route decoration_toggle_sale_stat) and its presenter. */
public interface DecorationProductToogleSaleStateContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void showPublishSuccessDialog();

        /** Nothing is chosen any more. */
        void resetSelection();
    }
}
