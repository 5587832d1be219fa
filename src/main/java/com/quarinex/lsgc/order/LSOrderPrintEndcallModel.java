package com.quarinex.lsgc.order;

/**
 * The answer of the print end-call list (app.print.PrintOrderApi.queryPrintEndcallList). Nothing
 * in the code reads a member of it, so it carries none.
 */
public class LSOrderPrintEndcallModel {
}
