/*
 * Binds the title text field and title bar of DecorationTitleEditActivity. Taps on the clear icon
 * and on the save view both go, debounced, to the single handler onViewClicked(View). Neither
 * tappable view is stored on the activity: this binding keeps them only so unbind() can detach
 * their listeners. unbind() must be called exactly once.
 */
package com.quarinex.decoration.editer.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class DecorationTitleEditActivity_ViewBinding implements Unbinder {
  private DecorationTitleEditActivity target;

  /**
   * Kept only for listener removal, since the activity has no field for the clear icon.
   */
  private View ivClearView;

  private View tvSaveView;

  @UiThread
  public DecorationTitleEditActivity_ViewBinding(DecorationTitleEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationTitleEditActivity_ViewBinding(final DecorationTitleEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'titleEdit'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so the shared handler can tell clear from save, for
        // example by comparing ids.
        target.onViewClicked(v);
      }
    });
    // The local variable is reused, and the clear icon's reference was already saved in
    // ivClearView.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationTitleEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEdit = null;
    target.titleBar = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    // Both listeners capture the activity, so each one has to be removed.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
