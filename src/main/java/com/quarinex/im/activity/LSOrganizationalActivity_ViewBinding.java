/*
 * Connects the organisational screen's views to LSOrganizationalActivity and releases them again.
 * The constructor keeps the company name view in a field of its own as well as in the target, so
 * that unbind() can detach the toggle listener after nulling the three target fields. A second
 * unbind() throws IllegalStateException.
 */
package com.quarinex.im.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;

/**
 * Binds the title bar, list and company name views, with a click on the company name calling
 * toggleDepartmentList().
 */
public class LSOrganizationalActivity_ViewBinding implements Unbinder {
  private LSOrganizationalActivity target;

  private View companyNameView;

  @UiThread
  public LSOrganizationalActivity_ViewBinding(LSOrganizationalActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which contains the
    // content layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSOrganizationalActivity_ViewBinding(final LSOrganizationalActivity target, View source
  ) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.company_name, "field 'companyNameView' and method 'toggleDepartmentList'");
    target.companyNameView = Utils.castView(view, R.id.company_name, "field 'companyNameView'", TypeFaceTextView.class);
    companyNameView = view;
    // Clicks are debounced, so taps in quick succession after the first are ignored and do not
    // toggle the list repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toggleDepartmentList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSOrganizationalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.listView = null;
    target.companyNameView = null;

    companyNameView.setOnClickListener(null);
    companyNameView = null;
  }
}
