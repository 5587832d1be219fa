/*
 * Order notice row. setMessage fills the product image, name, count and money totals and order
 * date from a NoticeMsgBody10, plus optional receiver name, phone, address and tip lines, hiding
 * each optional line whose value is empty. Unlike the other notice views, it attaches its click
 * listeners in setMessage rather than in bindEvents, so each bind replaces the previous listeners.
 * Tapping the row routes to the body's jump URL; tapping the share view builds a goods-choosing
 * URL from AppConfig's base URL and the order id. Routing casts the stored context to Activity.
 */
package com.quarinex.kidim.ui.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.msg.notice.NoticeMsgBody10;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import com.quarinex.kidim.util.UrlParams;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;
import tools.KwimRouter;

import imconfig.AppConfig;

/**
 * 订单通知
 */
public class NoticeView10 extends NoticeView {

    private TextView timeView;
    private TextView tipView;
    private ImageView productImage;
    private TextView productNameView;
    private TextView totalView;
    private TextView orderTimeView;
    private TextView receiveNameView;
    private TextView receivePhoneView;
    private TextView receiveAddressView;
    private TextView receiveTipView;
    private TextView shareView;
    private NoticeMsgBody10 msgBody;
    /**
     * Assigned only after the superclass constructor returns, so it is still null while
     * inflateLayout and bindEvents run; formatString guards against that.
     */
    private Context context;
    public NoticeView10(Context context, ChatHost chatHost) {
        super(context, chatHost);
        this.context = context;
    }

    @Override
    protected void inflateLayout(Context context) {
        super.inflateLayout(context);
        timeView = findViewById(R.id.tv_time_divide);
        tipView = findViewById(R.id.tipTv);
        productImage = findViewById(R.id.productUrlIv);
        productNameView = findViewById(R.id.productNameTv);
        totalView = findViewById(R.id.totalTv);
        orderTimeView = findViewById(R.id.orderTimeTv);
        receiveNameView = findViewById(R.id.receiveNameTv);
        receivePhoneView = findViewById(R.id.receivePhoneTv);
        receiveAddressView = findViewById(R.id.receiveAddressTv);
        receiveTipView = findViewById(R.id.receiveTipTv);
        shareView = findViewById(R.id.shareTv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_10;
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
    }

    @Override
    public void setMessage(int position, NoticeMessage msg) {
        // A null message leaves every view as it was last bound.
        if(msg==null) {
            return;
        }
        String date = ChatUtils.formatTime(msg.getCreateTime());
        timeView.setText(date);
        msgBody = (NoticeMsgBody10) msg.getChatMsgBody();
        // With a null body only the time is updated; the other views keep their earlier content.
        if(msgBody==null) {
            return;
        }
        // tipText and jumpUrl are final so the anonymous listener below can capture the values
        // from this bind.
        final String tipText = msgBody.getTip();
        tipView.setText(tipText);
        ImageLoader2.loadProductImage(productImage, msgBody.getProductUrl(), ImageSizeType.SMALL, 0, null);
        productNameView.setText(msgBody.getProductName());
        // Each formatted line comes from a string resource with placeholders. The total line
        // passes the total count and then the total money, in that order, so the resource's
        // placeholders must follow that order.
        totalView.setText(formatString(R.string.im_order_notice_total, msgBody.getTotalCount(), msgBody.getTotalMoney()));
        orderTimeView.setText(formatString(R.string.im_order_notice_date, ChatUtils.formatDate(msgBody.getOrderTime())));
        if(TextUtils.isEmpty(msgBody.getReceiveName())) {
            receiveNameView.setVisibility(View.GONE);
        } else {
            receiveNameView.setVisibility(View.VISIBLE);
            receiveNameView.setText(formatString(R.string.im_order_notice_name, msgBody.getReceiveName()));
        }
        if(TextUtils.isEmpty(msgBody.getReceivePhone())) {
            receivePhoneView.setVisibility(View.GONE);
        } else {
            receivePhoneView.setVisibility(View.VISIBLE);
            receivePhoneView.setText(formatString(R.string.im_order_notice_tel, msgBody.getReceivePhone()));
        }
        if(TextUtils.isEmpty(msgBody.getReceiveAddress())) {
            receiveAddressView.setVisibility(View.GONE);
        } else {
            receiveAddressView.setVisibility(View.VISIBLE);
            receiveAddressView.setText(formatString(R.string.im_order_notice_address, msgBody.getReceiveAddress()));
        }
        if(TextUtils.isEmpty(msgBody.getReceiveTip())) {
            receiveTipView.setVisibility(View.GONE);
        } else {
            receiveTipView.setVisibility(View.VISIBLE);
            receiveTipView.setText(msgBody.getReceiveTip());
        }
        final String jumpUrl = msgBody.getJumpUrl();
        // Replaces any row listener from an earlier bind. The jump is skipped when the URL is
        // empty, and the context must be an Activity or the cast throws.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(jumpUrl)) {
                    AnalyticsTracker.trackWithLabel("", tipText);
                    KwimRouter.route((Activity) context, jumpUrl);
                }
            }
        });
        // This handler reads the msgBody field at click time, not at bind time, so it uses
        // whichever body was bound last.
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String token = AppConfig.getBaseUrl();
                // Without a base URL there is nothing to build on, so the tap is ignored.
                if(TextUtils.isEmpty(token)) {
                    return;
                }
                AnalyticsTracker.track("");
                String url = UrlParams.addParam(token, "cmd", "imchoosegoods");
                String dealCode = msgBody.getDealCode();
                // The order id falls back to the bdeal code when the deal code is empty: a null
                // deal code and a bdeal code of 42 give orderId=42.
                url = UrlParams.addParam(url, "orderId", TextUtils.isEmpty(dealCode)?msgBody.getBdealCode():dealCode);
                KwimRouter.route((Activity) context, url);
            }
        });
    }

    /**
     * Formats a string resource with the given arguments, or returns an empty string while context
     * is still null.
     */
    private String formatString(int resId, Object... params) {
        if(context==null) {
            return "";
        }
        return String.format(context.getString(resId), params);
    }
}
