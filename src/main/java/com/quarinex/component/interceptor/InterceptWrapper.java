/*
 * Runs a fixed list of interceptors as a chain whose links next creates one at a time as the link
 * is handed on.
 */
package com.quarinex.component.interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain of interceptors: a link goes to the first; each one either takes it (true) or hands it
 * on to the next it is given, and after the last to the caller's interceptor.
 */
public class InterceptWrapper implements Interceptor {

    private final List<Interceptor> interceptors;

    InterceptWrapper(List<Interceptor> interceptors) {
        // Copied, so later additions to the builder do not change this chain.
        this.interceptors = new ArrayList<>(interceptors);
    }

    @Override
    public boolean intercept(Provider provide, String cmd, String statisticParam, Interceptor interceptor) {
        // The caller's interceptor becomes the chain's tail, after all the listed ones.
        return next(0, interceptor).intercept(provide, cmd, statisticParam, null);
    }

    private Interceptor next(final int index, final Interceptor last) {
        return new Interceptor() {
            @Override
            public boolean intercept(Provider provide, String cmd, String statisticParam, Interceptor ignored) {
                if (index >= interceptors.size()) {
                    // Past the last interceptor only the tail is asked. Example with A, B and tail
                    // C: A gets next(1); if A hands on, B gets next(2); that link finds index 2
                    // past the list and asks C, whose result is the chain's. With no tail the
                    // answer is false.
                    return last != null && last.intercept(provide, cmd, statisticParam, null);
                }
                return interceptors.get(index).intercept(provide, cmd, statisticParam, next(index + 1, last));
            }
        };
    }
}
