/*
 * Rejects server answers that are not successful while a request is running. Thrown from accept,
 * the exception fails the Rx chain, so the error path receives it in place of the result.
 */
package com.quarinex.basic.base.jetpack;

import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;

import io.reactivex.functions.Consumer;

/**
 * Checks a request's result: unless only network errors are to be handled, a result that is not
 * successful fails the request with a KResultException carrying the server's code and message.
 */
public class NetworkResultConsumer<T extends ExBaseEntity> implements Consumer<T> {

    private final boolean handleOnlyNetworkResult;

    public NetworkResultConsumer(boolean handleOnlyNetworkResult) {
        this.handleOnlyNetworkResult = handleOnlyNetworkResult;
    }

    @Override
    public void accept(T entity) throws Exception {
        // A null entity, or any entity when only network errors are handled, passes through
        // untouched. A code "1024" answer also fails here, but as a plain KResultException.
        if (!handleOnlyNetworkResult && entity != null && !entity.isSuccessful()) {
            throw new KResultException(entity.getCode(), entity.getMessage());
        }
    }
}
