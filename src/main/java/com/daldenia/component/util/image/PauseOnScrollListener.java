/*
 * Pauses and resumes a Glide RequestManager's requests as an AbsListView scrolls, then forwards
 * each scroll event to an optional wrapped listener. The manager is held through a WeakReference,
 * so this listener does not keep it reachable, and each branch checks that it has not been
 * cleared. The ofContext and ofFragment factories pause on fling only; the other factories pause
 * on both touch scrolling and fling.
 */
package com.daldenia.component.util.image;

import android.content.Context;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.lang.ref.WeakReference;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
    /**
     * Set once in the constructor. get() returns null after the manager is collected, so each
     * branch below checks it before calling.
     */
    private WeakReference<RequestManager> requestManager;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final AbsListView.OnScrollListener scrollListener;

    public PauseOnScrollListener(RequestManager requestManager, boolean pauseOnScroll, boolean pauseOnFling) {
        this(requestManager, pauseOnScroll, pauseOnFling, null);
    }

    public static PauseOnScrollListener ofContext(Context mContext) {
        // Pauses only on fling, leaving requests running during touch scrolling.
        return new PauseOnScrollListener(Glide.with(mContext), false, true);
    }

    public static PauseOnScrollListener ofFragment(Fragment fragment) {
        return new PauseOnScrollListener(Glide.with(fragment), false, true);
    }

    public static PauseOnScrollListener ofContextPausingOnScroll(Context mContext) {
        return new PauseOnScrollListener(Glide.with(mContext), true, true);
    }

    public static PauseOnScrollListener ofContextWithListener(Context mContext, AbsListView.OnScrollListener scrollListener) {
        return new PauseOnScrollListener(Glide.with(mContext), true, true, scrollListener);
    }

    public static PauseOnScrollListener ofFragmentPausingOnScroll(Fragment fragment) {
        return new PauseOnScrollListener(Glide.with(fragment), true, true);
    }

    public static PauseOnScrollListener ofFragmentWithListener(Fragment fragment, AbsListView.OnScrollListener scrollListener) {
        return new PauseOnScrollListener(Glide.with(fragment), true, true, scrollListener);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only forwards the event, since loading is driven by state changes and not by each
        // position update.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // On idle the requests resume whatever the two flags are.
                if (requestManager.get() != null)
                    requestManager.get().resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // Paused only when pauseOnFling is set; the flag does not affect the idle case.
                if (pauseOnFling && requestManager.get() != null)
                    requestManager.get().pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // Touch-driven scrolling pauses requests only when pauseOnScroll is set.
                if (pauseOnScroll && requestManager.get() != null)
                    requestManager.get().pauseRequests();
                break;
        }
        // Forwarded after pausing or resuming, so the wrapped listener sees the requests already
        // in their new state.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }


    /**
     * customListener may be null; events are then handled but not forwarded.
     */
    public PauseOnScrollListener(RequestManager requestManager, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        this.requestManager = new WeakReference<>(requestManager);
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.scrollListener = customListener;
    }
}
