/*
 * Holds a response envelope with a success flag, a message, a numeric code and a location payload.
 * The class has plain getters and setters only, and no field is checked, so data may be null and
 * msg may be missing.
 */
package com.quarinex.component.h5;

public class H5Response {

    private boolean success;
    private String msg;
    private int code;
    private LocationInfo data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public LocationInfo getData() {
        return data;
    }

    public void setData(LocationInfo data) {
        this.data = data;
    }

    /**
     * Address plus latitude and longitude, with the coordinates kept as strings. Callers must
     * parse them, and empty or non-numeric text is not rejected here.
     */
    public static class LocationInfo {

        private String address;
        private String lat;
        private String lng;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

}
