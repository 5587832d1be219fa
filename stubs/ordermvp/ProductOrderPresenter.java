// Stand-in for the IM SDK's order goods presenter (the chat socket core is not available): asks the
// chat API (api.RequestTask, answered by the chat server stand-in) for an order's goods and hands
// them to the attached ProductOrderView; dropped once the view is detached.
package ordermvp;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.bi.productorder.model.ProductOrderModel;

import java.util.List;

import api.RequestTask;

public class ProductOrderPresenter extends Presenter {
    private final RequestTask requestTask = new RequestTask();

    public void loadProductOrders(String orderId) {
        requestTask.getOrderProducts(orderId, new NetCallback<List<ProductOrderModel>>() {
            @Override
            public void onSuccess(List<ProductOrderModel> goods) {
                if (getView() instanceof ProductOrderView) {
                    ((ProductOrderView) getView()).showProductList(goods);
                    ((ProductOrderView) getView()).refreshProducts();
                }
            }

            @Override
            public void onFail(KidException e) {
                if (getView() instanceof ProductOrderView) {
                    ((ProductOrderView) getView()).onMessage(e == null ? "" : e.getMessage());
                    ((ProductOrderView) getView()).refreshProducts();
                }
            }
        });
    }

    @Override
    public void detachView() {
        requestTask.cancel();
        super.detachView();
    }
}
