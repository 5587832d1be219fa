/*
 * Holds an SPU's id and name with its SKUs in spuSkulist, each SpuSkulistBean giving one SKU's
 * skuId, erpCode, barcode, specInfo, salePrice and stock. The beans are independent holders with
 * no checks, and the list getter returns the stored list itself, so a caller changing it changes
 * this bean.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class SpuDetailBean implements java.io.Serializable {
    private String spuId;
    private String spuName;
    private List<SpuSkulistBean> spuSkulist;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public List<SpuSkulistBean> getSpuSkulist() {
        return spuSkulist;
    }

    public void setSpuSkulist(List<SpuSkulistBean> spuSkulist) {
        this.spuSkulist = spuSkulist;
    }

    /**
     * Static nested, so a SKU can be built or deserialized on its own, without an enclosing
     * SpuDetailBean instance.
     */
    public static class SpuSkulistBean implements java.io.Serializable {
        private String skuId;
        private String erpCode;
        private String barcode;
        private String specInfo;
        /**
         * salePrice is a long and stock an int; both default to 0 when the answer omits them, so a
         * zero here cannot be told apart from a missing value.
         */
        private long salePrice;
        private int stock;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getErpCode() {
            return erpCode;
        }

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(String specInfo) {
            this.specInfo = specInfo;
        }

        public long getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(long salePrice) {
            this.salePrice = salePrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
