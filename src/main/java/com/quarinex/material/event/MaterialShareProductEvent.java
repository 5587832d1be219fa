/*
 * Carries the chosen product's goods model; unlike the request it answers, it has no screen id
 * addressing a particular screen.
 */
package com.quarinex.material.event;

import com.quarinex.material.model.MaterialGoodsModel;

/** The store product chosen for a material share (answer to MaterialChooseProductEvent). */
public class MaterialShareProductEvent {
    public final MaterialGoodsModel productInfoModel;

    public MaterialShareProductEvent(MaterialGoodsModel productInfoModel) {
        this.productInfoModel = productInfoModel;
    }
}
