/*
 * Connects LSMineFragment's annotated fields and click handlers to the views of its layout, and
 * undoes both in unbind. The constructor finds six views by id and casts them. For each of the
 * four clickable rows it keeps the view, assigns the field and attaches a debounced listener that
 * calls the matching go method on the fragment. The kept views exist only so unbind can remove
 * those listeners. unbind nulls every bound field and works only once.
 */
package com.quarinex.mine.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.mine.R;

public class LSMineFragment_ViewBinding implements Unbinder {
    private LSMineFragment target;

    /**
     * Each holds one clickable row view, set in the constructor, so unbind can remove its
     * listener.
     */
    private View view2131429056;
    private View view2131428413;
    private View view2131428409;
    private View view2131428372;

    @UiThread
    public LSMineFragment_ViewBinding(final LSMineFragment target, View source) {
        this.target = target;

        target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TypeFaceTextView.class);
        target.companyname = Utils.findRequiredViewAsType(source, R.id.companyname, "field 'companyname'", TypeFaceTextView.class);
        target.jobname = Utils.findRequiredViewAsType(source, R.id.jobname, "field 'jobname'", TypeFaceTextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TypeFaceTextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TypeFaceTextView.class);
        // findRequiredView followed by castView keeps the plain View for the listener. The
        // description names both the field and the method for the error message.
        View view = Utils.findRequiredView(source, R.id.userdetialinfo, "field 'userdetialinfo' and method 'goUserInfo'");
        target.userdetialinfo = Utils.castView(view, R.id.userdetialinfo, "field 'userdetialinfo'", RelativeLayout.class);
        view2131429056 = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
        // quick double tap calls goUserInfo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.goUserInfo();
            }
        });
        // The same pattern repeats for the sc, pm and jj rows, reusing the local view variable.
        view = Utils.findRequiredView(source, R.id.rl_sc, "field 'rlSc' and method 'goSc'");
        target.rlSc = Utils.castView(view, R.id.rl_sc, "field 'rlSc'", RelativeLayout.class);
        view2131428413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.goSc();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pm, "field 'rlPm' and method 'goPm'");
        target.rlPm = Utils.castView(view, R.id.rl_pm, "field 'rlPm'", RelativeLayout.class);
        view2131428409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.goPm();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jj, "field 'rlJj' and method 'goJj'");
        target.rlJj = Utils.castView(view, R.id.rl_jj, "field 'rlJj'", RelativeLayout.class);
        view2131428372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.goJj();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LSMineFragment target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userimg = null;
        target.username = null;
        target.companyname = null;
        target.jobname = null;
        target.tvQq = null;
        target.tvEmail = null;
        target.userdetialinfo = null;
        target.rlSc = null;
        target.rlPm = null;
        target.rlJj = null;

        // Removing the listeners drops their hold on the fragment, which each anonymous listener
        // captures through target.
        view2131429056.setOnClickListener(null);
        view2131429056 = null;
        view2131428413.setOnClickListener(null);
        view2131428413 = null;
        view2131428409.setOnClickListener(null);
        view2131428409 = null;
        view2131428372.setOnClickListener(null);
        view2131428372 = null;
    }
}
