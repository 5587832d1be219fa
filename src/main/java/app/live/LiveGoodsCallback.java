package app.live;

import com.quarinex.decoration.live.view.GoodsView;

import app.goods.GoodsItem;

/**
 * 直播商品、优惠券展示返回处理
 */
public interface LiveGoodsCallback {

    void onGoodsItemAdded(GoodsItem item);

    void onGoodsItemAction(GoodsItem item, String action);

    void onGoodsViewShown(GoodsView view);
}
