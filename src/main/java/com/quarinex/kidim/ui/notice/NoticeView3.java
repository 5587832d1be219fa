/*
 * Row for a reply to a product review. From a NoticeMsgBody3 it shows the reminder time, the first
 * goods item's image, name, price, count and sale attribute, the user's comment and the
 * customer-service reply. setMessage stores the body so that the mask's click listener, bound
 * during construction, can build a product URL from the first goods item's SKU id and open it
 * through the chat manager. setMessage and the click handler both pick the first item the same
 * way, using a fresh GoodsItem when the list is null or empty.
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
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import java.util.List;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;

/**
 * 商品评价回复通知
 */
public class NoticeView3 extends NoticeView {

    private TextView timeView;
    /**
     * timeView is the divider with the message creation time; this view shows the body's reminder
     * time instead.
     */
    private TextView timeTextView;

    private ImageView goodsImage;
    private TextView descView;
    private TextView priceView;
    private TextView countView;
    private TextView colorView;
    private TextView sizeView;

    private TextView myCommentView;
    private TextView replyView;

    private NoticeMsgBody3 msgBody;

    private void findViews() {
        timeView = (TextView) findViewById(R.id.tv_time_divide);
        timeTextView = (TextView) findViewById(R.id.tv_time);
        goodsImage = (ImageView) findViewById(R.id.imageView);
        descView = (TextView) findViewById(R.id.tv_desc);
        priceView = (TextView) findViewById(R.id.tv_price);
        countView = (TextView) findViewById(R.id.tv_count);
        colorView = (TextView) findViewById(R.id.tv_color);
        sizeView = (TextView) findViewById(R.id.tv_size);
        myCommentView = (TextView) findViewById(R.id.tv_my_comment);
        replyView = (TextView) findViewById(R.id.tv_replay_content);
    }

    public NoticeView3(Context context, ChatHost chatHost) {
        super(context, chatHost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_3;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        // The listener sits on the commodity mask view, so only taps on the goods area open the
        // product.
        findViewById(R.id.fl_commodity_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null) {
                    List<NoticeMsgBody3.GoodsItem> goodsList = msgBody.getList();
                    NoticeMsgBody3.GoodsItem item = null;
                    if (goodsList != null && !goodsList.isEmpty()) {
                        item = goodsList.get(0);
                    } else {
                        // A fresh GoodsItem keeps the format call below from dereferencing null;
                        // its SKU id is whatever a default instance returns.
                        item = new NoticeMsgBody3.GoodsItem();
                    }
                    String url = "https://shop.example/item/%s.html?id=%s&cmd=kwproduct";
                    // The template has two placeholders, and both receive the same SKU id.
                    url = String.format(url, item.getSkuId(), item.getSkuId());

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

        NoticeMsgBody3 msgBody = (NoticeMsgBody3) msg.getChatMsgBody();
        this.msgBody = msgBody;

        timeTextView.setText(ChatUtils.formatTime(msgBody.getReminderTime()));
        NoticeMsgBody3.GoodsItem item = null;
        List<NoticeMsgBody3.GoodsItem> goodsList = msgBody.getList();
        // Only the first goods item is shown, even when the list holds several.
        if (goodsList != null && !goodsList.isEmpty()) {
            item = goodsList.get(0);
        } else {
            item = new NoticeMsgBody3.GoodsItem();
        }

        ImageLoader2.loadImage(goodsImage, item.getGoodsLogo(), ImageSizeType.SMALL, 0, null);
        descView.setText(item.getGoodsName());
        // Concatenating with a string literal turns the price into text, whatever its numeric
        // type, before it reaches setText.
        priceView.setText("" + item.getSolidPrice());
        countView.setText(item.getGoodsCount());
        colorView.setText(item.getSkuSaleAttr());
        myCommentView.setText(msgBody.getCommentContent());
        replyView.setText(msgBody.getCustomerServiceReply());
    }
}
