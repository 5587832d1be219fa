/*
 * Maps a poster element's type string to a new view, creating a fresh instance on every call.
 */
package factory;

import android.content.Context;

import com.quarinex.decoration.poster.view.BasePosterView;
import com.quarinex.decoration.poster.view.PosterBgView;
import com.quarinex.decoration.poster.view.PosterImageView;
import com.quarinex.decoration.poster.view.PosterPriceView;
import com.quarinex.decoration.poster.view.PosterQCodeView;

/** The view of a poster element by its "type": image, price, qrcode; anything else is the background. */
public final class PosterViewFactory {

    private PosterViewFactory() {
    }

    public static BasePosterView create(Context context, String type) {
        // Calling equals on the constant means a null type never throws; null, an empty string and
        // unknown types all fall through to the background view.
        if ("image".equals(type)) {
            return new PosterImageView(context);
        }
        if ("price".equals(type)) {
            return new PosterPriceView(context);
        }
        if ("qrcode".equals(type)) {
            return new PosterQCodeView(context);
        }
        return new PosterBgView(context);
    }
}
