/*
 * Callback contract for showing live-stream goods and coupons: an item is added, an action happens
 * on an item, or the goods view is shown.
 */
package app.live;

import com.quarinex.decoration.live.view.GoodsView;

import event.BitmapDecoder;

/**
 * 直播商品、优惠券展示返回处理
 */
public interface LiveGoodsCallback {

    void onGoodsItemAdded(BitmapDecoder item);

    void onGoodsItemAction(BitmapDecoder item, String action);

    void onGoodsViewShown(GoodsView view);
}
