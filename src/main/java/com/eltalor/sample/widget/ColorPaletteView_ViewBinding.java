/*
 * Binds ColorPaletteView.llColorContainer, typed as a LinearLayout, from a source view by
 * R.id.ll_color_container. unbind then releases it along with the stored target, and it is
 * single-use.
 */
package com.eltalor.sample.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;

public class ColorPaletteView_ViewBinding implements Unbinder {
  private ColorPaletteView target;

  @UiThread
  public ColorPaletteView_ViewBinding(ColorPaletteView target) {
    // The one-argument form uses the palette view as both target and source.
    this(target, target);
  }

  @UiThread
  public ColorPaletteView_ViewBinding(ColorPaletteView target, View source) {
    this.target = target;

    target.llColorContainer = Utils.b(source, R.id.ll_color_container, "field 'llColorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorPaletteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a repeated unbind finds null and throws rather than nulling the field
    // twice.
    this.target = null;

    target.llColorContainer = null;
  }
}
