/*
 * Holds a location code and name with an amount, all as text with plain accessors and no checks on
 * any of them.
 */
package com.telvivio.model_offline_check.model;

import java.io.Serializable;

/** A location a recount task's goods may be counted at, with the goods' stock there. */
public class LocationArchivesListDTO implements Serializable {
    private String locationCode;
    private String locationName;
    /**
     * The amount is a string; callers parse it, and null or empty text passes through unchanged.
     */
    private String amount;

    public String getLocationCode() { return locationCode; }
    public void setLocationCode(String locationCode) { this.locationCode = locationCode; }
    public String getLocationName() { return locationName; }
    public void setLocationName(String locationName) { this.locationName = locationName; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
