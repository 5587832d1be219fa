/*
 * Fixes the order in which an album screen builds itself, so subclasses only fill in the four
 * steps.
 */
package com.quarinex.album;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.quarinex.component.base.KidBaseActivity;

/**
 * The album screens' base: reads the intent (initData), sets the layout (bindLayoutId), finds the views (initView),
 * then fills them (bindData).
 */
public abstract class AlbumBaseActivity extends KidBaseActivity {
    /** The screen as a context. */
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // initData runs before setContentView, so it cannot look up views, and its extras may be
        // null when the intent has none.
        initData(savedInstanceState, getIntent().getExtras());
        setContentView(bindLayoutId());
        // initView gets the content frame, which now holds the layout just set.
        initView(findViewById(android.R.id.content));
        bindData(savedInstanceState);
    }

    public abstract void initData(Bundle savedInstanceState, Bundle intentExtras);

    public abstract int bindLayoutId();

    public abstract void initView(View view);

    public abstract void bindData(Bundle savedInstanceState);
}
