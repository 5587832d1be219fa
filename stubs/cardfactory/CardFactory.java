package cardfactory;

import com.landicorp.android.eptapi.card.CardDriver;

/**
 * Stand-in for the Landi EPT SDK's card factory (vendor jar not available).
 */
public class CardFactory {

    private final String packageName;

    private CardFactory(String packageName) {
        this.packageName = packageName;
    }

    public static CardFactory forPackage(String packageName) {
        return new CardFactory(packageName);
    }

    public CardDriver createCard(String cardType, String cardNumber) {
        return new CardDriver(packageName, cardType, cardNumber);
    }
}
