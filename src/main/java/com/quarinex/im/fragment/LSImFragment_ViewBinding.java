/*
 * Binds LSImFragment's titleBar from the root view the caller passes, since there is no
 * window-based constructor. unbind() nulls the field and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.quarinex.im.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;

public class LSImFragment_ViewBinding implements Unbinder {
    private LSImFragment target;

    @UiThread
    public LSImFragment_ViewBinding(LSImFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.im_title_bar, "field 'titleBar'", TitleBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSImFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}
