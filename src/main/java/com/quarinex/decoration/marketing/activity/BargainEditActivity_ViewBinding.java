/*
 * Binds BargainEditActivity's layout to nineteen of its fields, using the same ids as the bargain
 * screen: the title bar, the content container, four sections, the picture list, the llLine_* rows
 * and the save view. Only the save view gets a listener, a debounced one that calls
 * onViewClicked(). A missing id throws during construction and leaves the remaining fields
 * unassigned. unbind() must run exactly once and clears every field and the listener.
 */
package com.quarinex.decoration.marketing.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class BargainEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and null afterwards.
   */
  private BargainEditActivity target;

  /**
   * Lets unbind() reach the save view to clear its listener after the activity's field is gone.
   */
  private View tvSaveView;

  @UiThread
  public BargainEditActivity_ViewBinding(BargainEditActivity target) {
    // Uses the decor view, so the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainEditActivity_ViewBinding(final BargainEditActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookups check the class and throw if the layout uses a different one.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Bound without a class check, so any View subclass with this id is accepted.
    target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
    target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
    target.section2 = Utils.findRequiredView(source, R.id.ll_section2, "field 'section2'");
    target.section3 = Utils.findRequiredView(source, R.id.ll_section3, "field 'section3'");
    target.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");
    target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
    // The picture list must be a RecyclerView in the layout.
    target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
    target.llLine_kksl = Utils.findRequiredView(source, R.id.ll_line_kksl, "field 'llLine_kksl'");
    target.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
    target.llLine_kjdj = Utils.findRequiredView(source, R.id.ll_line_kjdj, "field 'llLine_kjdj'");
    target.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
    target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
    target.llLine_kjyxq = Utils.findRequiredView(source, R.id.ll_line_kjyxq, "field 'llLine_kjyxq'");
    target.llLine_kjrs = Utils.findRequiredView(source, R.id.ll_line_kjrs, "field 'llLine_kjrs'");
    target.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
    target.llLine_hdsm = Utils.findRequiredView(source, R.id.ll_line_hdsm, "field 'llLine_hdsm'");
    // One lookup serves both the field and the click handler, and the cast checks for TextView.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The anonymous listener captures the final target parameter, which is why unbind() has to
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainEditActivity target = this.target;
    // Throws on a repeated call, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be freed even while the activity object lives on.
    target.titleBarLayout = null;
    target.llContent = null;
    target.section0 = null;
    target.section1 = null;
    target.section2 = null;
    target.section3 = null;
    target.llLine_spmc = null;
    target.llLine_sptp = null;
    target.rvPicList = null;
    target.llLine_kksl = null;
    target.llLine_spyj = null;
    target.llLine_kjdj = null;
    target.llLine_kssj = null;
    target.llLine_jssj = null;
    target.llLine_kjyxq = null;
    target.llLine_kjrs = null;
    target.llLine_thmd = null;
    target.llLine_hdsm = null;
    target.tvSave = null;

    // The listener is cleared before tvSaveView is nulled, because afterwards the view can no
    // longer be reached.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
