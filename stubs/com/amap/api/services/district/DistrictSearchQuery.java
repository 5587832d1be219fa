// Stand-in for the Gaode (AMap) search SDK's district query (not served).
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * Ignored here, unlike the Gaode SDK.
     */
    public void setShowBoundary(boolean showBoundary) {
    }
}
