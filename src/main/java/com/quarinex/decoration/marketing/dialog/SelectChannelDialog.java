/*
 * A dialog telling the user that the named goods is not among the store's goods. It offers three
 * buttons built in code, and each one calls a method on the callback given to newInstance.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;

import com.quarinex.component.dialog.KidDialogFragment;

import channeldialog.ChannelDialogCallback;

/**
 * Asks what the campaign is linked to when the goods is not found in the store: an own goods (first
 * channel) or a service (second channel); closing ends the campaign form.
 */
public class SelectChannelDialog extends KidDialogFragment {
    /**
     * Both fields are set only through newInstance and are not kept in the arguments.
     */
    private String goodsName;
    private ChannelDialogCallback callback;

    public static SelectChannelDialog newInstance(String goodsName, ChannelDialogCallback callback) {
        SelectChannelDialog dialog = new SelectChannelDialog();
        dialog.goodsName = goodsName;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        // A null goods name shows as empty quotes rather than "null".
        title.setText("「" + (goodsName == null ? "" : goodsName) + "」不在本店商品中");
        root.addView(title);
        // The two link buttons only call the callback and leave the dialog open. onClose receives
        // the dialog itself so the callback can dismiss it.
        root.addView(button("关联我的商品", v -> callback.onFirstChannel()));
        root.addView(button("关联我的服务", v -> callback.onSecondChannel()));
        root.addView(button("关闭", v -> callback.onClose(this)));
        return root;
    }

    private TextView button(String text, View.OnClickListener l) {
        TextView b = new TextView(getContext());
        b.setText(text);
        // The padding is in raw pixels, 24 above and below each button.
        b.setPadding(0, 24, 0, 24);
        b.setOnClickListener(l);
        return b;
    }
}
