/*
 * Shows orders that have already printed and lets the user queue a reprint. onCreateViewHolder
 * inflates one row per item, and onBindViewHolder passes the model at that position, with the
 * callback given to the constructor, to the holder's bindView. Tapping the status label shows a
 * toast, reports the action to the printer manager and hands the order to
 * FirstPrintCallBack.firstPrint, which does the queueing.
 */
package com.daldenia.printer.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.format.ToastUtils2;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.util.ViewClickHelper;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.printer.luanch.PrinterManager2;
import com.daldenia.printer.R;
import com.daldenia.printer.model.TicketPrintModel;

/**
 * 打印成功订单列表
 */
public class TicketFinishPrinterAdapter extends AbsAdapter<TicketPrintModel> {
    /**
     * May be null, in which case taps on the status label do nothing.
     */
    private FirstPrintCallBack firstPrintCallBack;
    private Context mContext;

    public TicketFinishPrinterAdapter(Context context, FirstPrintCallBack firstPrintCallBack) {
        this.mContext = context;
        this.firstPrintCallBack = firstPrintCallBack;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        TicketFinishViewHolder viewHolder = (TicketFinishViewHolder) holder;
        TicketPrintModel data = getItem(position);
        viewHolder.bindView(data, firstPrintCallBack, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_printed, parent, false);
        return new TicketFinishViewHolder(view);
    }

    public static class TicketFinishViewHolder extends RecyclerView.ViewHolder {
        private TypeFaceTextView tvSerial;
        private TypeFaceTextView tvSource;
        private TypeFaceTextView tvGoodsnum;
        private TypeFaceTextView tvTime;
        private TypeFaceTextView tvStatus;
        private TypeFaceTextView tvExpectTime;

        public TicketFinishViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tv_serial);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvGoodsnum = itemView.findViewById(R.id.tv_goodsnum);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvExpectTime = itemView.findViewById(R.id.tv_expect_time);
        }

        public void bindView(TicketPrintModel data, FirstPrintCallBack firstInterface, int position) {
            tvSerial.setText("#" + data.getOrderSerial());
            // With an empty or null order time, the time label is left as it was.
            if (!TextUtils.isEmpty(data.getOrderTime())) {
                tvTime.setText(data.getOrderTime());
            }
            // Example: a product total of 3 shows "3件商品".
            tvGoodsnum.setText(data.getProductTotalNum() + "件商品");
            // Example: an expect time of "12:30" shows "预约：12:30送达"; an empty value or "0" hides
            // the label.
            if (TextUtils.isEmpty(data.getExpectTime()) || TextUtils.equals("0", data.getExpectTime())) {
                //预约时间没有值或者为0表示不是预约订单
                tvExpectTime.setVisibility(View.GONE);
            } else {
                tvExpectTime.setVisibility(View.VISIBLE);
                tvExpectTime.setText("预约：" + data.getExpectTime() + "送达");
            }
            // Joins the source name and the customer order serial with "#", for example a source
            // name followed by "#12".
            tvSource.setText(data.getOrderSourceView() + "#" + data.getCOrderSerial());
            // Every row in this list gets the same reprint label, whatever the order's state.
            tvStatus.setText("补打印");
            ViewClickHelper.setClickListener(tvStatus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast, the report and the callback all depend on this check, so a null
                    // callback makes the tap silent.
                    if (firstInterface != null) {
                        ToastUtils2.show(tvStatus.getContext(), "已添加到队列");
                        // The report line records the operation name and the order's cOrderNum
                        // before the callback queues the reprint.
                        PrinterManager2.getPrinter().reportResult(String.format("操作=%s,cOrderNum=%s", "补打订单", data.getCOrderNum()));
                        firstInterface.firstPrint(data);
                    }
                }
            });
        }
    }
}
