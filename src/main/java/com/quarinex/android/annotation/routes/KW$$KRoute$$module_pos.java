/*
 * Maps POS route command strings to screen classes in a HashMap that loadInto fills and
 * kwFindValueByCmd reads. loadInto must run first, since lookup on the still-null map throws
 * NullPointerException. Matching is exact and case-sensitive, with no prefix handling, and a
 * command that was never put returns null. The target classes are spread over several packages.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

public class KW$$KRoute$$module_pos implements IRouteRoot, RouteFinder {

    private Map<String, Class> routes;

    /**
     * Returns null both for unknown commands and for the commented-out entries below, so callers
     * need a null check before starting the class.
     */
    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }

    @Override
    public void loadInto() {
        // Entries marked "(not in the build yet)" name screens that are not built.
        // Lazily created on first load; later calls keep the existing map and overwrite matching
        // keys.
        if (null == routes) {
            routes = new HashMap<>();
        }
        // afterverification and verificationdetail, near the end of the table, both target
        // PosWriteOff classes from the same package.
        routes.put("afterverification", com.quarinex.pos.activity.PosWriteOffActivity.class);
        routes.put("batchinput", com.quarinex.pos.ui.returnbatch.PosBatchInputActivity.class);
        routes.put("card", com.quarinex.pos.ui.card.PosStoreValueCardActivity.class);
        routes.put("choicecoupon", com.quarinex.pos.activity.PosChoiceCouponActivity.class);
        // choicecoupon4vs is a separate exact key from choicecoupon; a lookup of one never falls
        // back to the other.
        routes.put("choicecoupon4vs", com.quarinex.pos.activity.voms.PosChoiceCoupon4VSActivity.class);
        routes.put("choicestore", com.quarinex.pos.ui.possetting.activity.PosChoiceStoreActivity.class);
        routes.put("customer", com.quarinex.pos.activity.PosChoiceConsumerActivity.class);
        routes.put("entitycard", com.quarinex.pos.ui.card.PosEntityCardActivity.class);
        routes.put("giftselect", com.quarinex.pos.activity.PosSelectGiftActivity.class);
        routes.put("giftselectgradient", com.quarinex.pos.activity.PosSelectGiftGradientActivity.class);
        routes.put("goodcombinationsselect", com.quarinex.pos.ui.salebatch.activity.PosCombinationValidityPeriodActivity.class);
        routes.put("goodgiftdistributionsselect", com.quarinex.pos.activity.PosGiftDistributionActivity.class);
        routes.put("goodsinglesselect", com.quarinex.pos.ui.salebatch.activity.PosSingleValidityPeriodActivity.class);
        // goodsreturn and posproductreturn are distinct commands that resolve to different return
        // classes in different packages.
        routes.put("goodsreturn", com.quarinex.pos.activity.PosProductReturnCashierActivity.class);
        routes.put("goodsselect", com.quarinex.pos.activity.PosSelectGoodsActivity.class);
        // The normal-return and order-return flows register parallel keys, but their
        // choose-product classes live in different packages.
        routes.put("normalreturnchoicemultiplebatch", com.quarinex.pos.activity.PosNormalReturnChoiceMultipleBatchActivity.class);
        routes.put("normalreturnchoiceproduct", com.quarinex.pos.activity.PosNormalReturnChoiceProductActivity.class);
        routes.put("normalreturnchoicesinglebatch", com.quarinex.pos.activity.PosNormalReturnChoiceSingleBatchActivity.class);
        routes.put("normalreturnsettingbatch", com.quarinex.pos.activity.PosNormalReturnSettingBatchActivity.class);
        routes.put("orderreturnchoicemultiplebatch", com.quarinex.pos.activity.PosOrderReturnChoiceMultipleBatchActivity.class);
        routes.put("orderreturnchoiceproduct", com.quarinex.pos.ui.returngoodsselect.PosOrderReturnChoiceProductActivity.class);
        routes.put("orderreturnsettingbatch", com.quarinex.pos.activity.PosOrderReturnSettingBatchActivity.class);
        // pos_setting_new resolves to PosSetting1Fragment while posnewsetting resolves to
        // PosSetting1FragmentActivity, so the two setting commands yield different classes.
        routes.put("pos_setting_new", com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment.class);
        routes.put("pos_template_setting", com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSettingActivity.class);
        // Of the virtual-service commands, only posallvirtualservicesale,
        // posvirtualservicecashier, posvirtualservicecashierreturn and posvirtualservicesale are
        // put; the recharge, return and select-return-sale commands return null.
        routes.put("posallvirtualservicesale", com.quarinex.pos.activity.voms.PosVSSaleAllActivity.class);
        routes.put("poscashierpayment", com.quarinex.pos.activity.PosCashierPaymentActivity.class);
        routes.put("poscashierpaymentchange", com.quarinex.pos.activity.PosCashierPaymentChangeActivity.class);
        routes.put("posmarketcoupon", com.quarinex.pos.activity.PosMarketCouponActivity.class);
        routes.put("posnewsetting", com.quarinex.pos.ui.possetting.activity.PosSetting1FragmentActivity.class);
        // (not in the build yet) routes.put("posorderrefundgiftrule", com.quarinex.pos.ui.returngift.PosOrderGiftActivity.class);
        routes.put("pospresetgoods", com.quarinex.pos.activity.PosPresetGoodsActivity.class);
        routes.put("posproductreturn", com.quarinex.pos.ui.returngoods.PosProductReturnActivity.class);
        // posproductsale and productcashier resolve to different classes, PosProductSaleActivity
        // and PosProductSaleCashierActivity.
        routes.put("posproductsale", com.quarinex.pos.activity.PosProductSaleActivity.class);
        routes.put("posproductsuitvariousspecification", com.quarinex.pos.activity.PosProductSuitVariousSpecificationActivity.class);
        routes.put("posproductvariousspecification", com.quarinex.pos.activity.PosProductVariousSpecificationActivity.class);
        // (not in the build yet) routes.put("posproductwithholding", com.quarinex.pos.ui.withholding.activity.PosWithholdingActivity.class);
        routes.put("postickettemplateselect", com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSelectActivity.class);
        routes.put("posvirtualservicecashier", com.quarinex.pos.activity.voms.PosVSCashierActivity.class);
        routes.put("posvirtualservicecashierreturn", com.quarinex.pos.activity.voms.PosVSCashierReturnActivity.class);
        // (not in the build yet) routes.put("posvirtualservicerecharge", com.quarinex.pos.activity.voms.PosVSRechargeActivity.class);
        // (not in the build yet) routes.put("posvirtualservicerechargeselect", com.quarinex.pos.activity.voms.PosVSRechargeSelectActivity.class);
        // (not in the build yet) routes.put("posvirtualservicereturn", com.quarinex.pos.activity.voms.PosVSReturnActivity.class);
        routes.put("posvirtualservicesale", com.quarinex.pos.activity.voms.PosVSSaleActivity.class);
        // (not in the build yet) routes.put("posvirtualserviceselectreturnsale", com.quarinex.pos.activity.voms.PosVSReturnSelectActivity.class);
        routes.put("productcashier", com.quarinex.pos.activity.PosProductSaleCashierActivity.class);
        routes.put("promotionrule", com.quarinex.pos.activity.PosChoicePromotionRuleActivity.class);
        routes.put("recharge", com.quarinex.pos.activity.PosRechargeActivity.class);
        // rechargeDetail is the only registered key with an uppercase letter; because HashMap keys
        // match exactly, a lookup of rechargedetail returns null.
        routes.put("rechargeDetail", com.quarinex.pos.activity.PosRechargeDetailActivity.class);
        // Batch sale routes use the same package as the single and combination validity-period
        // selectors above.
        // (not in the build yet) routes.put("saleCombinationBatch", com.quarinex.pos.ui.salebatch.activity.PosCombinationBatchActivity.class);
        // (not in the build yet) routes.put("saleCommonBatch", com.quarinex.pos.ui.salebatch.activity.PosCommonBatchActivity.class);
        routes.put("scheduleorder", com.quarinex.pos.activity.PosScheduleOrderActivity.class);
        routes.put("verificationdetail", com.quarinex.pos.activity.PosWriteOffDetailActivity.class);
        routes.put("violationorder", com.quarinex.pos.activity.PosViolationOrderActivity.class);
    }
}
