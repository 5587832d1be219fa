/*
 * Contract between a layout-owning screen and its base class. It separates the declared layout
 * from the one actually inflated, so a base can swap in a wrapper layout.
 */
package com.quarinex.basic.base.mvp;

/**
 * A screen that lays out its own layout and holds a presenter: the base screen inflates
 * {@link #bindLayoutId()} and then calls {@link #addPresenter()}.
 */
public interface PresenterHost {

    /** The screen's layout. */
    int getLayoutId();

    /** The layout the base screen inflates (normally {@link #getLayoutId()}). */
    int bindLayoutId();

    /**
     * Called after the layout is inflated, so the presenter can reach the screen's views.
     */
    void addPresenter();
}
