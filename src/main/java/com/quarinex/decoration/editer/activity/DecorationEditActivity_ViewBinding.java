/*
 * Binds the views of DecorationEditActivity's layout to its fields through ButterKnife and sends
 * taps on the save view to onViewClicked(). The one-argument constructor searches the window's
 * decor view, so the content view must already be set when it runs. unbind() undoes every
 * assignment, detaches the listener, and may run only once.
 */
package com.quarinex.decoration.editer.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class DecorationEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a second call is detected.
   */
  private DecorationEditActivity target;

  /**
   * Kept only so unbind() can remove the click listener after target.tvSave has been cleared.
   */
  private View tvSaveView;

  @UiThread
  public DecorationEditActivity_ViewBinding(DecorationEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationEditActivity_ViewBinding(final DecorationEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops taps that come in a quick burst, so a fast double tap calls
    // onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationEditActivity target = this.target;
    // this.target is cleared before any field, so a repeated unbind() fails here and does no work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView = null;
    target.stStateLayout = null;
    target.tvSave = null;

    // The anonymous listener captures the activity, so it is removed to stop the save view from
    // keeping the activity reachable.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
