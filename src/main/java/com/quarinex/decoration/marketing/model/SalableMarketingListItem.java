/*
 * Holds one list row as three read-only strings: skuid, pkgName and skuPic. With no setters, this
 * class gives no way to change them.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A salable goods row of the marketing goods list. */
public class SalableMarketingListItem implements Serializable {
    private String skuid;

    public String getSkuid() {
        return skuid;
    }

    private String pkgName;

    public String getPkgName() {
        return pkgName;
    }

    private String skuPic;

    public String getSkuPic() {
        return skuPic;
    }
}
