/*
 * Maybe observer that can also be disposed and that exposes its downstream observer.
 */
package observer;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public interface MaybeDisposableObserver<T> extends MaybeObserver<T>, Disposable {

    MaybeObserver<? super T> downstream();
}
