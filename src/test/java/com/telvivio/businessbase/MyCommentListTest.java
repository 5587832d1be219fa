/*
 * Tests MyCommentListPresenter directly against the backend, with no screen. setUp points the app
 * host at BackendStandIn and makes both the IO and main-thread RxJava schedulers trampolines, so
 * each loadComments call completes before it returns. A dynamic proxy acts as the view and records
 * every list passed to setCommentList in pages, in call order.
 */
package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.format.ConfigStore;
import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** My comments (no screen in the code opens it): the presenter's page from the backend; an empty page as null. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyCommentListTest {

    private final List<List<?>> pages = new ArrayList<>();
    private MyCommentListPresenter presenter;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        BackendStandIn.start();
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
        BackendData.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        presenter = new MyCommentListPresenter();
        // Every view method other than setCommentList is answered with null and has no effect.
        presenter.attachView((CommentListView<ExtendMyComment>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommentListView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setCommentList")) {
                        pages.add((List<?>) args[0]);
                    }
                    return null;
                }));
    }

    @After
    public void tearDown() {
        presenter.detachView();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void pageOfCommentsFollowsTheFilters() {
        // The booleans after the page number are the filters. Each call adds one entry to pages,
        // so pages 0, 1 and 2 hold these calls' results in order, with 3, 2 and 1 comments.
        presenter.loadComments(1, false, false, false);
        presenter.loadComments(1, false, true, false);   // only those without a reply
        presenter.loadComments(1, false, true, true);    // and negative
        assertEquals(3, pages.get(0).size());
        assertEquals(2, pages.get(1).size());
        assertEquals(1, pages.get(2).size());
    }

    @Test
    public void emptyPageReachesTheViewAsNull() {
        // Page 2 has no comments; the presenter passes null rather than an empty list, and exactly
        // one call reaches the view.
        presenter.loadComments(2, false, false, false);
        assertEquals(1, pages.size());
        assertNull(pages.get(0));
    }
}
