// Stand-in for the IM SDK's city holder (the chat socket core is not available): no city is chosen
// in the chat here, so lists are not narrowed to one.
package helper;

public final class CityManager {
    private CityManager() {
    }

    public static String getCityCode() {
        return null;
    }
}
