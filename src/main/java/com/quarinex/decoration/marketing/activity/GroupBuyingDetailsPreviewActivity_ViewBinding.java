/*
 * Finds the title bar, list and state layout of GroupBuyingDetailsPreviewActivity under one root
 * view and stores them in the activity's fields. unbind nulls the same three fields and may be
 * called only once.
 */
package com.quarinex.decoration.marketing.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class GroupBuyingDetailsPreviewActivity_ViewBinding implements Unbinder {
    private GroupBuyingDetailsPreviewActivity target;

    @UiThread
    public GroupBuyingDetailsPreviewActivity_ViewBinding(GroupBuyingDetailsPreviewActivity activity) {
        // The decor view is the search root, so the activity's content view must be set before
        // this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyingDetailsPreviewActivity_ViewBinding(GroupBuyingDetailsPreviewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so layout
        // mistakes surface here.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupBuyingDetailsPreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // twice.
        this.target = null;

        target.titleBarLayout = null;
        target.recyclerView = null;
        target.stStateLayout = null;
    }
}
