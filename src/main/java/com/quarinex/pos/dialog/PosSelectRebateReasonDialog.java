/*
 * A bottom dialog that lists rebate reasons in a vertical RecyclerView. Tapping a row closes the
 * dialog and hands that row's PosRebateReasonModel to a RebateReasonCallback, while the cancel
 * text only closes it. createWithReasons puts the list into the arguments as a Serializable, and
 * onCreate reads it back. onViewCreated gives the same list to PosRebateReasonAdapter, so adapter
 * positions index directly into reasons. The callback is held only in memory, and initWindow sizes
 * the window to the full screen width at the bottom.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosRebateReasonAdapter;
import com.quarinex.pos.model.PosRebateReasonModel;
import com.quarinex.printer.base.model.PrintBrand;

import java.util.ArrayList;

public class PosSelectRebateReasonDialog extends BaseDialogFragment {

    private TextView cancelView;
    private RecyclerView recyclerView;
    /**
     * Starts as an empty list so the adapter has data even when no arguments were set; onCreate
     * replaces it with the list from the arguments.
     */
    private ArrayList<PosRebateReasonModel> reasons = new ArrayList<>();
    /**
     * Not part of the arguments, so a re-created dialog closes on a tap without reporting a
     * reason.
     */
    private RebateReasonCallback callback;


    /**
     * The framework needs a public no-arg constructor; use createWithReasons so the reasons always go through arguments.
     */
    public PosSelectRebateReasonDialog() {
    }

    public static PosSelectRebateReasonDialog createWithReasons(ArrayList<PosRebateReasonModel> reasons, RebateReasonCallback callback) {
        PosSelectRebateReasonDialog dialog = new PosSelectRebateReasonDialog();
        Bundle args = new Bundle();
        // The list travels as a Serializable, so its PosRebateReasonModel elements must be
        // serializable for the arguments to be saved and restored.
        args.putSerializable("reasons", reasons);
        dialog.setArguments(args);
        dialog.setCallback(callback);
        return dialog;
    }

    @Override
    public void initWindow() {
        Dialog dialog = getDialog();
        // Returns quietly if the dialog or its window doesn't exist yet, leaving the default size.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        android.view.WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Height depends on how many PrintBrand constants exist: fewer than five gives
        // WRAP_CONTENT, otherwise half the screen height. For example, a screen 1920 px tall gives
        // 960 px.
        wlp.height = PrintBrand.values().length < 5 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (DeviceUtil.getScreenHeight() * 0.5);
        window.setLayout(wlp.width, wlp.height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
        if (getArguments() != null) {
            // Unchecked cast: the arguments are expected to hold an ArrayList of
            // PosRebateReasonModel, as createWithReasons stores it.
            reasons = (ArrayList<PosRebateReasonModel>) getArguments().getSerializable("reasons");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pos_select_rebate_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AbsAdapter<PosRebateReasonModel> adapter = new PosRebateReasonAdapter(getContext(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then reports the row at position from the same list the adapter
                // displays; with no callback, the tap only closes the dialog.
                dismiss();
                if (callback != null) {
                    callback.onReasonSelected(reasons.get(position));
                    return;
                }
            }
        });

        adapter.setNewList(reasons);
        recyclerView.setAdapter(adapter);
    }

    public void setCallback(RebateReasonCallback callback) {
        this.callback = callback;
    }

    public interface RebateReasonCallback {
        void onReasonSelected(PosRebateReasonModel model);
    }
}
