package contract;

import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

/** A product pool editor: shows the tip about the pool's products that are not on sale. */
public interface DecorationEditView {
    void showUnsaleTips(List<ProductInfo> list, String poolId);
}
