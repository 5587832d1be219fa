/*
 * Shows an order reminder notice: the first goods item with its logo, name, price, count and sale
 * attribute, plus the deal code, total paid, total goods count, reminder time and customer service
 * reply. List entries are NoticeMsgBody3.GoodsItem instances. When the list is null or empty, a
 * new empty item is used. A tap on the commodity mask builds an order-detail URL from the base
 * jump URL and opens it through the chat manager.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody3;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody4;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;
import com.quarinex.bbkf.util.TimeUtils;

import bridge.ImageLoader2;
import bridge.Tracker;

import helper.ChatHelper;

import java.util.List;

/**
 * 消息类型4
 *
 */
public class NoticeView4 extends NoticeView {

    private TextView tvTimeDivide;
    private ImageView imageView;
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
     * Written by setMessage and read by the click handler at tap time.
     */
    private NoticeMsgBody4 msgBody;


    private void bindViews() {
        tvTimeDivide = (TextView) findViewById(R.id.tv_time_divide);
        imageView = (ImageView) findViewById(R.id.imageView);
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

    public NoticeView4(Context context, ChatContext chatContext) {
        super(context, chatContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_4;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        findViewById(R.id.fl_commodity_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No body exists before the first setMessage call, so a tap until then does
                // nothing.
                if (msgBody != null) {
                    // Each appendParam call takes the URL returned by the previous one. cmd is
                    // added first, then dealcode and bdealcode from the currently bound body.
                    String url = ChatHelper.getJumpBaseUrl();
                    url = TimeUtils.appendParam(url, "cmd", "kworderdetail");
                    url = TimeUtils.appendParam(url, "dealcode", msgBody.getDealCode());
                    url = TimeUtils.appendParam(url, "bdealcode", msgBody.getBdealcode());
                    Tracker.track("");
                    chatContext.getChatManager().openLink(getContext(), null, url, null);
                }
            }
        });
    }

    @Override
    public void setMessage(int posion, NoticeMessage message) {
        String time = DateUtil.formatTime(message.getCreateTime());
        tvTimeDivide.setText(time);

        // The cast expects a NoticeMsgBody4, and the list below is read from it.
        msgBody = (NoticeMsgBody4) message.getChatMsgBody();

        List<NoticeMsgBody3.GoodsItem> goodsItems = msgBody.getList();
        NoticeMsgBody3.GoodsItem goodsItem;
        if (goodsItems!=null && !goodsItems.isEmpty()) {
            goodsItem=goodsItems.get(0);
        }else {
            // An empty GoodsItem keeps the getters below from needing null checks when the body
            // has no goods.
            goodsItem=new NoticeMsgBody3.GoodsItem();
        }

        ImageLoader2.display(imageView, goodsItem.getGoodsLogo(), ImageSizeType.SMALL, 0, null);
        descView.setText(goodsItem.getGoodsName());
        priceView.setText("" + goodsItem.getSolidPrice());
        countView.setText(goodsItem.getGoodsCount());
        colorView.setText(goodsItem.getSkuSaleAttr());
        // Prefixing with an empty string shows each value as text. A null deal code or total
        // appears as the word null.
        orderNumView.setText("" + msgBody.getDealCode());
        realPriceView.setText("" + msgBody.getTotalPay());
        // The trailing empty string adds nothing; the count is shown in its string form.
        orderCountView.setText("" + msgBody.getAllGoodsCount() + "");
        // The reminder time comes from the body, separate from the creation time shown in the
        // divider.
        remindTimeView.setText(DateUtil.formatTime(msgBody.getReminderTime()));
        replyView.setText(msgBody.getCustomerServiceReply());
    }
}
