/*
 * Binds LSSuggestionActivity's title bar, suggestion text field and submit button, and sends
 * submit clicks to the activity's submitSuggestion method. The submit button is stored both on the
 * activity and in a private field, so unbind can still detach its listener after clearing the
 * activity's references. Binding must run on the UI thread after the layout exists, and unbind
 * works only once.
 */
package com.quarinex.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSSuggestionActivity_ViewBinding implements Unbinder {
  private LSSuggestionActivity target;

  private View tvSubmitView;

  @UiThread
  public LSSuggestionActivity_ViewBinding(LSSuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSSuggestionActivity_ViewBinding(final LSSuggestionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // Binding fails at this line if et_suggest_content is missing or is not a ClearEditText.
    target.suggestEditText = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'suggestEditText'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitView' and method 'submitSuggestion'");
    target.submitView = Utils.castView(view, R.id.tv_submit, "field 'submitView'", TypeFaceTextView.class);
    tvSubmitView = view;
    // Repeat taps that come before clicks are re-enabled on the main thread are dropped, so one
    // quick burst calls submitSuggestion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitSuggestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSuggestionActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.suggestEditText = null;
    target.submitView = null;

    // The submit view is also assigned to target.submitView, but that field is already cleared, so
    // this private copy is used to detach the listener.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
