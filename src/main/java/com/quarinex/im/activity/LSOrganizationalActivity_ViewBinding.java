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
 * companyName().
 */
public class LSOrganizationalActivity_ViewBinding implements Unbinder {
  private LSOrganizationalActivity target;

  private View companyNameView;

  @UiThread
  public LSOrganizationalActivity_ViewBinding(LSOrganizationalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSOrganizationalActivity_ViewBinding(final LSOrganizationalActivity target, View source
  ) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    View view;
    // The required lookup throws if the layout lacks company_name, naming both the field and the
    // method in the message.
    view = Utils.findRequiredView(source, R.id.company_name, "field 'companyName' and method 'companyName'");
    target.companyName = Utils.castView(view, R.id.company_name, "field 'companyName'", TypeFaceTextView.class);
    companyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.companyName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSOrganizationalActivity target = this.target;
    // Calling unbind twice throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lv = null;
    target.companyName = null;

    // Detaching the listener drops the captured activity reference held by the view.
    companyNameView.setOnClickListener(null);
    companyNameView = null;
  }
}
