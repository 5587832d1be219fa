/*
 * Splits cell handling in two: createView makes an empty ImageView for a cell, and bindPosition
 * fills it from the model list.
 */
package grid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** Makes and fills the cells of a NineGridImageView. */
public abstract class NineGridAdapter<T> {

    public abstract ImageView createView(Context context);

    /**
     * position must be a valid index into models. It picks the item that bindView then draws.
     */
    public void bindPosition(Context context, ImageView imageView, int position, List<T> models) {
        bindView(context, imageView, models.get(position));
    }

    public abstract void bindView(Context context, ImageView imageView, T item);
}
