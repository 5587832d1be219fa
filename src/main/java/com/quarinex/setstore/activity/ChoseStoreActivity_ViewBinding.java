/*
 * Finds the store-selection screen's views in a root view, stores them in the activity's fields,
 * and wires click handlers that forward to the activity's methods. The constructor does every
 * lookup at once. unbind() reverses it by nulling the activity fields and detaching each listener.
 * The six clickable views are also kept in private fields, because unbind needs them to clear
 * their listeners, including the four that have no matching activity field.
 */
package com.quarinex.setstore.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.setstore.R;

public class ChoseStoreActivity_ViewBinding implements Unbinder {
  private ChoseStoreActivity target;

  private View viewRelChoseAll;

  private View viewRelChoseOne;

  private View viewLinCity;

  private View viewLinDistrict;

  private View viewLinStore;

  private View viewTvNext;

  @UiThread
  public ChoseStoreActivity_ViewBinding(ChoseStoreActivity target) {
    // The one-argument form searches the activity window's decor view, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseStoreActivity_ViewBinding(final ChoseStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted description is used in that failure's message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    // The view is fetched once as a plain View so the same object can be cast for the field,
    // remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.rel_choseAll, "field 'relChoseAll' and method 'onClick'");
    target.relChoseAll = Utils.castView(view, R.id.rel_choseAll, "field 'relChoseAll'", RelativeLayout.class);
    viewRelChoseAll = view;
    // DebouncingOnClickListener suppresses clicks that follow another in quick succession. Both
    // rows call the same target.onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_choseOne, "field 'relChoseOne' and method 'onClick'");
    target.relChoseOne = Utils.castView(view, R.id.rel_choseOne, "field 'relChoseOne'", RelativeLayout.class);
    viewRelChoseOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgChoseAll = Utils.findRequiredViewAsType(source, R.id.img_choseAll, "field 'imgChoseAll'", ImageView.class);
    target.imgChoseOne = Utils.findRequiredViewAsType(source, R.id.img_choseOne, "field 'imgChoseOne'", ImageView.class);
    target.linChoseAll = Utils.findRequiredViewAsType(source, R.id.lin_choseAll, "field 'linChoseAll'", LinearLayout.class);
    target.linChose = Utils.findRequiredViewAsType(source, R.id.lin_choseStore, "field 'linChose'", LinearLayout.class);
    // The city, district, store and next views get no activity field, only a listener that calls a
    // no-argument activity method.
    view = Utils.findRequiredView(source, R.id.lin_city, "method 'onSelectCity'");
    viewLinCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_district, "method 'onSelectDistrict'");
    viewLinDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_store, "method 'onSelectStore'");
    viewLinStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be cleared first, so a second unbind sees null
    // and throws instead of running twice.
    ChoseStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mTvStore = null;
    target.relChoseAll = null;
    target.relChoseOne = null;
    target.imgChoseAll = null;
    target.imgChoseOne = null;
    target.linChoseAll = null;
    target.linChose = null;

    // Listeners are detached so these views no longer hold the anonymous listeners that reference
    // the activity.
    viewRelChoseAll.setOnClickListener(null);
    viewRelChoseAll = null;
    viewRelChoseOne.setOnClickListener(null);
    viewRelChoseOne = null;
    viewLinCity.setOnClickListener(null);
    viewLinCity = null;
    viewLinDistrict.setOnClickListener(null);
    viewLinDistrict = null;
    viewLinStore.setOnClickListener(null);
    viewLinStore = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
