/*
 * Reuses the stored-value card screen with its own layout and a card-number field. The query
 * button sends the trimmed number to tryEntityCard, which keeps it as cardCode and runs the trial
 * with no cards chosen. The rest of the flow is the parent's.
 */
package com.quarinex.pos.ui.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quarinex.pos.R;

import route.Route;

/**
 * The entity (physical) stored-value card the goods cashier opens ("entitycard") for a sale without
 * a member: the card's number typed, its trial (CARD_TRIAL with the number), then the card choice
 * and result of PosStoreValueCardActivity.
 */
@Route(path = "entitycard")
public class PosEntityCardActivity extends PosStoreValueCardActivity {

    @Override
    public int getLayoutId() {
        return R.layout.pos_entity_card_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView cardNo = findViewById(R.id.edt_card_no);
        findViewById(R.id.tv_query).setOnClickListener(v -> {
            String code = cardNo.getText().toString().trim();
            // A blank number only shows a message and runs no trial.
            if (TextUtils.isEmpty(code)) {
                showMessage("请输入卡号");
                return;
            }
            tryEntityCard(code);
        });
    }
}
