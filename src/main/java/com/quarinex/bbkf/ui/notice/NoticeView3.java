/*
 * Shows a notice about a comment on a purchased item: the reminder time, the first goods item's
 * logo, name, price, count and sale attribute, the user's comment and the customer service reply.
 * setMessage and the click handler each pick the first element of the body's goods list. When the
 * list is null or empty, they use a new empty GoodsItem instead. A tap on the commodity mask
 * builds a product page URL from that item's SKU id and opens it through the chat manager.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody3;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;

import bridge.ImageLoader2;
import bridge.Tracker;

import java.util.List;

/**
 * 消息3
 */
public class NoticeView3 extends NoticeView {

    private TextView tvTimeDivide;
    private TextView timeView;
    private ImageView imageView;
    private TextView descView;
    private TextView priceView;
    private TextView countView;
    private TextView colorView;
    private TextView sizeView;
    private TextView commentView;
    private TextView replyView;

    /**
     * Set by setMessage. The click handler reads it again at tap time, so it uses the latest bound
     * body.
     */
    private NoticeMsgBody3 msgBody;


    /**
     * Looks up every child once after inflation, so setMessage can bind without repeated searches.
     */
    private void bindViews() {
        tvTimeDivide = (TextView) findViewById(R.id.tv_time_divide);
        timeView = (TextView) findViewById(R.id.tv_time);
        imageView = (ImageView) findViewById(R.id.imageView);
        descView = (TextView) findViewById(R.id.tv_desc);
        priceView = (TextView) findViewById(R.id.tv_price);
        countView = (TextView) findViewById(R.id.tv_count);
        colorView = (TextView) findViewById(R.id.tv_color);
        sizeView = (TextView) findViewById(R.id.tv_size);

        commentView = (TextView) findViewById(R.id.tv_my_comment);
        replyView = (TextView) findViewById(R.id.tv_replay_content);
    }

    public NoticeView3(Context context, ChatContext chatContext) {
        super(context, chatContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_3;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The listener is attached to the commodity mask child, not the whole row, so only taps on
        // the goods area navigate.
        findViewById(R.id.fl_commodity_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    List<NoticeMsgBody3.GoodsItem> goodsItems = msgBody.getList();
                    NoticeMsgBody3.GoodsItem goodsItem;
                    // The same first-item-or-empty rule as setMessage, so the link matches the
                    // goods shown.
                    if (goodsItems!=null && !goodsItems.isEmpty()) {
                        goodsItem=goodsItems.get(0);
                    }else {
                        goodsItem=new NoticeMsgBody3.GoodsItem();
                    }
                    // The same SKU id fills both placeholders, once in the path and once as the id
                    // parameter. String.format writes a null id as the text null.
                    String url = String.format("http://w.shop.example/item/%s.html?id=%s&cmd=kwproduct", goodsItem.getSkuId(),goodsItem.getSkuId());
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

        msgBody = (NoticeMsgBody3) message.getChatMsgBody();
        // The body's reminder time is shown apart from the divider's creation time; both are
        // formatted with DateUtil.formatTime.
        timeView.setText(DateUtil.formatTime(msgBody.getReminderTime()));

        List<NoticeMsgBody3.GoodsItem> goodsItems = msgBody.getList();
        NoticeMsgBody3.GoodsItem goodsItem;
        if (goodsItems!=null && !goodsItems.isEmpty()) {
            goodsItem=goodsItems.get(0);
        }else {
            // An empty GoodsItem lets the getters below run without null checks on the list.
            goodsItem=new NoticeMsgBody3.GoodsItem();
        }

        ImageLoader2.display(imageView, goodsItem.getGoodsLogo(), ImageSizeType.SMALL, 0, null);
        descView.setText(goodsItem.getGoodsName());
        // Concatenating with an empty string turns the price into a String, so setText shows it as
        // text.
        priceView.setText("" + goodsItem.getSolidPrice());
        countView.setText(goodsItem.getGoodsCount());
        colorView.setText(goodsItem.getSkuSaleAttr());
        commentView.setText(msgBody.getCommentContent());
        replyView.setText(msgBody.getCustomerServiceReply());
    }
}
