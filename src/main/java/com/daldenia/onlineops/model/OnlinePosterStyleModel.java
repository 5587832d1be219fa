/*
 * Holds the tenant's poster layout settings as read. The logo flag is a boolean, but the
 * share-name flag is text that is compared against "false".
 */
package com.daldenia.onlineops.model;

import base.BaseModel;

/** The tenant's poster style: logo at the "top" (else in the middle), logo shown, sharer's name shown ("false" = no). */
public class OnlinePosterStyleModel implements BaseModel {
    private String posterStyle;
    private boolean showLogo;
    private String showShareName;

    public String getPosterStyle() {
        return posterStyle;
    }

    public boolean getShowLogo() {
        return showLogo;
    }

    public String getShowShareName() {
        return showShareName;
    }
}
