// Stand-in for the IM SDK's location helper (the chat socket core is not available): a position.
package location;

public class LocationInfo {
    private final String longitude;
    private final String latitude;

    public LocationInfo(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
