/*
 * Eager singleton that maps a content type to a card view. The three product types get
 * MaterialProductView, and every other value, unknown ones included, gets MaterialPosterView.
 */
package ud;

import android.content.Context;

import com.quarinex.material.model.Material;
import com.quarinex.material.view.MaterialPosterView;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.material.view.MaterialView;

/** The card of a material by its content type (the type is the material list's view type). */
public final class MaterialViewFactory {
    private static final MaterialViewFactory INSTANCE = new MaterialViewFactory();

    private MaterialViewFactory() {
    }

    public static MaterialViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new view with the given context on each call; no view is reused.
     */
    public MaterialView createView(Context context, int contentType) {
        switch (contentType) {
            // As case labels, these Material values must be compile-time int constants.
            case Material.TYPE_PRODUCT:
            case Material.TYPE_PRODUCT_SHOP:
            case Material.TYPE_PRODUCT_PLATFORM:
                return new MaterialProductView(context);
            default:
                return new MaterialPosterView(context);
        }
    }
}
