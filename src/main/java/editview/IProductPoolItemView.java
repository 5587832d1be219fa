/*
 * The pool row implements this and is told through notifyPoolItemUpdated which pool was picked.
 */
package editview;

import com.quarinex.decoration.editer.model.PoolItem31203Model;

/** The module editor's product pool row waiting for the pool chosen in the pool search screen. */
public interface IProductPoolItemView {
    void notifyPoolItemUpdated(PoolItem31203Model model);
}
