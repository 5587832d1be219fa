/*
 * Binds five views of a DecorationEditFragment from a root view the caller passes in, and sends
 * taps on the commit view to goToEdit with debouncing. There is no constructor that reads a window
 * decor view, so the fragment's own root view must be supplied. unbind clears the target, every
 * bound field and the commit listener, and throws if it is called a second time.
 */
package com.quarinex.decoration.theme.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class DecorationEditFragment_ViewBinding implements Unbinder {
    private DecorationEditFragment target;

    private View commitView;

    @UiThread
    public DecorationEditFragment_ViewBinding(final DecorationEditFragment target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        // rootView is bound as a generic ViewGroup and rlRootView as a RelativeLayout. Each lookup
        // fails if the view found is not of the requested type.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", ViewGroup.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", EmptyStateLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.commit, "method 'goToEdit'");
        commitView = view;
        // The anonymous listener holds the final target, so it keeps calling that fragment until
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a second unbind throw before any field is touched.
        this.target = null;

        target.titleBarLayout = null;
        target.rootView = null;
        target.rlRootView = null;
        target.rvContent = null;
        target.stStateLayout = null;

        // Detaching the listener here ends the commit view's reference to the fragment.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
