/*
 * Holds two picture links, the goods image and its QR code, read through getters.
 */
package com.quarinex.component.util;

/** A goods image with its QR code that an H5 page asks to save to the gallery. */
public class QrImage {
    private String imageUrl;
    private String qrCodeUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
