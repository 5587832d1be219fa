/*
 * Binds a BoldPaletteView's recyclerView field from a source view, looked up by
 * R.id.ll_color_container as a RecyclerView. unbind nulls that field and the stored target, and
 * may be called only once.
 */
package com.eltalor.sample.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;

public class BoldPaletteView_ViewBinding implements Unbinder {
  private BoldPaletteView target;

  @UiThread
  public BoldPaletteView_ViewBinding(BoldPaletteView target) {
    // The view acts as its own source, so a custom view can bind without a separate root.
    this(target, target);
  }

  @UiThread
  public BoldPaletteView_ViewBinding(BoldPaletteView target, View source) {
    this.target = target;

    target.recyclerView = Utils.b(source, R.id.ll_color_container, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoldPaletteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the field turns any repeated unbind into the exception
    // above.
    this.target = null;

    target.recyclerView = null;
  }
}
