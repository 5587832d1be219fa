/*
 * Keeps one shared LinkedMeManager whose callback opens a deep link's URL through the app's
 * router. Code that handles a deep link fetches the instance, takes its callback and calls openUrl
 * with a context and the link's URL.
 */
package com.quarinex.linkedme;

import android.content.Context;

import com.quarinex.component.internal.KWInternal;

/** Where the links that LinkedME deep links carry (their view_url) are opened: the app's router. */
public class LinkedMeManager {

    /** Opens a deep link's page. */
    public interface Callback {
        void openUrl(Context context, String url);
    }

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final LinkedMeManager INSTANCE = new LinkedMeManager();

    /**
     * A single callback object, so every caller of getCallback gets the same instance.
     */
    private final Callback callback = new Callback() {
        @Override
        public void openUrl(Context context, String url) {
            // The URL goes to the router unchanged; the router looks up the router in KWInternal
            // at every call.
            KWInternal.getInstance().getRouter().kwOpenRouter(context, url);
        }
    };

    public static LinkedMeManager getInstance() {
        return INSTANCE;
    }

    public Callback getCallback() {
        return callback;
    }
}
