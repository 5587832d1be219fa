/*
 * Centered dialog that shows a rules text and a close control. The text is passed in through
 * newInstance and written into the view in onViewCreated.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;

public class CancelOrderRulesDialog extends KidDialogFragment {

    private TextView tvRules;
    private TextView closeView;
    private String rules;

    public static CancelOrderRulesDialog newInstance(String rules) {
        CancelOrderRulesDialog cancelOrderRulesDialog = new CancelOrderRulesDialog();
        cancelOrderRulesDialog.setRules(rules);
        return  cancelOrderRulesDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(KidDialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_cancel_order_rules_dialog,container,false);
        tvRules = view.findViewById(R.id.tv_rules);
        closeView = view.findViewById(R.id.close);
        // The width is 280/375 of the screen width. On a 1080 px screen, 1080 × 280 / 375.0 =
        // 806.4, which truncates to 806.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 280 / 375.0F);
        view.setMinimumWidth(width);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Lets the back key or a touch outside close the dialog as well.
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rules must be set before the view is created; calling setRules later does not update
        // this text.
        tvRules.setText(rules);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
