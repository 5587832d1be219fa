/*
 * Replaces the io and Android main-thread schedulers with trampoline, so anything scheduled on
 * them runs synchronously on the test thread and results can be asserted right after subscribe.
 * FakeView records each UI call as a string in call order, and the presenter is attached to a
 * fresh one before every test. The tests follow results through handleEverythingResult and
 * handleOnlyNetworkResult, errors through handleThrowableConsumer, and disposal through
 * detachView. tearDown resets both plugins so the substitution cannot leak into other test
 * classes.
 */
package com.quarinex.fwbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/** The presenter base: view attach/detach, requests disposed, loading, failure and login expiry. */
@RunWith(RobolectricTestRunner.class)
public class BSBasePresenterImplTest {

    /**
     * Records only relogin, toast, finish and loading calls. The other methods do nothing.
     * BaseRecyclerRefreshPresenterTest extends this class, so its list views record toasts the
     * same way.
     */
    static class FakeView implements BSBaseView {
        final List<String> calls = new ArrayList<>();
        /**
         * The registry is owned by this view and stays in its initial state, because no test moves
         * it.
         */
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override public void reLogin() { calls.add("reLogin"); }
        @Override public Context provideContext() { return RuntimeEnvironment.getApplication(); }
        @Override public int provideId() { return 1; }
        @Override public void showToast(String tip) { calls.add("toast:" + tip); }
        @Override public void showToast(String tip, int imgRes) { }
        @Override public void finishActivity() { calls.add("finish"); }
        @Override public void finishActivityForResult(int resultCode, Intent data) { }
        @Override public void finishAllActivity() { }
        @Override public void showLoadingProgress() { calls.add("loading"); }
        @Override public void showLoadingProgress(String title) { calls.add("loading:" + title); }
        @Override public void hideLoadingProgress() { calls.add("hide"); }
        @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }
    }

    private FakeView view;
    private BSBasePresenterImpl<FakeView> presenter;

    @Before
    public void setUp() {
        // trampoline runs each task at once on the calling thread, after any task already running
        // there.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        view = new FakeView();
        presenter = new BSBasePresenterImpl<>();
        // Every test starts attached. The detach test depends on this to have something to
        // dispose.
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static ExBaseEntity entity(String code, String msg) {
        ExBaseEntity entity = new ExBaseEntity();
        entity.setCode(code);
        entity.setMsg(msg);
        return entity;
    }

    @Test
    public void successPassesThroughWithLoadingShownAndHidden() {
        List<ExBaseEntity> got = new ArrayList<>();
        // With code "0" the entity reaches onNext unchanged. The "wait" title shows as
        // loading:wait and is followed by hide, with no toast from the error consumer.
        Observable.just(entity("0", "ok")).compose(presenter.handleEverythingResult("wait"))
                .subscribe(got::add, presenter.handleThrowableConsumer("failed"));
        assertEquals(1, got.size());
        assertEquals("[loading:wait, hide]", view.calls.toString());
    }

    @Test
    public void failedResultBecomesErrorOnlyWhenEverythingIsHandled() {
        List<Throwable> errors = new ArrayList<>();
        // With handleEverythingResult, code "500" becomes a KResultException whose message is the
        // entity's msg. With handleOnlyNetworkResult, the same entity arrives in onNext untouched,
        // so a failed result code is left for the caller to check.
        Observable.just(entity("500", "out of stock")).compose(presenter.handleEverythingResult(false))
                .subscribe(e -> { }, errors::add);
        assertTrue(errors.get(0) instanceof KResultException);
        assertEquals("out of stock", errors.get(0).getMessage());

        List<ExBaseEntity> got = new ArrayList<>();
        Observable.just(entity("500", "out of stock")).compose(presenter.handleOnlyNetworkResult(false))
                .subscribe(got::add);
        assertEquals("500", got.get(0).getCode());
    }

    @Test
    public void expiredLoginSendsViewToLoginAndErrorShowsDefaultText() {
        // Code "1024" makes the presenter call reLogin on the view, and the error consumer toasts
        // the text it was given.
        Observable.just(entity("1024", "")).compose(presenter.handleEverythingResult(false))
                .subscribe(e -> { }, presenter.handleThrowableConsumer("please log in"));
        assertTrue(view.calls.contains("reLogin"));
        assertTrue(view.calls.contains("toast:please log in"));
    }

    @Test
    public void detachDisposesRunningRequestsAndDropsView() {
        PublishSubject<ExBaseEntity> pending = PublishSubject.create();
        // Subscribing with no handlers still counts as an observer of the subject, but only while
        // the subscription lives.
        pending.compose(presenter.handleOnlyNetworkResult(false)).subscribe();
        assertTrue(pending.hasObservers());
        // Detaching disposes the subscription made through the presenter's transformer, which the
        // subject sees as losing its observer.
        presenter.detachView();
        assertFalse(pending.hasObservers());
        assertFalse(presenter.isViewAttached());
        assertNull(presenter.getView());
        // Once detached, showToast no longer reaches the old view.
        presenter.showToast("after detach");
        assertFalse(view.calls.contains("toast:after detach"));
    }
}
