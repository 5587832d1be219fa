/*
 * Binds the views of LSAddMenuActivity's layout into its fields and clears them again through
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails during construction
 * if an id is missing or its view has another type. The layout must therefore contain all five
 * ids.
 */
package com.quarinex.home.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.grid.SimpleGridView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;

public class LSAddMenuActivity_ViewBinding implements Unbinder {
    private LSAddMenuActivity target;

    @UiThread
    public LSAddMenuActivity_ViewBinding(LSAddMenuActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LSAddMenuActivity_ViewBinding(LSAddMenuActivity target, View source) {
        this.target = target;
        this.target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        this.target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
        this.target.isedit = Utils.findRequiredViewAsType(source, R.id.isedit, "field 'isedit'", LinearLayout.class);
        this.target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        this.target.megv = Utils.findRequiredViewAsType(source, R.id.megv, "field 'megv'", SimpleGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSAddMenuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The stored target is cleared first, so a second unbind call reaches the exception
            // above instead of clearing the fields twice.
            this.target = null;
            target.titleBar = null;
            target.listView = null;
            target.isedit = null;
            target.title = null;
            target.megv = null;
        }
    }
}
