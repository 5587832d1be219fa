/*
 * Completable observer that can also be disposed and that exposes its downstream observer.
 */
package observer;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public interface CompletableDisposableObserver extends CompletableObserver, Disposable {

    CompletableObserver downstream();
}
