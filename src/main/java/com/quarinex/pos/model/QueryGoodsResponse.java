/*
 * Holds a goods query reply: products carries a total and a list of rows, each row a RowsBean for
 * one SKU. A row has its codes, title, type, long prices, lot-control flag, the screen's select
 * state, batch lists and, for combined goods, a vecBindPo list of component goods with their own
 * counts and batches. Batch data comes in two shapes: batchInfo as the server sends it, and
 * addBatchInfoList as ArrayList<AddBatchInfo>. PresetGoodsListResponse reuses RowsBean, so changes
 * here affect both replies.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class QueryGoodsResponse implements java.io.Serializable {
    /**
     * Null until set, so readers must check it before calling getRows.
     */
    private ProductsBean products;

    public ProductsBean getProducts() {
        return products;
    }

    public void setProducts(ProductsBean products) {
        this.products = products;
    }

    public static class ProductsBean implements java.io.Serializable {
        /**
         * Defaults to 0 when absent; it is its own field and is not computed from rows, so it can
         * differ from rows.size().
         */
        private int total;
        /**
         * May be null; callers should treat null the same as an empty list.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Also the row type of PresetGoodsListResponse, so fields added here appear in both
         * replies.
         */
        public static class RowsBean implements java.io.Serializable {
            private String skuId;
            private String spuId;
            private String erpCode;
            private String skuBarCode;
            private String skuTitle;
            /**
             * skuType and measureProperty are int codes from the server with no meaning assigned
             * in this class; both default to 0.
             */
            private int skuType;
            private String specification;
            private int measureProperty;
            /**
             * areaPrice and salePrice are whole-number longs, so no rounding happens here; any
             * conversion for display is done by the reader.
             */
            private long areaPrice;
            private long salePrice;
            /**
             * Lot-control flag as an int; each vecBindPo component carries its own islotcontrolX,
             * so a combined row and its parts can differ.
             */
            private int islotcontrol;
            /**
             * number and sequence are strings, not ints, so they must be parsed before arithmetic
             * or numeric sorting.
             */
            private String number;
            private String sequence;
            /**
             * An int defaulting to 0 until set, separate from number.
             */
            private int returnNum;
            private String skuNumMatch;
            /**
             * Both booleans default to false when the reply leaves them out.
             */
            private boolean select;
            private boolean moreOne;
            /**
             * Batches as the server lists them; addBatchInfoList is a separate field, so setting
             * one does not update the other.
             */
            private List<BatchInfo> batchInfo;
            /**
             * Declared as ArrayList, the same type BatchInfo.toAddBatchInfo returns in
             * QueryShopCarResponse, so such a result can be stored here directly.
             */
            private ArrayList<AddBatchInfo> addBatchInfoList;
            /**
             * Each entry is one component of the row with its own code, title, count and batches;
             * may be null.
             */
            private List<VecBindPoBean> vecBindPo;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public String getErpCode() {
                return erpCode;
            }

            public void setErpCode(String erpCode) {
                this.erpCode = erpCode;
            }

            public String getSkuBarCode() {
                return skuBarCode;
            }

            public void setSkuBarCode(String skuBarCode) {
                this.skuBarCode = skuBarCode;
            }

            public String getSkuTitle() {
                return skuTitle;
            }

            public void setSkuTitle(String skuTitle) {
                this.skuTitle = skuTitle;
            }

            public int getSkuType() {
                return skuType;
            }

            public void setSkuType(int skuType) {
                this.skuType = skuType;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public int getMeasureProperty() {
                return measureProperty;
            }

            public void setMeasureProperty(int measureProperty) {
                this.measureProperty = measureProperty;
            }

            public long getAreaPrice() {
                return areaPrice;
            }

            public void setAreaPrice(long areaPrice) {
                this.areaPrice = areaPrice;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(long salePrice) {
                this.salePrice = salePrice;
            }

            public int getIslotcontrol() {
                return islotcontrol;
            }

            public void setIslotcontrol(int islotcontrol) {
                this.islotcontrol = islotcontrol;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getSequence() {
                return sequence;
            }

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }

            public int getReturnNum() {
                return returnNum;
            }

            public void setReturnNum(int returnNum) {
                this.returnNum = returnNum;
            }

            public String getSkuNumMatch() {
                return skuNumMatch;
            }

            public void setSkuNumMatch(String skuNumMatch) {
                this.skuNumMatch = skuNumMatch;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isMoreOne() {
                return moreOne;
            }

            public void setMoreOne(boolean moreOne) {
                this.moreOne = moreOne;
            }

            public List<BatchInfo> getBatchInfo() {
                return batchInfo;
            }

            public void setBatchInfo(List<BatchInfo> batchInfo) {
                this.batchInfo = batchInfo;
            }

            public ArrayList<AddBatchInfo> getAddBatchInfoList() {
                return addBatchInfoList;
            }

            public void setAddBatchInfoList(ArrayList<AddBatchInfo> addBatchInfoList) {
                this.addBatchInfoList = addBatchInfoList;
            }

            public List<VecBindPoBean> getVecBindPo() {
                return vecBindPo;
            }

            public void setVecBindPo(List<VecBindPoBean> vecBindPo) {
                this.vecBindPo = vecBindPo;
            }

            /**
             * A component of a combined row. Its fields end in X, apart from count and returnNum,
             * so their names differ from the row's own erpCode, skuTitle, specification and
             * islotcontrol.
             */
            public static class VecBindPoBean implements java.io.Serializable {
                private String erpCodeX;
                private String skuTitleX;
                private String specificationX;
                /**
                 * How many of this component the row holds; returnNum is a separate int, and both
                 * default to 0.
                 */
                private int count;
                private int returnNum;
                private int islotcontrolX;
                /**
                 * childInfo holds server batches and addBatchInfoList the AddBatchInfo form, as on
                 * the row itself; each component keeps its own pair, separate from the row's.
                 */
                private List<BatchInfo> childInfo;
                private ArrayList<AddBatchInfo> addBatchInfoList;

                public String getErpCodeX() {
                    return erpCodeX;
                }

                public void setErpCodeX(String erpCodeX) {
                    this.erpCodeX = erpCodeX;
                }

                public String getSkuTitleX() {
                    return skuTitleX;
                }

                public void setSkuTitleX(String skuTitleX) {
                    this.skuTitleX = skuTitleX;
                }

                public String getSpecificationX() {
                    return specificationX;
                }

                public void setSpecificationX(String specificationX) {
                    this.specificationX = specificationX;
                }

                public int getReturnNum() {
                    return returnNum;
                }

                public void setReturnNum(int returnNum) {
                    this.returnNum = returnNum;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getIslotcontrolX() {
                    return islotcontrolX;
                }

                public void setIslotcontrolX(int islotcontrolX) {
                    this.islotcontrolX = islotcontrolX;
                }

                public List<BatchInfo> getChildInfo() {
                    return childInfo;
                }

                public void setChildInfo(List<BatchInfo> childInfo) {
                    this.childInfo = childInfo;
                }

                public ArrayList<AddBatchInfo> getAddBatchInfoList() {
                    return addBatchInfoList;
                }

                public void setAddBatchInfoList(ArrayList<AddBatchInfo> addBatchInfoList) {
                    this.addBatchInfoList = addBatchInfoList;
                }
            }
        }
    }
}
