/*
 * Finds each view the GroupBuyingActivity screen needs under one root view, stores it in a field
 * of the activity, and makes a click on the save button call the activity's onViewClicked. Every
 * lookup is required, so the constructor must run after the activity's layout is in place. unbind
 * reverses this work: it nulls the fields, detaches the save listener, and may be called only
 * once.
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

public class GroupBuyingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call
     * is caught.
     */
    private GroupBuyingActivity target;
    /**
     * Kept so unbind can detach the listener from the same view even after the activity's tvSave
     * field is nulled.
     */
    private View saveView;

    /**
     * Searches from the window's decor view, so an id anywhere in the activity's window is found.
     */
    @UiThread
    public GroupBuyingActivity_ViewBinding(GroupBuyingActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyingActivity_ViewBinding(final GroupBuyingActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is not under source, and the AsType form also checks
        // the class, so a layout that drops or retypes a view fails at bind time instead of
        // leaving a null field.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);// 标题栏控件
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);// 内容容器
        // Plain findRequiredView returns a View with no class check, so these fields accept any
        // widget the layout uses for the id.
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
        target.section2 = Utils.findRequiredView(source, R.id.ll_section2, "field 'section2'");
        target.section3 = Utils.findRequiredView(source, R.id.ll_section3, "field 'section3'");
        target.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");
        target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);//图片加载列表
        target.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
        target.llLine_ptj = Utils.findRequiredView(source, R.id.ll_line_ptj, "field 'llLine_ptj'");
        target.llLine_twxq = Utils.findRequiredView(source, R.id.ll_line_twxq, "field 'llLine_twxq'");
        target.llLine_zdsms = Utils.findRequiredView(source, R.id.ll_line_zdsms, "field 'llLine_zdsms'");
        target.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
        target.llLine_ptyxq = Utils.findRequiredView(source, R.id.ll_line_ptyxq, "field 'llLine_ptyxq'");
        target.llLine_ctrs = Utils.findRequiredView(source, R.id.ll_line_ctrs, "field 'llLine_ctrs'");
        target.llLine_zdcts = Utils.findRequiredView(source, R.id.ll_line_zdcts, "field 'llLine_zdcts'");
        target.llLine_sfkqct = Utils.findRequiredView(source, R.id.ll_line_sfkqct, "field 'llLine_sfkqct'");
        target.llLine_sfzdct = Utils.findRequiredView(source, R.id.ll_line_sfzdct, "field 'llLine_sfzdct'");
        target.llLine_sfzdct_divider = Utils.findRequiredView(source, R.id.ll_line_sfzdct_divider, "field 'llLine_sfzdct_divider'");
        target.llLine_sfsyzs = Utils.findRequiredView(source, R.id.ll_line_sfsyzs, "field 'llLine_sfsyzs'");
        target.llLine_hdsm = Utils.findRequiredView(source, R.id.ll_line_hdsm, "field 'llLine_hdsm'");
        target.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'startTime'", TextView.class);//拼团开始时间
        target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'endTime'", TextView.class);//拼团结束时间
        //保存
        saveView = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        // One lookup serves both the tvSave field and the listener host held in saveView.
        target.tvSave = Utils.castView(saveView, R.id.tv_save, "field 'tvSave'", TextView.class);
        // The debouncing listener ignores further clicks until it resets on the main thread, so a
        // fast double tap calls onViewClicked once.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous listener captures target, so the view keeps the activity reachable
                // until unbind removes it.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second call then finds null and
        // throws.
        GroupBuyingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here, so a field added there needs a
        // matching line here.
        target.titleBarLayout = null;// 标题栏控件
        target.llContent = null;// 内容容器
        target.section0 = null;
        target.section1 = null;
        target.section2 = null;
        target.section3 = null;
        target.llLine_spmc = null;
        target.llLine_sptp = null;
        target.rvPicList = null;//图片加载列表
        target.llLine_spyj = null;
        target.llLine_ptj = null;
        target.llLine_twxq = null;
        target.llLine_zdsms = null;
        target.llLine_kssj = null;
        target.llLine_jssj = null;
        target.llLine_ptyxq = null;
        target.llLine_ctrs = null;
        target.llLine_zdcts = null;
        target.llLine_sfkqct = null;
        target.llLine_sfzdct = null;
        target.llLine_sfzdct_divider = null;
        target.llLine_sfsyzs = null;
        target.llLine_hdsm = null;
        target.llLine_thmd = null;
        target.llLine_thsj = null;
        target.startTime = null;//拼团开始时间
        target.endTime = null;//拼团结束时间
        //保存
        target.tvSave = null;


        // Detaching the listener drops the view's hold on the activity through the captured
        // target.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
