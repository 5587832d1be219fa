/*
 * Binds the RecyclerView of a PosterCategoryFragment from a root view the caller supplies, and
 * clears it on unbind.
 */
package com.quarinex.decoration.poster.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

public class PosterCategoryFragment_ViewBinding implements Unbinder {
    private PosterCategoryFragment target;

    @UiThread
    public PosterCategoryFragment_ViewBinding(PosterCategoryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterCategoryFragment target = this.target;
        // The target is set to null before its field is cleared, so a repeated unbind throws
        // instead of touching a fragment that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
