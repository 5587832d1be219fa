/*
 * Ties image loading to list scrolling. The listener holds the Glide request manager of the
 * context it was created with, and switches that manager between paused and running as the list's
 * scroll state changes.
 */
package com.daldenia.component.util.image;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Pauses a list's image requests while it is flung and resumes them when it settles. */
public class AppPauseGlideOnRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final RequestManager requestManager;

    private AppPauseGlideOnRecyclerScrollListener(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static AppPauseGlideOnRecyclerScrollListener create(Context context) {
        return new AppPauseGlideOnRecyclerScrollListener(Glide.with(context));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A drag leaves requests as they are. Only a fling pauses them, and only reaching idle
        // resumes them.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            requestManager.pauseRequests();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            requestManager.resumeRequests();
        }
    }
}
