/*
 * Card list response with a tips text, the list of all cards and the list of cards paid with, plus
 * the nested GiveDiscountModel. The card lists are parcelled as Serializable objects, so CardInfo
 * only needs to be Serializable, not Parcelable. tips is written first as a plain string, and the
 * read order must match the write order. GiveDiscountModel has no fields and parcels as an empty
 * object.
 */
package com.quarinex.pos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
@annotation.ParcelModel
public class CardListResponse implements java.io.Serializable, Parcelable {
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

    /**
     * Card fields are public with no accessors, and the amounts are strings. _select is not
     * parcelled on its own but travels inside the serialized list with the other fields.
     */
    public static class CardInfo implements java.io.Serializable {

        public String outCardCode;

        public String pkgName;

        public String virtualOrderNo;

        public String surplusTotalAmount;

        public String useTotalAmount;

        public boolean _select;
    }

    public CardListResponse() {
    }

    @SuppressWarnings("unchecked")
    protected CardListResponse(Parcel in) {
        tips = in.readString();
        // readSerializable returns Object, so the lists need the unchecked casts the
        // SuppressWarnings covers. A list written as null comes back as null.
        allCardList = (ArrayList<CardInfo>) in.readSerializable();
        cardRealPayItem = (ArrayList<CardInfo>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tips);
        // Each list goes whole through Java serialization, so every CardInfo field, _select
        // included, survives the Parcel.
        dest.writeSerializable(allCardList);
        dest.writeSerializable(cardRealPayItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardListResponse> CREATOR = new Creator<CardListResponse>() {
        @Override
        public CardListResponse createFromParcel(Parcel in) {
            return new CardListResponse(in);
        }

        @Override
        public CardListResponse[] newArray(int size) {
            return new CardListResponse[size];
        }
    };

    /**
     * The gift discount the card screen hands back with a card payment ("give_discount"); it is
     * sent on with the payment write-back. The card screen is not in the code, so its content is not known.
     */
    @annotation.ParcelModel
    public static class GiveDiscountModel implements java.io.Serializable, Parcelable {

        public GiveDiscountModel() {
        }

        /**
         * Reads nothing, matching writeToParcel, which writes nothing.
         */
        protected GiveDiscountModel(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GiveDiscountModel> CREATOR = new Creator<GiveDiscountModel>() {
            @Override
            public GiveDiscountModel createFromParcel(Parcel in) {
                return new GiveDiscountModel(in);
            }

            @Override
            public GiveDiscountModel[] newArray(int size) {
                return new GiveDiscountModel[size];
            }
        };
    }
}
