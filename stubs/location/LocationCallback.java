// Stand-in for the IM SDK's location helper (the chat socket core is not available).
package location;

public interface LocationCallback {
    void onLocation(LocationInfo info);

    void onLocationError(String error);
}
