/*
 * Receives the postcards the route tables leave unresolved, together with the navigation's
 * context.
 */
package com.quarinex.router.facade.service;

import android.content.Context;

import com.quarinex.router.facade.Postcard;

/**
 * Given each link the route tables do not know. Returns true when it opened something for it.
 */
public interface DegradeService {
    boolean onLost(Context context, Postcard postcard);
}
