/*
 * Copies the home activity's title bar, list, content container, text views and state layout from
 * a view tree into the activity's fields. It also makes the edit view call the activity's goToEdit
 * on click. The constructors must run after the layout is in place, and unbind must be called once
 * afterwards to drop every field and the click listener.
 */
package com.quarinex.decoration.theme.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class DecorationHomeActivity_ViewBinding implements Unbinder {
  private DecorationHomeActivity target;

  /**
   * Kept apart from the activity's edit field because unbind clears that field before it still
   * needs the view to detach the listener.
   */
  private View editView;

  @UiThread
  public DecorationHomeActivity_ViewBinding(DecorationHomeActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationHomeActivity_ViewBinding(final DecorationHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.currentTitle = Utils.findRequiredViewAsType(source, R.id.current_title, "field 'currentTitle'", TextView.class);
    target.styleTitle = Utils.findRequiredViewAsType(source, R.id.style_title, "field 'styleTitle'", TextView.class);
    target.styleDesc = Utils.findRequiredViewAsType(source, R.id.style_desc, "field 'styleDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'goToEdit'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    // The debouncing listener ignores a tap that follows another too closely, so goToEdit is not
    // started twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToEdit();
      }
    });
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", EmptyStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationHomeActivity target = this.target;
    // A second call finds target null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView = null;
    target.content = null;
    target.currentTitle = null;
    target.styleTitle = null;
    target.styleDesc = null;
    target.edit = null;
    target.stStateLayout = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    editView.setOnClickListener(null);
    editView = null;
  }
}
