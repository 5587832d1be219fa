/*
 * Fills FontColorPaletteView.recyclerView from a source view, using id R.id.ll_color_container and
 * type RecyclerView. A single unbind later clears the field and forgets the target.
 */
package com.eltalor.sample.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;

public class FontColorPaletteView_ViewBinding implements Unbinder {
  private FontColorPaletteView target;

  @UiThread
  public FontColorPaletteView_ViewBinding(FontColorPaletteView target) {
    // The view supplies its own hierarchy as the source, so the caller needs only the view.
    this(target, target);
  }

  @UiThread
  public FontColorPaletteView_ViewBinding(FontColorPaletteView target, View source) {
    this.target = target;

    target.recyclerView = Utils.b(source, R.id.ll_color_container, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontColorPaletteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail with IllegalStateException.
    this.target = null;

    target.recyclerView = null;
  }
}
