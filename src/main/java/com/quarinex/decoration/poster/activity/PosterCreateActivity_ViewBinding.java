/*
 * Binds the five views a PosterCreateActivity uses to its fields, and releases them on unbind. The
 * views come from the activity's window decor view or from a given root. Required lookups throw
 * when a view id is absent or its type does not match the field.
 */
package com.quarinex.decoration.poster.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class PosterCreateActivity_ViewBinding implements Unbinder {
    private PosterCreateActivity target;

    @UiThread
    public PosterCreateActivity_ViewBinding(PosterCreateActivity target) {
        // Delegates to the two-argument constructor with the activity's decor view. The activity's
        // content must therefore be set before this runs, or the lookups will not find the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterCreateActivity_ViewBinding(PosterCreateActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.tvChangeBg = Utils.findRequiredViewAsType(source, R.id.changebg, "field 'tvChangeBg'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterCreateActivity target = this.target;
        // Guards against a second unbind. The stored target reference is dropped first, then each
        // bound field is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.scrollView = null;
        target.frameLayout = null;
        target.tvChangeBg = null;
        target.tvSave = null;
    }
}
