/*
 * Presents the order list as a full-width dialog docked to the bottom of the screen, 400 dp tall,
 * and embeds KWIMOrderListFragment in it with the businessKey and msgId it was shown with.
 * showDialog builds the dialog from those two values and adds it to the activity. While started,
 * the dialog listens on the bus for KWIMDismissOderListDialogEvent, which the share dialog posts
 * after confirming, and closes when it arrives. The close icon sends action "2" through
 * KWIMOrderService and dismisses once that request answers.
 */
package com.quarinex.kidim.bi.kfc.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.kfc.events.KWIMDismissOderListDialogEvent;
import com.quarinex.kidim.util.DensityUtil;
import com.quarinex.kidim.model.base.ChatBaseResponse;

import imlog.Logger;

import service.KWIMOrderService;

public class KWIMOrderListDialogFragment extends KidDialogFragment implements View.OnClickListener {

    private ImageView cancelView;
    private String businessKey;
    private String msgId;
    /**
     * Created lazily on the first close tap and cancelled in onDestroy, so a pending close request
     * is dropped when the dialog is destroyed.
     */
    private KWIMOrderService orderListService;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.bottom_dialog);

        if (getArguments() != null) {
            businessKey = getArguments().getString("businessKey");
            msgId = getArguments().getString("msgId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.kidim_dialog_order_list, container, false);

        rootView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized on every resume, after the dialog window exists, and skipped if either the window
        // or the context is null. The height is 400 dp converted to pixels by DensityUtil.
        if (getDialog().getWindow() != null
                && getContext() != null)
            getDialog().getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(getContext(), 400.0F));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a dismiss event posted while the dialog
        // is stopped does not reach it.
        BusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusManager.unregister(this);
    }

    /**
     * Delivered on the main thread, where dismiss must run; the event's code is not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMDismissOderListDialogEvent event) {
        if (event != null) {
            dismiss();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelView = view.findViewById(R.id.iv_kidim_dialog_order_cancel);
        cancelView.setOnClickListener(this);

        KWIMOrderListFragment orderListFragment = new KWIMOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("businessKey", businessKey);
        bundle.putString("msgId", msgId);
        orderListFragment.setArguments(bundle);
        // Committed synchronously so the child list exists once onViewCreated returns. replace
        // keeps a single list in fl_order_list even if the view is created again.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_order_list, orderListFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (orderListService != null) {
            orderListService.cancel();

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_kidim_dialog_order_cancel) {
            if (orderListService == null) {
                orderListService = new KWIMOrderService();
            }
            // The dialog closes whether the request succeeds or fails, but only after the callback
            // arrives. Each tap before then reuses the same service and sends the action again.
            orderListService.sendAction(businessKey, "2", msgId, new NetCallback<ChatBaseResponse>() {
                @Override
                public void onSuccess(ChatBaseResponse resp) {
                    dismissAllowingStateLoss();
                }

                @Override
                public void onFail(KidException e) {
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    public static void showDialog(FragmentActivity activity, String businessKey, String msgId) {
        try {
            KWIMOrderListDialogFragment fragment = new KWIMOrderListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("businessKey", businessKey);
            bundle.putString("msgId", msgId);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Added by tag without a container, as dialog fragments are. The state-loss commit
            // lets it be added even after the activity has saved its state, and any Throwable is
            // logged rather than passed to the caller.
            transaction.add(fragment, KWIMOrderListDialogFragment.class.getName()).commitAllowingStateLoss();
        } catch (Throwable e) {
            Logger.error("KWIMOrderListDialogFragment showDialog error", e);
        }
    }
}
