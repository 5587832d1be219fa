/*
 * Binds each loaded Material of one goods into a MaterialProductView card. Every card shares the
 * goods, source id, share type and price labels given at construction. The base load-more adapter
 * holds the list (getData) and calls the real create and bind methods. Each bind installs an edit
 * action that records tracking and then routes to the edit screen with a Bundle of the goods, this
 * material, the share type and both price strings.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.Router;

import share.ShareTrackCallback;

/**
 * The materials of one goods as product cards: the card shares for the goods; one who may add materials may
 * also edit them ("product_material_edit" with the goods, the material and the share type).
 */
public class MaterialProductDetailAdapter extends KWRecyclerLoadMoreAdapter<Material> {

    /**
     * Read on every bind, so a change shows only on cards bound afterwards; cards already on
     * screen keep the old edit state until the list is refreshed.
     */
    public boolean showAddMaterial;
    private final MaterialGoodsModel goodsModel;
    private final String entityId;
    private final int shareType;
    private final ShareTrackCallback trackCallback;
    private final String pmPriceName;
    private final String salePrice;

    public MaterialProductDetailAdapter(Context context, MaterialGoodsModel goodsModel, String entityId, int shareType,
                                        ShareTrackCallback trackCallback, String pmPriceName, String salePrice) {
        super(context);
        this.goodsModel = goodsModel;
        this.entityId = entityId;
        this.shareType = shareType;
        this.trackCallback = trackCallback;
        this.pmPriceName = pmPriceName;
        this.salePrice = salePrice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        MaterialProductView view = new MaterialProductView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured per bind so the edit listener set below carries this row's material even after
        // the card view is reused for another row.
        final Material material = getData().get(position);
        MaterialProductView view = (MaterialProductView) holder.itemView;
        view.setData(goodsModel);
        view.setShareType(shareType);
        view.setSourceId(entityId)
                .setShowEdit(showAddMaterial)
                .setActionListener((v, content, goods) -> {
                    if (trackCallback != null) {
                        trackCallback.trackEditMaterial(material.product_id);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_product", goods);
                    bundle.putParcelable("KEY_MATERIAL", material);
                    bundle.putInt("key_share_type", shareType);
                    bundle.putString("salePrice", salePrice);
                    bundle.putString("itemPmPriceName", pmPriceName);
                    Router.getInstance().build("product_material_edit").with(bundle).navigation(context);
                });
        view.setMaterial(material, pmPriceName, salePrice);
    }
}
