/*
 * Binds SplashActivity's ad image, seconds counter and skip layout from the activity's window. The
 * ad image and skip layout also get debounced listeners that call onIvAdClicked and
 * onLayoutSkipClicked. Lookups run in declaration order at construction. unbind must run exactly
 * once: it nulls the three fields and detaches both listeners.
 */
package com.quarinex.main.splash.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.main.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The saved views keep listener removal possible after the target's fields are nulled.
   */
  private View adView;

  private View skipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onIvAdClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onIvAdClicked();
      }
    });
    // Text only, with no listener, so no view reference is kept for it.
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // Debouncing on skip keeps a double tap from firing onLayoutSkipClicked twice in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'onLayoutSkipClicked'");
    target.layoutSkip = Utils.castView(view, R.id.layout_skip, "field 'layoutSkip'", LinearLayout.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLayoutSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.ivAd = null;
    target.tvSecond = null;
    target.layoutSkip = null;

    // Detaching both listeners releases the anonymous classes that hold the activity.
    adView.setOnClickListener(null);
    adView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
