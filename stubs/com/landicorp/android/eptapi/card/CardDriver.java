package com.landicorp.android.eptapi.card;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): a card of one type found by a reader.
 */
public class CardDriver {

    private final String packageName;
    private final String cardType;
    private final String cardNumber;

    public CardDriver(String packageName, String cardType, String cardNumber) {
        this.packageName = packageName;
        this.cardType = cardType;
        this.cardNumber = cardNumber;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
