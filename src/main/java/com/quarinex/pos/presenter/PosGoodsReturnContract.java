/*
 * Declares both sides of a goods return and refund flow. The presenter handles payment types,
 * payment checks and requests, refund submission, payment reports and receipt printing. The view
 * displays paid info, refund amounts, order and refund numbers, payment errors and results.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.OldPaidListBean;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;

import java.math.BigDecimal;
import java.util.List;

import callback.DataCallback;

public interface PosGoodsReturnContract {
    /**
     * It is parameterised with PayTypeInfo, so the base refresh list this presenter serves holds
     * payment types.
     */
    interface Presenter extends BaseRecyclerRefreshContact.Presenter<PayTypeInfo> {
        void onPayStart();

        void onPayEnd();

        void printReceipt(String refundOrderNo, String receiptNo, String refundAmount, String checkNo, String barCode);

        void queryRefund(PaidListBean paidListBean, PayTypeInfo payTypeInfo);

        void selectPayType(PayTypeInfo info);

        int indexOfPayType(PayTypeInfo payType);

        void verifyPayment(String orderNo, String amount, PayTypeInfo payType);

        void checkPayment(String orderNo, PayTypeInfo payType, boolean isLastFail);

        /**
         * There are two refund entry points: submitOldRefund works from an OldPaidListBean plus an
         * explicit goods list, while submitRefund takes the sale and original order codes as plain
         * strings.
         */
        void submitOldRefund(int orderType_, OldPaidListBean oldPaidListBean, PayTypeInfo payTypeInfo, List<PosGateWayRequestGoodsModel> goodsList);

        void loadPayTypes();

        void loadPayTypeList(DataCallback<PayTypeInfo> callback);

        void submitRefund(int orderType_, String salesNo, String originalOrderCode, String refundReason, String departmentId, String posId, String outPayIdent);

        void getPrintText();

        void getPayKey();

        void getConfirmOrder();

        void clearPayment();

        void checkCard(String orderNo, String orderAmount, String authCode, PayTypeInfo payTypeInfo);

        /**
         * requestPay delivers its PayTypeInfo through a DataCallback rather than a return value.
         */
        void requestPay(String orderNo, PayTypeInfo payTypeInfo, DataCallback<PayTypeInfo> callback, boolean isLastFail);

        /**
         * saveReport and reportPayDetail take the same PayDetails and root tag.
         */
        void saveReport(PayReportModel.PayDetails details, String rootTag);

        void reportPayDetail(PayReportModel.PayDetails details, String rootTag);

        /**
         * Amounts are BigDecimal here and in showRefundAmount, while printReceipt and
         * verifyPayment take amounts as strings.
         */
        void calcPayment(BigDecimal refundAmount, ConsumerInfo payInfo, PayTypeInfo payTypeSelect);
    }

    interface View extends BaseRecyclerRefreshContact.View {

        void showPaidInfo(PaidListBean paidList, PayTypeInfo payType, String orderNo, CardListResponse.GiveDiscountModel giveDiscountModel);

        void showPayError(String message);

        void showRefundAmount(BigDecimal money);

        void showResult();

        void showOrderNo(String orderNo);

        void showRefundNo(String refundOrderCode);

        void showRefundSuccess();

        void showPayDetail(String orderCode, String userAcc, String userCardNo, String refundOrderCode, String userMobile);

        void setResultValue(int resultValue);
    }
}
