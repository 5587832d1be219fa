/*
 * Receives a flow's values one at a time through the suspending emit.
 */
package flow

public interface FlowCollector<T> {

    suspend fun emit(value:T)
}
