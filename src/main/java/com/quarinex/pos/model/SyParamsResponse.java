/*
 * Carries three system parameters in one ResultBean, patchCodePerfix, PERIODBARCODEPREFIX and
 * PERIODBARCODECOUNT, each a string with a getter and setter whose names follow the field names
 * exactly as they stand.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class SyParamsResponse implements java.io.Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements java.io.Serializable {
        private String patchCodePerfix;
        private String PERIODBARCODEPREFIX;
        /**
         * PERIODBARCODECOUNT is a string, not a number, so a caller needing a count must parse it
         * and deal with null or non-numeric text itself.
         */
        private String PERIODBARCODECOUNT;

        public String getPatchCodePerfix() {
            return patchCodePerfix;
        }

        public void setPatchCodePerfix(String patchCodePerfix) {
            this.patchCodePerfix = patchCodePerfix;
        }

        public String getPERIODBARCODEPREFIX() {
            return PERIODBARCODEPREFIX;
        }

        public void setPERIODBARCODEPREFIX(String PERIODBARCODEPREFIX) {
            this.PERIODBARCODEPREFIX = PERIODBARCODEPREFIX;
        }

        public String getPERIODBARCODECOUNT() {
            return PERIODBARCODECOUNT;
        }

        public void setPERIODBARCODECOUNT(String PERIODBARCODECOUNT) {
            this.PERIODBARCODECOUNT = PERIODBARCODECOUNT;
        }
    }
}
