/*
 * Binds twenty-six views of CreatCouponActivity's layout to its fields and attaches no listeners,
 * so any tap handling must be set up by the activity itself. The fields include text inputs with
 * limit labels next to them, two alternative time layouts, store summary views and a create view.
 * The constructor throws on the first missing id or mismatched class. unbind() nulls all
 * twenty-six fields and throws if repeated.
 */
package com.quarinex.decoration.marketing.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;

public class CreatCouponActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which marks the binding as cleared.
   */
  private CreatCouponActivity target;

  @UiThread
  public CreatCouponActivity_ViewBinding(CreatCouponActivity target) {
    // Lookups start at the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatCouponActivity_ViewBinding(CreatCouponActivity target, View source) {
    // No local View variable is needed because nothing here gets a click listener.
    this.target = target;

    // Each lookup checks the class given last, so a layout change to another widget type makes
    // this constructor throw.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.ivManjian = Utils.findRequiredViewAsType(source, R.id.manjian, "field 'ivManjian'", ImageView.class);
    target.ivWumenkan = Utils.findRequiredViewAsType(source, R.id.wumenkan, "field 'ivWumenkan'", ImageView.class);
    // The name input and its limit label are separate views, so the activity updates the label on
    // its own.
    target.etName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'etName'", EditText.class);
    target.tvNameLimit = Utils.findRequiredViewAsType(source, R.id.coupon_name_limit, "field 'tvNameLimit'", TextView.class);
    // The price input and the limit-price input below are separate EditText fields, and rlManjian
    // holds the layout between them.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'etPrice'", EditText.class);
    target.rlManjian = Utils.findRequiredViewAsType(source, R.id.manjian_layout, "field 'rlManjian'", RelativeLayout.class);
    target.etLimitPrice = Utils.findRequiredViewAsType(source, R.id.limit_price, "field 'etLimitPrice'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'etNumber'", EditText.class);
    target.etCanReceive = Utils.findRequiredViewAsType(source, R.id.can_receive, "field 'etCanReceive'", EditText.class);
    // Both type labels and both limit layouts are bound, so the activity can switch between them.
    target.tvTypeTime = Utils.findRequiredViewAsType(source, R.id.type_time, "field 'tvTypeTime'", TextView.class);
    target.tvTypeDays = Utils.findRequiredViewAsType(source, R.id.type_days, "field 'tvTypeDays'", TextView.class);
    target.rlLimitTimeLayout = Utils.findRequiredViewAsType(source, R.id.limit_time_layout, "field 'rlLimitTimeLayout'", RelativeLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
    // Bound as LinearLayout, so the view with this id must be a LinearLayout or a subclass of it.
    target.rlLimitDaysLayout = Utils.findRequiredViewAsType(source, R.id.limit_days_layout, "field 'rlLimitDaysLayout'", LinearLayout.class);
    target.etDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'etDays'", EditText.class);
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.last_day, "field 'tvLastDay'", TextView.class);
    // An ImageView that acts as a toggle; its state is kept by the activity, not here.
    target.ivToggleWeichat = Utils.findRequiredViewAsType(source, R.id.toggle_weichat, "field 'ivToggleWeichat'", ImageView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'etExplain'", EditText.class);
    target.tvExplainLimit = Utils.findRequiredViewAsType(source, R.id.active_desc_limit, "field 'tvExplainLimit'", TextView.class);
    target.tvStoreTotal = Utils.findRequiredViewAsType(source, R.id.store_total, "field 'tvStoreTotal'", TextView.class);
    target.tvStoreChoice = Utils.findRequiredViewAsType(source, R.id.store_choice, "field 'tvStoreChoice'", TextView.class);
    // Typed as XLinearLayout, the project's own view class, and the cast fails if the layout uses
    // a plain one.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XLinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'tvMore'", TextView.class);
    // The create view is only stored, so the activity must register its own click handling.
    target.tvCreat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'tvCreat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatCouponActivity target = this.target;
    // target was set to null by the first call, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are null after this point, so the activity must not use them.
    target.titleBarLayout = null;
    target.ivManjian = null;
    target.ivWumenkan = null;
    target.etName = null;
    target.tvNameLimit = null;
    target.etPrice = null;
    target.rlManjian = null;
    target.etLimitPrice = null;
    target.etNumber = null;
    target.etCanReceive = null;
    target.tvTypeTime = null;
    target.tvTypeDays = null;
    target.rlLimitTimeLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rlLimitDaysLayout = null;
    target.etDays = null;
    target.tvLastDay = null;
    target.ivToggleWeichat = null;
    target.etExplain = null;
    target.tvExplainLimit = null;
    target.tvStoreTotal = null;
    target.tvStoreChoice = null;
    target.listview = null;
    target.tvMore = null;
    target.tvCreat = null;
  }
}
