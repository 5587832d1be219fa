/*
 * Groups what is kept about the bound printer: its maker, its device id and key, and a Bluetooth
 * address.
 */
package com.quarinex.cloudprinter.model;

/**
 * The bound cloud printer, kept as JSON under "key_cloud_printer".
 */
public class PrinterInfo {

    /**
     * The whole maker object is nested, so its id and name are stored with the printer.
     */
    private CloudPrintBrandModel brandModel;
    private String deviceId;
    /**
     * Device key as plain text; it goes into the JSON as it stands.
     */
    private String passwd;
    private String bluetoothAddress;

    public CloudPrintBrandModel getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(CloudPrintBrandModel brandModel) {
        this.brandModel = brandModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }
}
