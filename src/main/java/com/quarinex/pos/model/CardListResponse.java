package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class CardListResponse implements java.io.Serializable {
    private String tips;
    private ArrayList<CardInfo> allCardList;
    private ArrayList<CardInfo> cardRealPayItem;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public ArrayList<CardInfo> getAllCardList() {
        return allCardList;
    }

    public void setAllCardList(ArrayList<CardInfo> allCardList) {
        this.allCardList = allCardList;
    }

    public ArrayList<CardInfo> getCardRealPayItem() {
        return cardRealPayItem;
    }

    public void setCardRealPayItem(ArrayList<CardInfo> cardRealPayItem) {
        this.cardRealPayItem = cardRealPayItem;
    }

    public static class CardInfo implements java.io.Serializable {

        public String outCardCode;

        public String pkgName;

        public String virtualOrderNo;

        public long surplusTotalAmount;

        public long useTotalAmount;

        public boolean _select;
    }
}
