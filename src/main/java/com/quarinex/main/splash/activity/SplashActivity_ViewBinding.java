/*
 * Binds the splash screen's ad image, countdown text and skip layout to its activity, and sends
 * taps on the ad and skip views to onAdClicked and onSkipClicked. The constructor does all lookups
 * and listener setup; unbind nulls the three fields, removes both listeners and throws if called a
 * second time.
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
    // The ad view is found once and then cast, since it is both the adImage field and the view
    // whose clicks are handled.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'adImage' and method 'onAdClicked'");
    target.adImage = Utils.castView(view, R.id.iv_ad, "field 'adImage'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAdClicked();
      }
    });
    // secondText gets no listener, so no View field is kept for it and unbind only nulls it.
    target.secondText = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'secondText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_skip, "field 'skipLayout' and method 'onSkipClicked'");
    target.skipLayout = Utils.castView(view, R.id.layout_skip, "field 'skipLayout'", LinearLayout.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImage = null;
    target.secondText = null;
    target.skipLayout = null;

    // Clearing these listeners drops their hold on the activity, so the views no longer keep it
    // reachable after unbind.
    adView.setOnClickListener(null);
    adView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
