/*
 * Extends Flow with replayCache, a read-only list of retained values.
 */
package flow

public interface SharedFlow<T> : Flow<T> {

    val replayCache:List<T>
}
