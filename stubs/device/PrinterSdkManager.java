package device;

import com.zcs.sdk.a_2;

/**
 * Stand-in for the ZCS SDK's driver manager (vendor jar not available): gives the printer.
 */
public class PrinterSdkManager {

    private static final PrinterSdkManager INSTANCE = new PrinterSdkManager();
    private final a_2 printer = new a_2();

    public static PrinterSdkManager getInstance() {
        return INSTANCE;
    }

    public a_2 getPrinter() {
        return printer;
    }
}
