/*
 * Lets the product pool editors receive the not-on-sale tip through either of two optional
 * callbacks; an editor overrides the one it uses.
 */
package contract;

import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

/**
 * A product pool editor: shows the tip about the pool's products that are not on sale. The pool
 * editors name it differently (31001: showUnsaleTips, 31202: bindProducts); each name has a
 * do-nothing default and the presenter calls both.
 */
public interface DecorationEditView {
    default void showUnsaleTips(List<ProductInfo> list, String poolId) {
    }

    /**
     * This is left empty, so an editor that overrides neither method shows nothing.
     */
    default void bindProducts(List<ProductInfo> products, String poolId) {
    }
}
