/*
 * Builds a card-pay trial request from the member, the till's settings and the order, then sends
 * it with the cards chosen so far. The server answers with every card of the member plus the real
 * pay items. Each card is marked unselected and then selected again only if a real pay item has
 * its virtualOrderNo, taking that item's amount. The view therefore shows the server's split of
 * the amount, not the user's taps.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.ui.card.model.PosChooseCardModel;
import com.quarinex.pos.util.PosUtils;

import java.util.List;

import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;

/**
 * The stored-value card choice: each change of the cards chosen is tried again at the server
 * (CARD_TRIAL with the cards in chooseCardList), which answers how much each card pays.
 */
public class PosChoiceCardPresenter extends BSBasePresenterImpl<PosChoiceCardContract.View> {

    private final PosApi posApi = ServiceFactory.create(PosApi.class);

    /**
     * The card trial of the cashier (PosProductCashierPresenter.loginMember) with the cards chosen;
     * with a card number (an entity card swiped or typed) the trial is that card's (card pay type 1).
     */
    @SuppressLint("CheckResult")
    public void tryCards(MemberLoginInfo member, String orderId, int payAmount, String cardCode, List<PosChooseCardModel> chosen, final int selectIndex) {
        CardPayRequest request = new CardPayRequest();
        // Without a member the request carries no user fields, but the trial is still sent.
        if (member != null) {
            request.setUid(member.getUid());
            request.setUserNickname(member.getNick_name());
            request.setUserName(member.getReal_name());
            request.setUserMobile(member.getMobile_num());
        }
        request.setOrderCode(orderId);
        // A null or empty card number gives pay type 2, a trial of the chosen cards.
        request.setCardPayType(android.text.TextUtils.isEmpty(cardCode) ? "2" : "1");
        request.setPassword("");
        // A null card number is sent as an empty string, never as null.
        request.setPaymentCode(cardCode == null ? "" : cardCode);
        // Store and salesman fields are filled only when the till's settings exist; the settings
        // are fetched again for each field.
        if (PosUtils.getPosSettingModel() != null) {
            request.setCreatePin(PosUtils.getPosSettingModel().getSalesId());
            request.setCreatePinName(PosUtils.getPosSettingModel().getSalesName());
            request.setStoreCode(PosUtils.getPosSettingModel().getDeptCode());
            request.setStoreName(PosUtils.getPosSettingModel().getDeptName());
        }
        request.setSource(1);
        request.setPayAmount(payAmount);
        // The third body argument is always an empty JSON array; the chosen cards go serialized in
        // the fourth.
        posApi.listCards(ApiPaths.CARD_TRIAL, JSON.toJSONString(request), "[]", JSON.toJSONString(chosen))
                .compose(this.<BaseDataEntity7<CardListResponse>>handleOnlyNetworkResult())
                .subscribe(resp -> {
                    // A failed answer, or one without data, shows the server message and leaves
                    // the shown list as it was.
                    if (!resp.isSuccessful() || resp.getData() == null) {
                        getView().showError(resp.getMessage());
                        return;
                    }
                    CardListResponse cards = resp.getData();
                    for (CardListResponse.CardInfo card : cards.getAllCardList()) {
                        card._select = false;
                        if (cards.getCardRealPayItem() != null) {
                            for (CardListResponse.CardInfo real : cards.getCardRealPayItem()) {
                                // Example: if the full list holds cards A and B and the real pay
                                // items hold only B, A ends unselected and B ends selected with
                                // B's useTotalAmount. A card that matches several items keeps the
                                // amount of the last one.
                                if (android.text.TextUtils.equals(card.virtualOrderNo, real.virtualOrderNo)) {
                                    card._select = true;
                                    card.useTotalAmount = real.useTotalAmount;
                                }
                            }
                        }
                    }
                    // selectIndex is handed back to the view exactly as the caller gave it.
                    getView().showCardListWithIndex(cards, selectIndex);
                }, e -> getView().showError(e.getMessage()));
    }
}
