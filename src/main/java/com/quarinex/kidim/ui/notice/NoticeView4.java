/*
 * Order reminder row. From a NoticeMsgBody4 it shows the first goods item's image, name, price,
 * count and sale attribute, plus the order's deal code, total paid, total goods count, reminder
 * time and customer-service reply; the body's goods list reuses NoticeMsgBody3.GoodsItem.
 * setMessage stores the body for the commodity mask's click listener, bound during construction.
 * That listener builds an order-detail URL from AppConfig's base URL, adding the command, deal
 * code and bdeal code as parameters, and opens it through the chat manager.
 */
package com.quarinex.kidim.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.msg.notice.NoticeMsgBody3;
import com.quarinex.kidim.msg.notice.NoticeMsgBody4;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;
import com.quarinex.kidim.util.UrlParams;

import java.util.List;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;

import imconfig.AppConfig;

/**
 * 订单提醒
 */
public class NoticeView4 extends NoticeView {

    private TextView timeView;

    private ImageView goodsImage;
    private TextView descView;
    private TextView priceView;
    private TextView countView;
    private TextView colorView;
    private TextView sizeView;

    private TextView orderNumView;
    private TextView realPriceView;
    private TextView orderCountView;
    private TextView remindTimeView;

    private TextView replyView;

    /**
     * Null until setMessage; clicks on the goods area are ignored until then.
     */
    private NoticeMsgBody4 msgBody;

    private void findViews() {
        timeView = (TextView) findViewById(R.id.tv_time_divide);
        goodsImage = (ImageView) findViewById(R.id.imageView);
        descView = (TextView) findViewById(R.id.tv_desc);
        priceView = (TextView) findViewById(R.id.tv_price);
        countView = (TextView) findViewById(R.id.tv_count);
        colorView = (TextView) findViewById(R.id.tv_color);
        sizeView = (TextView) findViewById(R.id.tv_size);

        orderNumView = (TextView) findViewById(R.id.tv_order_num);
        realPriceView = (TextView) findViewById(R.id.tv_real_price);
        orderCountView = (TextView) findViewById(R.id.tv_order_count);
        remindTimeView = (TextView) findViewById(R.id.tv_remind_order_time);

        replyView = (TextView) findViewById(R.id.tv_replay_content);
    }

    public NoticeView4(Context context, ChatHost chatHost) {
        super(context, chatHost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_4;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        findViewById(R.id.fl_commodity_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null) {
                    // The URL is built up step by step, with each addParam result reassigned
                    // before the next parameter is added.
                    String url = AppConfig.getBaseUrl();
                    url = UrlParams.addParam(url, "cmd", "kworderdetail");
                    url = UrlParams.addParam(url, "dealcode", msgBody.getDealCode());
                    url = UrlParams.addParam(url, "bdealcode", msgBody.getBdealcode());

                    AnalyticsTracker.track("");
                    chatHost.getChatManager().openLink(getContext(), null, url, null);
                }
            }
        });

    }

    @Override
    public void setMessage(int position, NoticeMessage msg) {

        String date = ChatUtils.formatTime(msg.getCreateTime());
        timeView.setText(date);

        // Requires a non-null message whose body is a NoticeMsgBody4, or the cast and the getters
        // below throw.
        NoticeMsgBody4 msgBody = (NoticeMsgBody4) msg.getChatMsgBody();
        this.msgBody = msgBody;

        NoticeMsgBody3.GoodsItem item = null;
        List<NoticeMsgBody3.GoodsItem> goodsList = msgBody.getList();
        // As in NoticeView3, only the first goods item is shown, and a fresh GoodsItem is used
        // when the list is null or empty so the getters below have an object to call.
        if (goodsList != null && !goodsList.isEmpty()) {
            item = goodsList.get(0);
        } else {
            item = new NoticeMsgBody3.GoodsItem();
        }

        ImageLoader2.loadImage(goodsImage, item.getGoodsLogo(), ImageSizeType.SMALL, 0, null);
        descView.setText(item.getGoodsName());
        priceView.setText("" + item.getSolidPrice());
        countView.setText(item.getGoodsCount());
        colorView.setText(item.getSkuSaleAttr());

        // The concatenations turn the deal code, total paid and goods count into text so setText
        // receives a CharSequence even for numeric values; a null value becomes the text null.
        orderNumView.setText("" + msgBody.getDealCode());
        realPriceView.setText("" + msgBody.getTotalPay());
        orderCountView.setText("" + msgBody.getAllGoodsCount() + "");
        // The reminder time goes through the same formatter as the creation time in the divider.
        remindTimeView.setText(ChatUtils.formatTime(msgBody.getReminderTime()));

        replyView.setText(msgBody.getCustomerServiceReply());
    }
}
