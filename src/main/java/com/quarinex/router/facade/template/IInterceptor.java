/*
 * Contract for one step in the interceptor chain. process gets the navigation's context and
 * postcard, and reports its decision only through the callback, not through a return value.
 */
package com.quarinex.router.facade.template;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;

/**
 * A step every navigation passes through (unless the postcard skips them): it either hands the
 * postcard on with callback.onContinue or ends the navigation with callback.onInterrupt.
 */
public interface IInterceptor {
    void process(Context context, Postcard postcard, InterceptorCallback callback);
}
