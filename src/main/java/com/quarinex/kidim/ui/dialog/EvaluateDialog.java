/*
 * Builds its whole view in code: a title above five numbered choices of equal width. Tapping a
 * choice stores it as the score, shows a thanks toast and closes the dialog. The thread key and
 * source are only stored and handed back through the getters.
 */
package com.quarinex.kidim.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.util.ToastUtil;

/**
 * Asks the customer to rate the service of a customer-service chat (1 to 5); source 0 when the
 * service asked, 1 when the user opened it from the menu.
 */
public class EvaluateDialog extends Dialog {
    private final String businessKey;
    private final int source;
    /**
     * Stays 0 until a choice is tapped, so 0 means no rating was given.
     */
    private int score;

    public EvaluateDialog(final Activity activity, String businessKey, int source) {
        super(activity);
        this.businessKey = businessKey;
        this.source = source;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels, not dp.
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(activity);
        title.setText(R.string.im_evaluate_title);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout stars = new LinearLayout(activity);
        for (int i = 1; i <= 5; i++) {
            final int value = i;
            TextView star = new TextView(activity);
            star.setText(String.valueOf(i));
            star.setGravity(Gravity.CENTER);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captured its own final copy of i, so the tapped choice stores
                    // its own value from 1 to 5.
                    score = value;
                    ToastUtil.show(activity, activity.getString(R.string.im_evaluate_thanks));
                    dismiss();
                }
            });
            // Width 0 with weight 1 splits the row evenly among the five choices.
            stars.addView(star, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(stars);
        setContentView(root);
    }

    public int getScore() {
        return score;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public int getSource() {
        return source;
    }
}
