// Stand-in for the cashier module's entry (the Alipay/WeChat-pay cashier SDK module), which is not in
// the source and has no public artifact. No cashier module is installed here: kwGetModuleCashier()
// answers null, so the H5 pages handle every URL themselves (ShellSdkInitializer).
package com.quarinex.appcashier;

import cashierapi.CashierModule;

public final class KWCashierApi {

    private static final KWCashierApi INSTANCE = new KWCashierApi();

    private KWCashierApi() {
    }

    public static KWCashierApi getInstance() {
        return INSTANCE;
    }

    /** The installed cashier module, or null when the app has none (as here). */
    public CashierModule kwGetModuleCashier() {
        return null;
    }
}
