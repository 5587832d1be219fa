/*
 * Extends the edit-activity binding. The parent constructor first binds the title bar, list, state
 * layout and save view. This class then adds the store chooser, whose debounced taps go to
 * toChooseStore(), and the current-store text. unbind() clears this level's fields and listener
 * and then hands over to the parent, so one call tears down both levels.
 */
package com.quarinex.decoration.editer.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

public class DecorationProductPoolEditActivity_ViewBinding extends DecorationEditActivity_ViewBinding {
  /**
   * The parent's target field is private, so each level keeps its own copy and its own
   * already-unbound check.
   */
  private DecorationProductPoolEditActivity target;

  private View tvChooseStoreView;

  @UiThread
  public DecorationProductPoolEditActivity_ViewBinding(DecorationProductPoolEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationProductPoolEditActivity_ViewBinding(final DecorationProductPoolEditActivity target,
      View source) {
    // Java requires this call first, so if a parent view is missing the constructor throws before
    // any lookup in this class runs.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_store, "field 'tvChooseStore' and method 'toChooseStore'");
    target.tvChooseStore = Utils.castView(view, R.id.tv_choose_store, "field 'tvChooseStore'", TextView.class);
    tvChooseStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseStore();
      }
    });
    target.tvCurrentStore = Utils.findRequiredViewAsType(source, R.id.tv_current_store, "field 'tvCurrentStore'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorationProductPoolEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseStore = null;
    target.tvCurrentStore = null;

    tvChooseStoreView.setOnClickListener(null);
    tvChooseStoreView = null;

    // The parent's @CallSuper requires this call, and leaving it out would keep the title bar,
    // list, state layout and save listener bound.
    super.unbind();
  }
}
