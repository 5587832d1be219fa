/*
 * Fills one picture, a name and an optional price line from the model. The share type picks which
 * fields are read, and only the product branch can build a price.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenia.component.util.image.ImageLoader2;
import com.quarinex.material.R;
import com.quarinex.material.model.MaterialGoodsModel;

/**
 * The goods the materials are about, above their list: picture, name and price (share type 1 a live room,
 * 2 an article, else a product; a product on a promotion shows the promotion's name and its sale price).
 */
public class MaterialGoodsView extends LinearLayout {

    private final ImageView imageView;
    private final TextView nameView;
    private final TextView priceView;

    public MaterialGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so the three lookups below find its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.material_goods_view, this);
        imageView = findViewById(R.id.iv_goods_image);
        nameView = findViewById(R.id.tv_goods_name);
        priceView = findViewById(R.id.tv_goods_price);
    }

    public void setData(MaterialGoodsModel model, int shareType, String pmPriceName, String salePrice) {
        // A null model returns at once and leaves whatever was shown before.
        if (model == null) {
            return;
        }
        String name;
        String image;
        String price = null;
        switch (shareType) {
            case 1:
                name = model.getRoomName();
                image = model.getLiveImage();
                break;
            case 2:
                name = model.getTitle();
                image = model.getArticleImg();
                break;
            default:
                name = model.getSkuName();
                // The cover wins when present; an empty cover falls back to productImg.
                image = TextUtils.isEmpty(model.getCover()) ? model.getProductImg() : model.getCover();
                // A promotion label needs both its name and its sale price: name "Sale" with price
                // "9.9" gives "Sale ￥9.9". With either missing, a promotionPrice of "12" gives
                // "￥12".
                if (!TextUtils.isEmpty(pmPriceName) && !TextUtils.isEmpty(salePrice)) {
                    price = pmPriceName + " ￥" + salePrice;
                } else if (!TextUtils.isEmpty(model.getPromotionPrice())) {
                    price = "￥" + model.getPromotionPrice();
                }
                break;
        }
        // Both texts are set on every call, so a null name or price clears any earlier value.
        nameView.setText(name);
        priceView.setText(price);
        // The price line is hidden whenever no price was built, which is always the case for live
        // rooms and articles.
        priceView.setVisibility(TextUtils.isEmpty(price) ? GONE : VISIBLE);
        ImageLoader2.loadUrlScreenWidth(image, imageView);
    }
}
