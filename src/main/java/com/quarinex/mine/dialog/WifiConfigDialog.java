/*
 * Asks for a printer IP and port, seeded from newInstance arguments, and on confirm writes both to
 * WifiPrintConfig before calling the caller's listener. Cancel closes with nothing saved.
 */
package com.quarinex.mine.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarinex.mine.R;

import wifiprinter.WifiPrintConfig;

/**
 * Address of the WiFi ticket printer: IP and port, saved as the selected WiFi printer when
 * confirmed; the caller's listener runs after saving.
 */
public class WifiConfigDialog extends DialogFragment {
    /**
     * The argument keys under which newInstance stores the initial IP and port.
     */
    private static final String KEY_IP = "ip";
    private static final String KEY_PORT = "port";

    /**
     * Held only in a field, not in the arguments, so a fragment the system recreates has it null;
     * the null check below then skips it while saving still happens.
     */
    private DialogInterface.OnClickListener onConfirm;

    /**
     * The values go into the arguments bundle so they survive recreation; null values leave the
     * fields empty.
     */
    public static WifiConfigDialog newInstance(String ip, String port, DialogInterface.OnClickListener onConfirm) {
        WifiConfigDialog dialog = new WifiConfigDialog();
        Bundle args = new Bundle();
        args.putString(KEY_IP, ip);
        args.putString(KEY_PORT, port);
        dialog.setArguments(args);
        dialog.onConfirm = onConfirm;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null parent is passed because the AlertDialog supplies the container through setView.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.mine_dialog_wifi_config, null);
        final EditText ipEdit = view.findViewById(R.id.et_wifi_ip);
        final EditText portEdit = view.findViewById(R.id.et_wifi_port);
        Bundle args = getArguments();
        // Arguments are null only when the fragment wasn't made through newInstance; the fields
        // then start empty.
        if (args != null) {
            ipEdit.setText(args.getString(KEY_IP));
            portEdit.setText(args.getString(KEY_PORT));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.mine_wifi_print)
                .setView(view)
                .setNegativeButton(R.string.mine_cancel, null)
                .setPositiveButton(R.string.mine_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both values are trimmed and saved as typed; the port is stored as text.
                        String ip = ipEdit.getText().toString().trim();
                        String port = portEdit.getText().toString().trim();
                        WifiPrintConfig.setIp(ip);
                        WifiPrintConfig.setPort(port);
                        // Confirming with an empty IP saves the empty values and deselects the
                        // WiFi printer, so clearing the field turns WiFi printing off.
                        WifiPrintConfig.setSelected(!ip.isEmpty());
                        // Called after the save, so the listener already sees the new
                        // WifiPrintConfig values.
                        if (onConfirm != null) {
                            onConfirm.onClick(dialog, which);
                        }
                    }
                })
                .create();
    }
}
