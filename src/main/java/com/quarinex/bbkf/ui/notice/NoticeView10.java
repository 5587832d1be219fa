/*
 * Shows an order notice: a tip, the product image and name, the total count and money, the order
 * date, and optional receiver name, phone, address and tip lines. Unlike its sibling views, it
 * installs its click listeners inside setMessage, so each bind replaces the ones set before.
 * Tapping the row opens the body's jump URL. Tapping the share text builds a goods-selection URL
 * from the base jump URL and an order id. Both navigate through ChatNavigator, using the stored
 * Context cast to Activity.
 */
package com.quarinex.bbkf.ui.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody10;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;

import bridge.ImageLoader2;
import bridge.ChatNavigator;
import bridge.Tracker;

import utils.UrlBuilder;

import helper.ChatHelper;

/**
 * 消息10
 */
public class NoticeView10 extends NoticeView {

    private TextView tvTimeDivide;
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
     * This field is assigned only after the super constructor returns, so it is still null while
     * the base class runs inflateLayout and setListeners. formatString checks for that case.
     */
    private Context context;

    public NoticeView10(Context context, ChatContext chatContext) {
        super(context, chatContext);
        // The layout is already inflated at this point; inflateLayout used its own parameter, not
        // this field.
        this.context = context;

    }

    @Override
    protected void inflateLayout(Context context) {
        super.inflateLayout(context);
        tvTimeDivide = (TextView) findViewById(R.id.tv_time_divide);
        tipView = (TextView) findViewById(R.id.tipTv);
        productImage = (ImageView) findViewById(R.id.productUrlIv);
        productNameView = (TextView) findViewById(R.id.productNameTv);
        totalView = (TextView) findViewById(R.id.totalTv);
        orderTimeView = (TextView) findViewById(R.id.orderTimeTv);
        receiveNameView = (TextView) findViewById(R.id.receiveNameTv);
        receivePhoneView = (TextView) findViewById(R.id.receivePhoneTv);
        receiveAddressView = (TextView) findViewById(R.id.receiveAddressTv);
        receiveTipView = (TextView) findViewById(R.id.receiveTipTv);
        shareView = (TextView) findViewById(R.id.shareTv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_10;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @Override
    public void setMessage(int posion, NoticeMessage message) {
        // A null message leaves the previous contents in place. A null body returns after only the
        // divider time has been updated.
        if(message==null){
            return;
        }
        String time = DateUtil.formatTime(message.getCreateTime());
        tvTimeDivide.setText(time);

        // The body is kept in a field because the share listener reads it when tapped. The cast
        // expects a NoticeMsgBody10.
        msgBody = (NoticeMsgBody10) message.getChatMsgBody();
        if (msgBody == null) {
            return;
        }
        String tip = msgBody.getTip();
        tipView.setText(tip);
        ImageLoader2.displayProduct(productImage, msgBody.getProductUrl(), ImageSizeType.SMALL, 0, null);
        productNameView.setText(msgBody.getProductName());
        // The argument order must match the placeholder order in the im_order_notice_total
        // pattern: count first, then money.
        totalView.setText(formatString(R.string.im_order_notice_total, msgBody.getTotalCount(), msgBody.getTotalMoney()));
        // The order time is first formatted as a date string and then inserted into the date
        // pattern.
        orderTimeView.setText(formatString(R.string.im_order_notice_date, DateUtil.formatDate(msgBody.getOrderTime())));

        // Each receiver line is hidden when its value is null or empty, so missing fields leave no
        // blank rows. The name, phone and address go through a format resource; the receiver tip
        // is shown as is.
        if (TextUtils.isEmpty(msgBody.getReceiveName())) {
            receiveNameView.setVisibility(GONE);
        } else {
            receiveNameView.setVisibility(VISIBLE);
            receiveNameView.setText(formatString(R.string.im_order_notice_name, msgBody.getReceiveName()));
        }

        if (TextUtils.isEmpty(msgBody.getReceivePhone())) {
            receivePhoneView.setVisibility(GONE);
        } else {
            receivePhoneView.setVisibility(VISIBLE);
            receivePhoneView.setText(formatString(R.string.im_order_notice_tel, msgBody.getReceivePhone()));
        }

        if (TextUtils.isEmpty(msgBody.getReceiveAddress())) {
            receiveAddressView.setVisibility(GONE);
        } else {
            receiveAddressView.setVisibility(VISIBLE);
            receiveAddressView.setText(formatString(R.string.im_order_notice_address, msgBody.getReceiveAddress()));
        }

        if (TextUtils.isEmpty(msgBody.getReceiveTip())) {
            receiveTipView.setVisibility(GONE);
        } else {
            receiveTipView.setVisibility(VISIBLE);
            receiveTipView.setText(msgBody.getReceiveTip());
        }

        // Final locals let the row listener capture this bind's tip and URL. The share listener,
        // by contrast, reads the msgBody field when tapped, so it always sees the most recently
        // bound body.
        final String tr=tip;
        final String jumpUrl= msgBody.getJumpUrl();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty jump URL makes the tap do nothing. The cast requires the view to have
                // been created with an Activity context.
                if(!TextUtils.isEmpty(jumpUrl)) {
                    Tracker.trackWithLabel("", tr);
                    ChatNavigator.openUrl((Activity) context, jumpUrl);
                }
            }
        });

        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built only when the base URL is non-empty. cmd is appended first,
                // then orderId. orderId falls back to the bdeal code when the deal code is null or
                // empty.
                String url = ChatHelper.getJumpBaseUrl();
                if(!TextUtils.isEmpty(url)){
                    Tracker.track("");
                    url=UrlBuilder.appendParam(url,"cmd","imchoosegoods");
                    String orderId=msgBody.getDealCode();
                    if(TextUtils.isEmpty(orderId)){
                        orderId=msgBody.getBdealCode();
                    }
                    url= UrlBuilder.appendParam(url,"orderId",orderId);
                    ChatNavigator.openUrl((Activity)context, url);
                }
            }
        });
    }

    /**
     * Returns an empty string while context is null. Otherwise it fills the resource pattern with
     * String.format, using the default locale.
     */
    private String formatString(int resId, Object... args) {
        if (context == null) {
            return "";
        }
        return String.format(context.getString(resId), args);
    }

}
