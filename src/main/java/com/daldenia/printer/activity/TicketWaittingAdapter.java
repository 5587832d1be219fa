/*
 * Lists orders still waiting to print and shows each row's place in the queue. Rows are filled
 * like the finished list, but the status label depends on the kind of printer. Printers without
 * status only show "printing" or "waiting", while other printers style row 0 as the current job,
 * row 1 as the next one, and later rows as a button that moves that order to the front. Tapping
 * that button, on a printer with status and only from row 2 on, reports the action and passes the
 * order to FirstPrintCallBack.firstPrint.
 */
package com.daldenia.printer.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.util.ViewClickHelper;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.printer.luanch.PrinterManager2;
import com.daldenia.printer.R;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.TicketPrintState;
import com.daldenia.printer.print.TicketPrinter;

/**
 * 未打印订单列表
 */
public class TicketWaittingAdapter extends AbsAdapter<TicketPrintModel> {
    private Context mContext;
    /**
     * May be null, which turns off the priority tap.
     */
    private FirstPrintCallBack firstInterface;

    public TicketWaittingAdapter(Context context, FirstPrintCallBack firstInterface) {
        mContext = context;
        this.firstInterface = firstInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TicketWaittingViewHodler viewHodler = (TicketWaittingViewHodler) holder;
        viewHodler.bindView(getItem(position), firstInterface, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the finished list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_printed, parent, false);
        return new TicketWaittingViewHodler(view);
    }

    /**
     * A non-static inner class, so bindView can read the adapter's mContext for colours and
     * drawables.
     */
    public class TicketWaittingViewHodler extends RecyclerView.ViewHolder {
        private TypeFaceTextView tvSerial;
        private TypeFaceTextView tvSource;
        private TypeFaceTextView tvGoodsnum;
        private TypeFaceTextView tvTime;
        private TypeFaceTextView tvStatus;
        private TypeFaceTextView tvExpectTime;

        public TicketWaittingViewHodler(@NonNull View itemView) {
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
            if (!TextUtils.isEmpty(data.getOrderTime())) {
                tvTime.setText(data.getOrderTime());
            }
            tvGoodsnum.setText(data.getProductTotalNum() + "件商品");

            if (TextUtils.isEmpty(data.getExpectTime()) || TextUtils.equals("0", data.getExpectTime())) {
                //预约时间没有值或者为0表示不是预约订单
                tvExpectTime.setVisibility(View.GONE);
            } else {
                tvExpectTime.setVisibility(View.VISIBLE);
                tvExpectTime.setText("预约：" + data.getExpectTime() + "送达");
            }

            tvSource.setText(data.getOrderSourceView() + "#" + data.getCOrderSerial());
            // Printers without status feedback get no styling based on queue position.
            if (PrinterManager2.isNoStatusDevice()) {
                tvStatus.setBackground(null);
                tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_text_color_4da9ec));
                // Example: a row whose type is PRINTTING shows "正在打印...", and any other type shows
                // the waiting text.
                if (data.getType() == TicketPrintState.PRINTTING) {
                    tvStatus.setText("正在打印...");
                } else {
                    tvStatus.setText("等待打印...");
                }
            } else {
                // Styling follows the list position, so a row's look changes when items above it
                // are removed and the list is bound again.
                switch (position) {
                    case 0:
                        // Each branch sets the background, typeface and colour, because a recycled
                        // holder keeps the styles from the position it showed before.
                        tvStatus.setBackground(null);
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_text_color_4da9ec));
                        if (data.getType() == TicketPrintState.PRINTTING) {
                            tvStatus.setText("正在打印...");
                        } else {
                            // When printing is disabled, every row falls back to "等待打印...".
                            tvStatus.setText(TicketPrinter.getInstance().isEnablePrint() ? "开始打印..." : "等待打印...");
                        }
                        break;
                    case 1:
                        tvStatus.setBackground(null);
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color._666666));
                        tvStatus.setText(TicketPrinter.getInstance().isEnablePrint() ? "即将打印" : "等待打印...");
                        break;
                    // Rows from index 2 on get the filled background and the "优先打印" label, the
                    // only state that reacts to a tap.
                    default:
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_waitprint));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_color_ffffff));
                        tvStatus.setText(TicketPrinter.getInstance().isEnablePrint() ? "优先打印" : "等待打印...");
                        break;
                }
            }
            ViewClickHelper.setClickListener(tvStatus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same rules as the styling: printers without status, and rows 0 and
                    // 1, ignore the tap, so the current and next jobs cannot be reordered.
                    if (firstInterface != null && !PrinterManager2.isNoStatusDevice()) {
                        if (position != 0 && position != 1) {
                            // The report line names the operation and the order's cOrderNum before
                            // the callback moves the order to the front.
                            PrinterManager2.getPrinter().reportResult(String.format("操作=%s,cOrderNum=%s", "优先打印", data.getCOrderNum()));
                            firstInterface.firstPrint(data);
                        }
                    }
                }
            });

        }
    }
}
