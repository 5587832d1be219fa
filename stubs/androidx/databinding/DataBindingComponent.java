/*
 * Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): the
 * component the binding classes receive. The app declares no component-scoped binding adapters,
 * so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
