/*
 * Declares a stream whose suspending collect delivers values to a FlowCollector.
 */
package flow

import kotlinx.coroutines.InternalCoroutinesApi as InternalApi

public interface Flow<T> {

    @InternalApi
    public suspend fun collect(collector : FlowCollector<in T>):Unit
}
