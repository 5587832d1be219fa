/*
 * Builds payment endpoints from the pay host plus a path read from ConfigStore when the interface
 * is first initialized.
 */
package app.pay;

import app.format.ConfigStore;

public interface PayUrls {
    String BASE_URL = com.quarinex.common.net.host.HostConfig.PAY_HOST;
    String PAY_RESULT_URL = BASE_URL + ConfigStore.getValue("pay_cashierPayResult");

}
