/*
 * Declares extension conversions from each RxJava 2 type to its AutoDispose subscribe proxy.
 * Implementers supply the scope that disposal is tied to, so callers can write, for example,
 * observable.observableTo().subscribe(...) inside such a class. Each source type maps to the proxy
 * of the same name.
 */
package app.rx

import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ParallelFlowableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.parallel.ParallelFlowable

interface ReactiveConverters {
    fun <T> Flowable<T>.flowableTo(): FlowableSubscribeProxy<T>

    fun Completable.completableTo(): CompletableSubscribeProxy

    fun <T> ParallelFlowable<T>.parallelFlowableTo(): ParallelFlowableSubscribeProxy<T>

    fun <T> Observable<T>.observableTo(): ObservableSubscribeProxy<T>

    fun <T> Maybe<T>.maybeTo(): MaybeSubscribeProxy<T>

    fun <T> Single<T>.singleTo(): SingleSubscribeProxy<T>
}
