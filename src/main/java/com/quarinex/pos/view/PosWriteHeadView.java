/*
 * Inflates its layout into itself, keeps the four text views, and fills them from a model in
 * setDate, each as a fixed Chinese label followed by the value. Only the salesman line takes a
 * click listener.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosHeadWriteOffModel;

/**
 * The head of the write-off and recharge screens: store, cashier, salesman (tap to change) and
 * the member found.
 */
public class PosWriteHeadView extends LinearLayout {

    private final TextView deptView;
    private final TextView cashierView;
    private final TextView saleManView;
    private final TextView memberView;

    public PosWriteHeadView(Context context) {
        this(context, null);
    }

    public PosWriteHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's views inside this vertical LinearLayout; the layout
        // must hold text views with the four ids found below.
        LayoutInflater.from(context).inflate(R.layout.pos_view_write_head, this, true);
        deptView = findViewById(R.id.tv_head_dept);
        cashierView = findViewById(R.id.tv_head_cashier);
        saleManView = findViewById(R.id.tv_head_saleman);
        memberView = findViewById(R.id.tv_head_member);
    }

    /** Shows the model; null shows the head empty. */
    public void setDate(PosHeadWriteOffModel model) {
        deptView.setText("门店：" + text(model == null ? null : model.getDeptName()));
        cashierView.setText("收银员：" + text(model == null ? null : model.getCashierMan()));
        saleManView.setText("营业员：" + text(model == null ? null : model.getSaleMan()));
        String member = model == null ? null : model.getMemberName();
        String phone = model == null ? null : model.getMemberPhone();
        // The phone follows the name after one space only when it is non-empty: name Li with phone
        // 123 shows 会员：Li 123, and without a phone shows 会员：Li.
        memberView.setText("会员：" + text(member) + (phone == null || phone.isEmpty() ? "" : " " + phone));
    }

    /** Tapping the salesman. */
    public void setClickListener(OnClickListener listener) {
        // Replaces any earlier listener on that line.
        saleManView.setOnClickListener(listener);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
