/*
 * Package-private contract that supplies an RxLifecycle transformer, which ends a stream when its
 * owner's lifecycle ends.
 */
package com.quarinex.basic.base.mvp;

import com.trello.rxlifecycle3.LifecycleTransformer;

interface LifecycleBindable {

    /**
     * 适用于View，依附于Activity或Fragment的生命周期
     */
    <T> LifecycleTransformer<T> bindToLifecycle();

}
