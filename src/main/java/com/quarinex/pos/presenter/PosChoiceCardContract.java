/*
 * Declares the view for a card-choice screen: show a card list, optionally with a preselected
 * index, show a card payment request, and show error or message text.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;

public interface PosChoiceCardContract {
    interface View extends BSBaseView {
        void showCardList(CardListResponse cardList);

        void showCardPayment(CardPayRequest cardPayRequest);

        void showError(String toString);

        void showMessage(String s);

        void showCardListWithIndex(CardListResponse model, int selectIndex);
    }

    interface CardChoiceCallback {

    }
}
