/*
 * Observable observer that can also be disposed and that exposes its downstream observer.
 */
package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface ObserverDisposable<T> extends Observer<T>, Disposable {

    Observer<? super T> downstream();
}
