/*
 * A base class with three empty hooks, so a subclass overrides only the ones it needs and the
 * others do nothing. It holds no state and calls none of the hooks itself.
 */
package com.quarinex.component.function.net;

/**
 * What a request tells its caller: it started, it answered (the parsed answer), or it failed
 * (a KidException). Callers override what they need.
 */
public abstract class NetCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T response) {
    }

    public void onFail(KidException e) {
    }
}
