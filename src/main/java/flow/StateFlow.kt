/*
 * Narrows SharedFlow to a flow that exposes one current value.
 */
package flow

public interface StateFlow<T> : SharedFlow<T> {

    public val value : T
}
