package app.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.parallel.ParallelFlowable

/**
 * Member extensions, so these conversions apply only where an implementing instance is in scope.
 */
interface ReactiveConverters {
    fun <T> Flowable<T>.flowableTo(): PosSettingHolder<T>

    fun Completable.completableTo(): CompletableResult

    fun <T> ParallelFlowable<T>.parallelFlowableTo(): ParallelFlowableResult<T>

    fun <T> Observable<T>.observableTo(): ObservableResult<T>

    fun <T> Maybe<T>.maybeTo(): PollingTask<T>

    fun <T> Single<T>.singleTo(): SerialScanner<T>
}
