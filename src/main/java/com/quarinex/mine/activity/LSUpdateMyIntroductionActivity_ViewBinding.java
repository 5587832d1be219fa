/*
 * Looks up LSUpdateMyIntroductionActivity's title bar and its et_phone field, a TypeFaceEditText,
 * stores both on the activity and clears them on unbind; no listeners are attached. Binding must
 * run on the UI thread once the layout is set, and unbind may run only once.
 */
package com.quarinex.mine.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdateMyIntroductionActivity_ViewBinding implements Unbinder {
  private LSUpdateMyIntroductionActivity target;

  @UiThread
  public LSUpdateMyIntroductionActivity_ViewBinding(LSUpdateMyIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdateMyIntroductionActivity_ViewBinding(LSUpdateMyIntroductionActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // Binding fails here if et_phone is absent or is not a TypeFaceEditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TypeFaceEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUpdateMyIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
  }
}
