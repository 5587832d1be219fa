/*
 * Connects LSB2BHomeFragment's layout views to its fields and releases them on unbind. The
 * constructor resolves eleven ids from the given source view. Any id that is absent from that
 * layout, or that belongs to a view of another type, makes construction fail. unbind may run only
 * once per binding: it drops the target reference and then nulls every field the constructor set,
 * so the fragment no longer holds its views.
 */
package com.quarinex.home.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.home.R;

import rh.j_2;

public class LSB2BHomeFragment_ViewBinding implements Unbinder {
    private LSB2BHomeFragment target;

    @UiThread
    public LSB2BHomeFragment_ViewBinding(LSB2BHomeFragment target, View source) {
        this.target = target;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // The refresh container field is typed as j_2, so the view under srl_layout must be of
        // that type or a subclass.
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", j_2.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", EmptyStateLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
        target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
        target.titleLeftAction = Utils.findRequiredViewAsType(source, R.id.title_left_action, "field 'titleLeftAction'", ImageView.class);
        target.titleSearchDesc = Utils.findRequiredViewAsType(source, R.id.title_search_desc, "field 'titleSearchDesc'", TextView.class);
        target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", LinearLayout.class);
        target.titleRightAction1 = Utils.findRequiredViewAsType(source, R.id.title_right_action_1, "field 'titleRightAction1'", ImageView.class);
        target.titleRightAction2 = Utils.findRequiredViewAsType(source, R.id.title_right_action_2, "field 'titleRightAction2'", ImageView.class);
        target.titleRightAction3 = Utils.findRequiredViewAsType(source, R.id.title_right_action_3, "field 'titleRightAction3'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LSB2BHomeFragment target = this.target;
        // A null target means unbind has already run, and repeating it is reported as an error
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Fields are nulled in the same order they were bound. Any field added to the constructor
        // needs a matching line here.
        target.rvContent = null;
        target.srlLayout = null;
        target.stStateLayout = null;
        target.rootView = null;
        target.llTitleContent = null;
        target.titleLeftAction = null;
        target.titleSearchDesc = null;
        target.titleSearch = null;
        target.titleRightAction1 = null;
        target.titleRightAction2 = null;
        target.titleRightAction3 = null;
    }
}
