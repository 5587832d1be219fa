/*
 * Static helper taking a JS method, a Context and a Bundle. It returns null for every input, so
 * callers must handle null.
 */
package com.quarinex.component.h5;

import android.content.Context;
import android.os.Bundle;

public final class JsBridgeUtils {

    public static String handleJsCall(IJsMethod jsMethod,
                                      Context context,
                                      Bundle bundle) {
        return null;
    }
}
