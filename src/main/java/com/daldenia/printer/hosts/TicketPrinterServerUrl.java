package com.daldenia.printer.hosts;

import app.print.PrintUrls;

/**
 * URLs of the order auto-print (the same order print service the order screens use).
 */
public class TicketPrinterServerUrl {

    /** Unprinted / printed order tickets. */
    public static final String LS_URL_PRINT_TEMPLATE_LIST = PrintUrls.printTemplateListUrl;

    /** Report of printed orders. */
    public static final String LS_URL_PRINT_BACK = PrintUrls.printCallbackUrl;

    /** Distributed print lock. */
    public static final String LS_PRINT_LOCK = PrintUrls.lockUrl;
}
