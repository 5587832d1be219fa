/*
 * Connects a FontSettingFragment to its layout. The constructor assigns the fragment's rvContainer
 * from Utils.b, given the source view, R.id.rv_container and RecyclerView.class. unbind later sets
 * that field back to null, so the fragment stops holding the view.
 */
package com.eltalor.sample.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;

public class FontSettingFragment_ViewBinding implements Unbinder {
    private FontSettingFragment target;

    @UiThread
    public FontSettingFragment_ViewBinding(FontSettingFragment target, View source) {
        this.target = target;

        target.rvContainer = Utils.b(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontSettingFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContainer = null;
    }
}
