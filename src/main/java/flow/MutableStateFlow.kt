/*
 * Makes the state value writable and adds a compare-and-set that reports success.
 */
package flow

public interface MutableStateFlow<T>: StateFlow<T>, MutableSharedFlow<T> {

    override var value: T

    fun compareAndSet(expect:T, update: T): Boolean

}
