/*
 * Builds AutoDispose converters that dispose an RxJava subscription according to a
 * LifecycleOwner's lifecycle. A subscription ends either at the event that matches the lifecycle
 * state it was made in, or at one event the caller names.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * 绑定Activity或者Fragment
 */
public class LifecycleBinder {

    /**
     * @param poet 如:Activity或者Fragment
     * @param <T>  稍后包裹的事件流类型
     * @return 代表Lifecycle的生命周期事件源
     */
    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner poet) {
        // AndroidLifecycleScopeProvider.from(owner) picks the matching end event; for example, a
        // subscription made after ON_START is disposed at ON_STOP.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(poet));
    }

    /**
     * 指定具体的事件做停止(dispose)事件
     */
    public static <T> AutoDisposeConverter<T> bindLifecycleUntil(LifecycleOwner poet, Lifecycle.Event event) {
        // Disposes at exactly the given event, whenever the subscription was made.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(poet, event));
    }
}
