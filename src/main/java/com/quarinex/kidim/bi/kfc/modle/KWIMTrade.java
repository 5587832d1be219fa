/*
 * Plain bean for one goods line of an order. All five values, price and number included, stay
 * strings, so any formatting or arithmetic is left to the code that reads them.
 */
package com.quarinex.kidim.bi.kfc.modle;

/** A goods line of an order. */
public class KWIMTrade {
    private String skuid;
    private String title;
    private String logo;
    private String price;
    private String number;

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
