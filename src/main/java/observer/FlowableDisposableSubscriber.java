/*
 * Flowable subscriber that is also its own Subscription and Disposable, and that exposes the
 * subscriber downstream of it.
 */
package observer;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;

public interface FlowableDisposableSubscriber<T> extends FlowableSubscriber<T>, org.reactivestreams.Subscription, Disposable {

    org.reactivestreams.Subscriber<? super T> downstream();
}
