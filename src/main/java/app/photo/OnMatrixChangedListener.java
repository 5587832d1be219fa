package app.photo;

import android.graphics.RectF;

/**
 * Receives the new display bounds whenever the image matrix changes.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed.
     *
     * @param rect - Rectangle displaying the updated Matrix bounds
     */
    void onMatrixChanged(RectF rect);

}
