/*
 * Models a gift-sale response as a tree. The outer bean holds one ResultBean, which holds a list
 * of RuleListBean rules. Each rule carries its own SKU list and a list of StagesBean, each stage
 * again holds SkuListBean entries, and each SKU can point to one RuleinfonewBean. Nothing is
 * computed here: the select flags on rules and stages are plain mutable state that callers set and
 * read. Every level implements Serializable, so the whole tree serializes only if each nested List
 * implementation is serializable too.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosGiftSaleResponse implements java.io.Serializable {
    /**
     * Null until set, so callers must check it before walking into the rule list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements java.io.Serializable {
        /**
         * Stored and returned by reference, not copied, so edits made through the list from
         * getRuleList are seen by every holder of this bean.
         */
        private List<RuleListBean> ruleList;

        /**
         * Returns the live list, which may be null when the response carried no rules.
         */
        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public void setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
        }

        /**
         * One gift rule with its own select flag and two separate lists that both use SkuListBean:
         * the rule's direct SKUs and its per-stage SKUs.
         */
        public static class RuleListBean implements java.io.Serializable {
            private int ruleId;
            private String ruleName;
            private String ruleDesc;
            /**
             * The same field name also appears on SkuListBean and RuleinfonewBean; the three are
             * separate fields and nothing here keeps them equal.
             */
            private int stageMode;
            /**
             * Defaults to false; only setSelect changes it.
             */
            private boolean select;
            /**
             * SKUs attached directly to the rule, kept apart from the skuList inside each
             * StagesBean.
             */
            private List<SkuListBean> skuList;
            /**
             * One entry per stage; may be null or empty, in which case callers have no stages to
             * offer.
             */
            private List<StagesBean> stages;

            public int getRuleId() {
                return ruleId;
            }

            public void setRuleId(int ruleId) {
                this.ruleId = ruleId;
            }

            public String getRuleName() {
                return ruleName;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }

            public String getRuleDesc() {
                return ruleDesc;
            }

            public void setRuleDesc(String ruleDesc) {
                this.ruleDesc = ruleDesc;
            }

            public int getStageMode() {
                return stageMode;
            }

            public void setStageMode(int stageMode) {
                this.stageMode = stageMode;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Returns the stored list itself, so adding or removing SKUs through it changes this
             * rule.
             */
            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public void setSkuList(List<SkuListBean> skuList) {
                this.skuList = skuList;
            }

            /**
             * Returns the stored list itself; selecting a stage means calling setSelect on an
             * element of this list.
             */
            public List<StagesBean> getStages() {
                return stages;
            }

            public void setStages(List<StagesBean> stages) {
                this.stages = stages;
            }

            /**
             * One SKU entry, used both in a rule's skuList and in a stage's skuList, so the same
             * type appears at two levels of the tree.
             */
            public static class SkuListBean implements java.io.Serializable {
                private String goodsCode;
                private String goodsName;
                private String barCode;
                /**
                 * amount is an int and price a long, so both read 0 when never set, unlike count2.
                 */
                private int amount;
                private long price;
                /**
                 * A boxed Integer, so it can be null; unboxing it into an int, as in int c =
                 * getCount2(), throws NullPointerException when it was never set.
                 */
                private Integer count2;
                private int stageMode;
                /**
                 * A string here and also a separate string field in RuleinfonewBean; setting one
                 * does not change the other.
                 */
                private String orderStageValue;
                /**
                 * Optional link to one rule-info record; null when not set.
                 */
                private RuleinfonewBean ruleinfonewBean;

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

                public String getBarCode() {
                    return barCode;
                }

                public void setBarCode(String barCode) {
                    this.barCode = barCode;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public long getPrice() {
                    return price;
                }

                public void setPrice(long price) {
                    this.price = price;
                }

                public Integer getCount2() {
                    return count2;
                }

                public void setCount2(Integer count2) {
                    this.count2 = count2;
                }

                public int getStageMode() {
                    return stageMode;
                }

                public void setStageMode(int stageMode) {
                    this.stageMode = stageMode;
                }

                public String getOrderStageValue() {
                    return orderStageValue;
                }

                public void setOrderStageValue(String orderStageValue) {
                    this.orderStageValue = orderStageValue;
                }

                public RuleinfonewBean getRuleinfonewBean() {
                    return ruleinfonewBean;
                }

                public void setRuleinfonewBean(RuleinfonewBean ruleinfonewBean) {
                    this.ruleinfonewBean = ruleinfonewBean;
                }

                /**
                 * A flat record of rule data tied to one SKU. Its numeric fields are primitives
                 * that read 0 when absent, and its string fields read null.
                 */
                public static class RuleinfonewBean implements java.io.Serializable {
                    /**
                     * An int like RuleListBean.ruleId, so the two can be compared with ==.
                     */
                    private int ruleId;
                    private String erpCode;
                    private int reqNum;
                    private String trademanId;
                    private String trademanName;
                    private String orderStageValue;
                    /**
                     * An int here, while StagesBean.stage is a String, so matching the two needs a
                     * conversion such as String.valueOf(stage).
                     */
                    private int stage;
                    private int stageMode;
                    /**
                     * Kept as a String, so any count arithmetic on it must parse it first.
                     */
                    private String stageNum;

                    public int getRuleId() {
                        return ruleId;
                    }

                    public void setRuleId(int ruleId) {
                        this.ruleId = ruleId;
                    }

                    public String getErpCode() {
                        return erpCode;
                    }

                    public void setErpCode(String erpCode) {
                        this.erpCode = erpCode;
                    }

                    public int getReqNum() {
                        return reqNum;
                    }

                    public void setReqNum(int reqNum) {
                        this.reqNum = reqNum;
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

                    public String getOrderStageValue() {
                        return orderStageValue;
                    }

                    public void setOrderStageValue(String orderStageValue) {
                        this.orderStageValue = orderStageValue;
                    }

                    public int getStage() {
                        return stage;
                    }

                    public void setStage(int stage) {
                        this.stage = stage;
                    }

                    public int getStageMode() {
                        return stageMode;
                    }

                    public void setStageMode(int stageMode) {
                        this.stageMode = stageMode;
                    }

                    public String getStageNum() {
                        return stageNum;
                    }

                    public void setStageNum(String stageNum) {
                        this.stageNum = stageNum;
                    }
                }
            }

            /**
             * One stage of a rule, with its own select flag and SKU list.
             */
            public static class StagesBean implements java.io.Serializable {
                /**
                 * stage and num are strings, so comparing or ordering stages must work on the text
                 * or parse it first; as text, "10" sorts before "9".
                 */
                private String stage;
                private String num;
                /**
                 * Defaults to false, separate from the rule-level select flag.
                 */
                private boolean select;
                private String dialogNumber;
                /**
                 * Uses RuleListBean.SkuListBean, so a stage's SKUs have the same shape as the
                 * rule's own SKUs.
                 */
                private List<SkuListBean> skuList;

                public String getStage() {
                    return stage;
                }

                public void setStage(String stage) {
                    this.stage = stage;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public String getDialogNumber() {
                    return dialogNumber;
                }

                public void setDialogNumber(String dialogNumber) {
                    this.dialogNumber = dialogNumber;
                }

                /**
                 * Returns the stored list itself, which may be null when the stage has no SKUs.
                 */
                public List<SkuListBean> getSkuList() {
                    return skuList;
                }

                public void setSkuList(List<SkuListBean> skuList) {
                    this.skuList = skuList;
                }
            }
        }
    }
}
