/*
 * Declares the two sides of the product cashier screen: a Presenter whose methods start order,
 * payment, coupon, member, stock, points and printing requests, and a View, extending BSBaseView,
 * through which results and messages go back to the screen. The two interfaces hold no state and
 * only fix the signatures an implementation and a screen must agree on. Several model types link
 * the sides, so objects handed to the View are the same types later passed back into the
 * Presenter. Two View methods have default bodies; a screen implements the rest.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;

import java.util.ArrayList;
import java.util.List;

public interface PosProductCashierContract {

    /**
     * Request side of the contract; none of its methods return a value, so every outcome reaches
     * the screen through a View callback.
     */
    interface Presenter{
        void createOrder(String platformNum, String deptCode, String billNumber, String orderType, String saleMan, String memberUid, String remark);

        /**
         * CheckResult is the lint check for an ignored return value, such as the result of an
         * RxJava subscribe call, which an implementation of this method is allowed to drop.
         */
        @SuppressLint("CheckResult")
        void confirmPayment(ConfirmOrderResponse orderInfo, PayTypeInfo payTypeInfo, String remark);

        /**
         * Takes the same ConfirmOrderResponse type that View.showConfirmOrder receives, and a
         * PayTypeInfo of the type listed by View.showPayTypes.
         */
        void submitOrder(ConfirmOrderResponse billInfo, int overType, String owner, PayTypeInfo payTypeInfo, String remark, boolean cardInfo, List<PosGateWayRequestGoodsModel> ls);

        void cancelOrder(String billNumber);

        void queryRecord(String billNumber);

        void submitRecall(int type, String phoneNumber, String supplierName, String paymentKeyId, String tradeType, String operator, String remark, String cardNo, String orderType);

        void checkCoupon(String userId, String couponCode, String orderNo);

        void queryCoupon(String phoneNumber);

        void queryPayType(String posSeq);

        /**
         * The amount is an int; its unit is not fixed by this contract.
         */
        void pay(String paymentKeyId, String tradeType, String posSeq, int amount, boolean isplatform);

        /**
         * Takes the same bill, overType and goods-list types as submitOrder, but no owner, remark
         * or cardInfo flag.
         */
        @SuppressLint("CheckResult")
        void payByCard(ConfirmOrderResponse billInfo, int overType, PayTypeInfo payTypeInfo, List<PosGateWayRequestGoodsModel> ls);

        void getPayKey();

        void getPayTypeList();

        /**
         * Takes a PayResponseModel and a PayrecallRequest, the same pair of types
         * View.showRecallResult hands back to the screen.
         */
        void recallPayment(String deptCode, PaidListBean paidListBean, PayResponseModel payResponseModel, String platformNum, PayrecallRequest payrecallRequest);

        void loginMember(MemberLoginInfo memberLoginInfo,String channel,int flag);

        void printReceipt(String billNumber);

        void submitPayment(String deptCode, String posSeq, String id, int paidTypeCode, boolean isplatform);

        void queryMember(String mobileNo, String queryType);

        void verifyMember(String cardCode, String inputCode, String posSeq);

        void receiveCustomer(CustReceiveRequest custBean3);

        void queryStock(String productCode);

        void queryDiscount(String productCode, String skuCode);

        void queryPoints(String jsonParams);

    }

    /**
     * Callbacks the presenter uses to report back; most take a plain message string, and the rest
     * carry the model objects produced by the Presenter's requests.
     */
    interface View extends BSBaseView{

        void hideDialog();

        void showCouponMessage(String message);

        void showSuccessMessage(String message);

        void showOrderMessage(String message);

        void showConfirmOrder(ConfirmOrderResponse response);

        void showCardMessage(String message);

        void showCardList(CardListResponse cardList,int type);

        void showSubmitMessage(String message);

        void showLoadComplete();

        void showSaleMessage(String message);

        void showCancelMessage(String message);

        /**
         * Receives the recall message together with the payment response and recall request it
         * relates to.
         */
        void showRecallResult(String message, PayResponseModel payResponse, PayrecallRequest payrecallRequest);

        void hideKeyboard();

        /** Closes the loading of a request and the pay-result polling message of showCardMessage. */
        default void hideLoading() {
            // hideLoadingProgress comes from BSBaseView; calling it before resetView lets a caller
            // close both with one call, and a screen that overrides resetView changes what this
            // default also closes.
            hideLoadingProgress();
            resetView();
        }

        /** Closes the message that showCardMessage shows while the pay result is polled. */
        void resetView();

        void showPayMessage(String message);

        void getOrderDiscountSuccess();

        void showTip(String message);

        void showNotice(String message);

        void showHint(String message);

        void showWarning(String message);

        void showFailMessage(String message);

        void showAlert(String message);

        void showRefundMessage(String message);

        void showPrintText(String printText);

        void showExitMessage(String message);

        void clearInput();

        void showEmpty();

        void showResult(boolean isSuccess, String message);

        void showDiscountMessage(String message);

        /**
         * Receives the created order with an int type and a flag for whether a coupon is involved.
         */
        void showOrderCreated(CreatOrder4PosResponse response, int type, boolean isCoupon);

        /**
         * Receives the paid info along with the overType that submitOrder and payByCard also take.
         */
        void showPaidResult(CashierPaidInfo paidInfo, int overType, boolean isRecord);

        void showPaidInfo(CashierPaidInfo paidInfo);

        void showPayStatus(int type);

        void showPayResult(PayResponseModel payResponse,int payType, PayTypeInfo payTypeInfo);

        /**
         * The PayTypeInfo objects listed here are the type that confirmPayment, submitOrder and
         * payByCard take back.
         */
        void showPayTypes(ArrayList<PayTypeInfo> payTypes);

        void showPointsMessage(String message);

        void getPointsDiscountSuccess();

        void updatePointsBalance(int status);

        void reportPayment();

        void showInfoMessage(String message);

        void showPasswordError(String message);

        void showFinishMessage(String message);

        /** The pay key is kept by the presenter; the screen has nothing to show for it. */
        default void onGetPayKeySuccess(String signKey) {
        }

    }

}
