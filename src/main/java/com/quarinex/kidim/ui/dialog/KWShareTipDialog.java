/*
 * Builds the confirm dialog in code from its arguments: title, conversation name, then either the
 * picture or the text content, then a row with the two buttons. Sending happens only through a
 * delegate set beforehand. Without a delegate, the send button still closes the dialog.
 */
package com.quarinex.kidim.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import imageloader.ImageLoader2;

/**
 * Asks before a message is sent on to a conversation: "send to" the conversation (its name), what
 * is sent (text or picture); "发送" runs the delegate, "取消" closes.
 */
public class KWShareTipDialog extends DialogFragment {

    public interface KwimShareDelegate {
        void onShare();
    }

    /**
     * A plain field, not saved in the arguments, so it is null after the system recreates the
     * fragment until it is set again.
     */
    private KwimShareDelegate delegate;

    public void setKwimShareDelegate(KwimShareDelegate delegate) {
        this.delegate = delegate;
    }

    private TextView text(LinearLayout parent, String value, int id) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setText(value);
        view.setPadding(0, 12, 0, 12);
        parent.addView(view);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments an empty bundle is used, and the text rows simply show nothing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        text(root, args.getString("im_share_dialog_title"), View.generateViewId());
        text(root, args.getString("im_share_dialog_name"), View.generateViewId());
        String pic = args.getString("im_share_dialog_pic");
        // A non-empty picture address wins over the text content, so only one of the two is shown.
        if (!TextUtils.isEmpty(pic)) {
            ImageView picView = new ImageView(getContext());
            // The picture gets a fixed box of 240 by 240 pixels.
            root.addView(picView, new LinearLayout.LayoutParams(240, 240));
            ImageLoader2.display(picView, pic);
        } else {
            text(root, args.getString("im_share_dialog_content"), View.generateViewId());
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        TextView cancel = text(buttons, "取消", View.generateViewId());
        cancel.setPadding(30, 20, 30, 20);
        // Dismisses even if the host has already saved its state, where a plain dismiss would
        // throw.
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        TextView ok = text(buttons, "发送", View.generateViewId());
        ok.setPadding(30, 20, 30, 20);
        ok.setOnClickListener(v -> {
            // The delegate runs before the dialog closes.
            if (delegate != null) {
                delegate.onShare();
            }
            dismissAllowingStateLoss();
        });
        return root;
    }
}
