/*
 * Declares the contract of a product specification screen: its View adds nothing to the
 * refreshable list view of BaseRecyclerRefreshContact, SpecActions lists the selection, refresh
 * and binding operations, and SpecSelection declares no methods.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;

public interface PosProductSuitVariousSpecificationContract {
	interface View extends BaseRecyclerRefreshContact.View{

	}
	
	interface SpecActions{

		void confirmSelection();

		void clearSelection();

		void refreshList();

		void bindVecPo(QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean vecBindPoBean);


		/**
		 * Takes the chosen row together with the product and spec codes it replaces, an int type,
		 * and flags for showing it in the cart and for free pricing.
		 */
		void confirmSelectionWithVec(QueryGoodsResponse.ProductsBean.RowsBean rowsBean, String originProductCode,
									 String originSpecCode, int type,  boolean showToCart,
									 boolean isFreePrice);
	}

	interface SpecSelection {

	}
}
