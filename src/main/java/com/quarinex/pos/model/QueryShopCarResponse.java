/*
 * Holds a shopping cart reply: skuList of lines, a source code, totalMoney as a long and
 * totalAmount as an int. Each SkuListBean is a cart line with price, amounts, rebates,
 * salesperson, a spec map and batch data, and it sorts itself into batch kinds: isCommonBatchGoods
 * for a line with validType 1 and no children, isCombinationBatchGoods for any line with children.
 * transform2AddBatchInfo on a line or a ChildInfoBean turns its server batch list into
 * AddBatchInfo entries through BatchInfo.toAddBatchInfo, so lines and children give the same
 * shape.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class QueryShopCarResponse implements java.io.Serializable {
    private List<SkuListBean> skuList;
    private int source;
    /**
     * Totals are fields of the reply and are not recomputed from skuList here, so they hold the
     * server's figures.
     */
    private long totalMoney;
    private int totalAmount;

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public static class SkuListBean implements java.io.Serializable {
        private int sequence;
        private String goodsCode;
        private String goodsName;
        private String baseBarCode;
        private String spuId;
        /**
         * String keys to string values; may be null, and iteration order depends on the Map the
         * parser builds.
         */
        private java.util.Map<String,String> spec;
        private int goodsType;
        /**
         * salePrice, shouldPay and lineRebate4Show are longs, the two saleAmount fields ints;
         * nothing here ties them together, so shouldPay is taken as sent rather than worked out
         * from price and amount.
         */
        private long salePrice;
        private int saleAmount;
        private int saleAmount2;
        private long shouldPay;
        private long lineRebate4Show;
        /**
         * handRebate is a string passed on unparsed, with its kind kept apart in the int
         * handRebateType.
         */
        private String handRebate;
        private int handRebateType;
        private int meterageType;
        private int revisePrice;
        private int reviseNum;
        /**
         * koulv and yijia are strings kept as the server sends them.
         */
        private String koulv;
        private String yijia;
        private String trademanId;
        private String trademanName;
        /**
         * Read by isCommonBatchGoods, where only the value 1 counts; any other value, including
         * the default 0, makes that check false.
         */
        private int validType;
        private boolean clearPromotion;
        private boolean checked;
        /**
         * Integer rather than int, so it can be null; unboxing it into an int while null throws a
         * NullPointerException.
         */
        private Integer count2;
        /**
         * The line's own batches, which transform2AddBatchInfo converts.
         */
        private List<BatchInfo> batchInfo;
        /**
         * Child goods of a combined line; whether this is null, empty or not decides the batch
         * kind in the two checks below.
         */
        private List<ChildInfoBean> childInfo;
        private List<String> imageList;

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getBaseBarCode() {
            return baseBarCode;
        }

        public void setBaseBarCode(String baseBarCode) {
            this.baseBarCode = baseBarCode;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public java.util.Map<String,String> getSpec() {
            return spec;
        }

        public void setSpec(java.util.Map<String,String> spec) {
            this.spec = spec;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public long getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(long salePrice) {
            this.salePrice = salePrice;
        }

        public int getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(int saleAmount) {
            this.saleAmount = saleAmount;
        }

        public int getSaleAmount2() {
            return saleAmount2;
        }

        public void setSaleAmount2(int saleAmount2) {
            this.saleAmount2 = saleAmount2;
        }

        public long getShouldPay() {
            return shouldPay;
        }

        public void setShouldPay(long shouldPay) {
            this.shouldPay = shouldPay;
        }

        public long getLineRebate4Show() {
            return lineRebate4Show;
        }

        public void setLineRebate4Show(long lineRebate4Show) {
            this.lineRebate4Show = lineRebate4Show;
        }

        public String getHandRebate() {
            return handRebate;
        }

        public void setHandRebate(String handRebate) {
            this.handRebate = handRebate;
        }

        public int getHandRebateType() {
            return handRebateType;
        }

        public void setHandRebateType(int handRebateType) {
            this.handRebateType = handRebateType;
        }

        public int getMeterageType() {
            return meterageType;
        }

        public void setMeterageType(int meterageType) {
            this.meterageType = meterageType;
        }

        public int getRevisePrice() {
            return revisePrice;
        }

        public void setRevisePrice(int revisePrice) {
            this.revisePrice = revisePrice;
        }

        public int getReviseNum() {
            return reviseNum;
        }

        public void setReviseNum(int reviseNum) {
            this.reviseNum = reviseNum;
        }

        public String getKoulv() {
            return koulv;
        }

        public void setKoulv(String koulv) {
            this.koulv = koulv;
        }

        public String getYijia() {
            return yijia;
        }

        public void setYijia(String yijia) {
            this.yijia = yijia;
        }

        public String getTrademanId() {
            return trademanId;
        }

        public void setTrademanId(String trademanId) {
            this.trademanId = trademanId;
        }

        public String getTrademanName() {
            return trademanName;
        }

        public void setTrademanName(String trademanName) {
            this.trademanName = trademanName;
        }

        public int getValidType() {
            return validType;
        }

        public void setValidType(int validType) {
            this.validType = validType;
        }

        public boolean isClearPromotion() {
            return clearPromotion;
        }

        public void setClearPromotion(boolean clearPromotion) {
            this.clearPromotion = clearPromotion;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public Integer getCount2() {
            return count2;
        }

        public void setCount2(Integer count2) {
            this.count2 = count2;
        }

        public List<BatchInfo> getBatchInfo() {
            return batchInfo;
        }

        public void setBatchInfo(List<BatchInfo> batchInfo) {
            this.batchInfo = batchInfo;
        }

        public List<ChildInfoBean> getChildInfo() {
            return childInfo;
        }

        public void setChildInfo(List<ChildInfoBean> childInfo) {
            this.childInfo = childInfo;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        /**
         * True only when validType is 1 and the line has no children; null and empty childInfo
         * count the same. Example: validType 1 with an empty list gives true, validType 1 with one
         * child gives false, and validType 0 always gives false.
         */
        public boolean isCommonBatchGoods() { return validType == 1 && (childInfo == null || childInfo.isEmpty()); }

        /**
         * True for any line with at least one child, whatever its validType, so validType 1 with
         * children is combination, not common. The two checks are never both true, and both are
         * false for a childless line whose validType is not 1.
         */
        public boolean isCombinationBatchGoods() { return childInfo != null && !childInfo.isEmpty(); }

        /**
         * Returns whatever BatchInfo.toAddBatchInfo makes of batchInfo, which may be null; the
         * result is not stored on the line.
         */
        public ArrayList<AddBatchInfo> transform2AddBatchInfo() { return BatchInfo.toAddBatchInfo(batchInfo); }

        /**
         * One child good of a combined line; fields end in X so they differ from the line's
         * goodsCode, goodsName, validType and batchInfo.
         */
        public static class ChildInfoBean implements java.io.Serializable {
            private String goodsCodeX;
            private String goodsNameX;
            /**
             * An int defaulting to 0 when the reply leaves it out.
             */
            private int amount;
            private int validTypeX;
            private List<BatchInfo> batchInfoX;

            public String getGoodsCodeX() {
                return goodsCodeX;
            }

            public void setGoodsCodeX(String goodsCodeX) {
                this.goodsCodeX = goodsCodeX;
            }

            public String getGoodsNameX() {
                return goodsNameX;
            }

            public void setGoodsNameX(String goodsNameX) {
                this.goodsNameX = goodsNameX;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getValidTypeX() {
                return validTypeX;
            }

            public void setValidTypeX(int validTypeX) {
                this.validTypeX = validTypeX;
            }

            public List<BatchInfo> getBatchInfoX() {
                return batchInfoX;
            }

            public void setBatchInfoX(List<BatchInfo> batchInfoX) {
                this.batchInfoX = batchInfoX;
            }

            /**
             * Same test as the line's validType check: only validTypeX 1 counts, and the default 0
             * does not.
             */
            public boolean isValid() { return validTypeX == 1; }

            /**
             * Converts this child's own batchInfoX, not the parent line's batchInfo, so each
             * child's batches are handled apart.
             */
            public ArrayList<AddBatchInfo> transform2AddBatchInfo() { return BatchInfo.toAddBatchInfo(batchInfoX); }
        }
    }
}
