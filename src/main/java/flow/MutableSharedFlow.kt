/*
 * Adds writing to a SharedFlow: suspending emit, boolean tryEmit, subscriber count and replay
 * reset.
 */
package flow

import kotlinx.coroutines.ExperimentalCoroutinesApi as ExperimentalApi

public interface MutableSharedFlow<T> :SharedFlow<T>, FlowCollector<T> {

    fun tryEmit(value: T):Boolean

    val subscriptionCount: StateFlow<Int>

    @ExperimentalApi
    fun resetReplayCache()
}
