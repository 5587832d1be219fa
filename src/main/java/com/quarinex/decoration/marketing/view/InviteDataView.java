/*
 * Adds a status text to a switch section, showing whether the invite group has a QR code set; the
 * text is visible only while the section is open. Closing the section after data has been set
 * posts CloseInviteDataEvent.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.model.InviteData;

/**
 * Form section "入群福利": the group a buyer is invited to join (QR code). Tapping the row opens the
 * settings (the screen's click listener); switching off posts CloseInviteDataEvent.
 */
public class InviteDataView extends SwitchSectionView {
    private final TextView stateText;
    private InviteData inviteData;

    public InviteDataView(Context context, AttributeSet attrs) {
        super(context, attrs, "入群福利");
        stateText = new TextView(context);
        addView(stateText);
    }

    @Override
    protected void onSwitched(boolean open) {
        // stateText is null only before the constructor assigns it, so calls that arrive earlier
        // just return.
        if (stateText == null) {
            return;
        }
        stateText.setVisibility(open ? View.VISIBLE : View.GONE);
        if (!open && inviteData != null) {
            EventBusHelper.post(new CloseInviteDataEvent());
        }
    }

    public void setOnClick(View.OnClickListener listener) {
        stateText.setOnClickListener(listener);
        // The title and the status share the listener, so tapping either one opens the settings.
        titleView.setOnClickListener(listener);
    }

    public void setInviteData(InviteData data) {
        this.inviteData = data;
        // Shows 已设置 only when there is data with a non-empty QR url. Null data or an empty url
        // shows 去设置.
        stateText.setText(data == null || TextUtils.isEmpty(data.getQr_url()) ? "去设置" : "已设置");
    }
}
