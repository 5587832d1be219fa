/*
 * Dialog fragment with a title and two text buttons. The button labels travel in the arguments
 * bundle, and the click callbacks are held in plain fields. newInstance stores the labels and
 * listeners, onCreate reads the labels back, and onViewCreated shows them and forwards button
 * clicks to the listeners. Neither button dismisses the dialog, so a listener that wants it closed
 * must close it itself.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.common.R;
import com.quarinex.component.view.font.TypeFaceTextView;

public class LSSetBluetoothDialog extends BaseDialogFragment {


    private String title;
    private String leftText;
    private String rightText;
    private TypeFaceTextView titleView;
    private TypeFaceTextView leftButton;
    private TypeFaceTextView rightButton;
    /**
     * The listeners are not in the arguments, so an instance the system re-creates from its
     * arguments has none, and both buttons then do nothing because of the null checks.
     */
    private DialogInterface.OnClickListener leftListener;
    private DialogInterface.OnClickListener rightListener;

    public static LSSetBluetoothDialog newInstance(String title, String leftText,
                                                   DialogInterface.OnClickListener leftListener,
                                                   String rightText,
                                                   DialogInterface.OnClickListener rightListener) {
        LSSetBluetoothDialog fragment = new LSSetBluetoothDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("left", leftText);
        args.putString("right", rightText);
        fragment.setArguments(args);
        fragment.setLeftListener(leftListener);
        fragment.setRightListener(rightListener);
        return fragment;
    }

    private void setRightListener(DialogInterface.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    private void setLeftListener(DialogInterface.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // getString with a default turns a missing or null label into an empty string; when
            // there are no arguments at all, the three fields stay null.
            title = bundle.getString("title", "");
            leftText = bundle.getString("left", "");
            rightText = bundle.getString("right", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_selectbluetooth, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflated layout must contain these three ids as TypeFaceTextViews, or the setText
        // calls below fail.
        titleView = view.findViewById(R.id.tv_title);
        leftButton = view.findViewById(R.id.tv_left_button);
        rightButton = view.findViewById(R.id.tv_right_button);

        titleView.setText(title);
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    // The left button reports 1 as the which argument while the right one reports
                    // DialogInterface.BUTTON_POSITIVE, so one listener shared by both buttons can
                    // tell them apart.
                    leftListener.onClick(getDialog(), 1);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }
}
