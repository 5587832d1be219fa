// Stand-in for the IM SDK's order goods view contract (the chat socket core is not available).
package ordermvp;

import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.kidim.bi.productorder.model.ProductOrderModel;

import java.util.List;

public interface ProductOrderView {
    void showProductList(List<ProductOrderModel> productList);

    /** The load is over (shown or failed). */
    void refreshProducts();

    void onMessage(String message);

    void onEventMainThread(LoginEvent event);
}
