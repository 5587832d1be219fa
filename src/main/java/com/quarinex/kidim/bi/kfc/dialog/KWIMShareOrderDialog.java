/*
 * Shows a centered dialog for sharing one order row. It displays the row's logo, title and a price
 * and quantity line, and on confirm posts a share event built from that row on the bus. The row is
 * handed in through newInstance, kept only in a field, and filled into the views in onViewCreated.
 * After confirming, the dialog also posts KWIMDismissOderListDialogEvent so that the order list
 * dialog that opened it closes too.
 */
package com.quarinex.kidim.bi.kfc.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.kfc.events.KWIMDismissOderListDialogEvent;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrderItem;

import imageloader.ImageLoader2;

import share.ShareEventFactory;

public class KWIMShareOrderDialog extends KidDialogFragment implements View.OnClickListener {

    private TextView cancelButton;
    private TextView sureButton;
    private TextView productTitleView;
    private TextView productSubinfoView;
    private ImageView productImageView;

    /**
     * Held only in this field and not in the fragment arguments, so a dialog recreated by the
     * system has a null model. Every use checks for null first, and onDestroy clears it.
     */
    private KWIMOrderItem orderModel;

    public static KWIMShareOrderDialog newInstance(KWIMOrderItem orderModel) {
        KWIMShareOrderDialog shareOrderDialog = new KWIMShareOrderDialog();
        shareOrderDialog.setOrderModel(orderModel);
        return shareOrderDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.share_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.kidim_dialog_share_order, container, false);
        // Minimum width is four fifths of the screen width, multiplied before dividing in integer
        // math; a 1080 px wide screen gives 864 px.
        rootView.setMinimumWidth(getActivity().getResources().getDisplayMetrics().widthPixels * 4 / 5);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton = view.findViewById(R.id.tv_share_order_cancel);
        sureButton = view.findViewById(R.id.tv_share_order_sure);
        productTitleView = view.findViewById(R.id.tv_share_order_product_title);
        productSubinfoView = view.findViewById(R.id.tv_share_order_product_subinfo);
        productImageView = view.findViewById(R.id.iv_share_order_product_img);


        // With no model the views keep their layout defaults, but both buttons are still wired
        // below.
        if (orderModel != null) {
            ImageLoader2.display(productImageView, orderModel.getLogo());
            productTitleView.setText(orderModel.getTitle());
            productSubinfoView.setText(String.format("", orderModel.getPrice(), orderModel.getNumber()));
        }

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(lp);
        // Touching outside closes the dialog the same way the cancel button does, and posts no
        // event.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderModel = null;
    }

    public void setOrderModel(KWIMOrderItem orderModel) {
        this.orderModel = orderModel;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_share_order_cancel) {
            dismissAllowingStateLoss();
        } else if (viewId == R.id.tv_share_order_sure) {
            if (orderModel != null) {
                BusManager.post(ShareEventFactory.create(orderModel, ""));
            }
            dismiss();
            BusManager.post(new KWIMDismissOderListDialogEvent(0));
        }

    }
}
