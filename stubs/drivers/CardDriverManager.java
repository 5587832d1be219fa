package drivers;

import com.landicorp.android.eptapi.card.CardDriver;

/**
 * Stand-in for the Landi EPT SDK's card driver lookup (vendor jar not available).
 */
public class CardDriverManager {

    private final String packageName;

    private CardDriverManager(String packageName) {
        this.packageName = packageName;
    }

    public static CardDriverManager forPackage(String packageName) {
        return new CardDriverManager(packageName);
    }

    public CardDriver findDriver(String cardType, String track) {
        return new CardDriver(packageName, cardType, track);
    }
}
