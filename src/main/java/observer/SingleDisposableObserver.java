/*
 * Single observer that can also be disposed and that exposes its downstream observer.
 */
package observer;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public interface SingleDisposableObserver<T> extends SingleObserver<T>, Disposable {

    SingleObserver<? super T> downstream();
}
