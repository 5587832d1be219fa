/*
 * Binds the title bar and the list of a DecorationChoiceListActivity to its fields. It also wires
 * the commit view to goToEdit through a DebouncingOnClickListener, which ignores clicks that come
 * too soon after the previous one, so a burst of taps starts only one request. The commit view is
 * kept in a field because unbind must later remove its listener.
 */
package com.quarinex.decoration.theme.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class DecorationChoiceListActivity_ViewBinding implements Unbinder {
    private DecorationChoiceListActivity target;

    private View commitView;

    @UiThread
    public DecorationChoiceListActivity_ViewBinding(DecorationChoiceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DecorationChoiceListActivity_ViewBinding(final DecorationChoiceListActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        // Found as a plain View, since only its click is used. The description names the target
        // method for the exception message.
        view = Utils.findRequiredView(source, R.id.commit, "method 'goToEdit'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the accepted click to the activity, which starts the update or publish
                // request.
                target.goToEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationChoiceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the activity before the view field is
        // cleared.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
