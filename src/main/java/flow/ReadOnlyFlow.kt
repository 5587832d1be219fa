/*
 * Adds no members to Flow and only gives it a separate type name.
 */
package flow

public interface ReadOnlyFlow<T>: Flow<T>{
}
