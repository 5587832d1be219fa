/*
 * Shows an error message with an optional icon and a close button, built from a message and an
 * icon resource id passed as arguments. onCreateView looks up the views and wires the close
 * button. onActivityCreated then fills the views from the arguments and registers the fragment as
 * the dialog's key, show and dismiss listener. Key and show events go only to the primary
 * listener, while dismiss goes to both listeners.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.component.R;

public class BaseErrorDialog extends BaseDialogFragment  implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener{

    public ImageView iconView;
    public TextView messageView;

    /**
     * Primary listener: it receives show, key and dismiss events, and its onKey result decides
     * whether a key is consumed.
     */
    public DialogEventListener listener;
    /**
     * Receives dismiss only, after the primary listener.
     */
    public DialogEventListener secondaryListener;

    public static BaseErrorDialog create(String error) {
        // Passes -1 as the icon, which fails the check in onActivityCreated, so the layout's own
        // image stays.
        return createWithIcon(error,-1);
    }

    public static BaseErrorDialog createWithIcon(String error,int icon) {
        BaseErrorDialog dialog=new BaseErrorDialog();
        Bundle bundle=new Bundle();
        bundle.putString("message",error);
        bundle.putInt("icon",icon);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static BaseErrorDialog createWithListener(String error,int icon,DialogEventListener listener) {
        BaseErrorDialog dialog=new BaseErrorDialog();
        Bundle bundle=new Bundle();
        bundle.putString("message",error);
        bundle.putInt("icon",icon);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments()!=null){
            Bundle bundle=getArguments();
            String message=bundle.getString("message");
            // A missing key reads as 0; like -1, it fails the greater-than-zero check and the icon
            // is not replaced.
            int icon=bundle.getInt("icon");
            if(icon>0){
                iconView.setImageResource(icon);
            }
            if(!TextUtils.isEmpty(message)){
                messageView.setText(message);
            }
        }
        // Listeners are attached here, once the dialog exists, and touches outside the dialog
        // cancel it.
        Dialog dialog=getDialog();
        if(dialog!=null){
            dialog.setOnKeyListener(this);
            dialog.setOnDismissListener(this);
            dialog.setOnShowListener(this);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.common_dialog_base_error,container,false);
        iconView= (ImageView) view.findViewById(R.id.iv_error_icon);
        messageView= (TextView) view.findViewById(R.id.tv_error_message);
        View closeView=view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the fragment state has already been
                // saved.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // super runs first, so the fragment's own dismiss handling happens before either listener
        // is told.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
        if (secondaryListener != null) {
            secondaryListener.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Without a primary listener every key returns false, so keys keep their default handling.
        if (listener != null) {
            return listener.onKey(dialog, keyCode, event);
        }
        return false;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (listener != null) {
            listener.onShow(dialog);
        }
    }

    public void setListener(DialogEventListener listener) {
        this.listener = listener;
    }

    public void setListener2(DialogEventListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }
}
