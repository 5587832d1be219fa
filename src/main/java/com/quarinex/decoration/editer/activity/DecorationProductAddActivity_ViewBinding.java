/*
 * Binds the shop info text and the confirm view of DecorationProductAddActivity's layout to its
 * fields, and sends debounced taps on confirm to selectFinish(). Build it only after the content
 * view exists. unbind() nulls both fields and removes the listener, and a second call throws.
 */
package com.quarinex.decoration.editer.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

public class DecorationProductAddActivity_ViewBinding implements Unbinder {
  private DecorationProductAddActivity target;

  /**
   * Used only to take the listener off the confirm view again in unbind().
   */
  private View confirmView;

  @UiThread
  public DecorationProductAddActivity_ViewBinding(DecorationProductAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationProductAddActivity_ViewBinding(final DecorationProductAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.shopInfo = Utils.findRequiredViewAsType(source, R.id.shop_info, "field 'shopInfo'", TextView.class);
    // The description names both a field and a method because this single view is stored and also
    // handles clicks, and a missing id throws with that text.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'selectFinish'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationProductAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopInfo = null;
    target.confirm = null;

    // Removing the listener releases the anonymous object that holds the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
