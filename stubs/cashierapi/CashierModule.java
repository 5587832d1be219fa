// Stand-in for the cashier module's interface (cashier SDK module, not in the source): what the H5
// container asks of it. Nothing implements it here (KWCashierApi has no module).
package cashierapi;

import android.app.Activity;
import android.webkit.WebView;

public interface CashierModule {

    /** True when the cashier takes the URL over (an Alipay payment link). */
    boolean kwInterruptUrlWithAlipay(Activity activity, WebView webView, String url);
}
