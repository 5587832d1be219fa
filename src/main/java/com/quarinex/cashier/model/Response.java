package com.quarinex.cashier.model;

import java.io.Serializable;

/**
 * The cashier module's pay-result answer (app.pay.CashierPayApi.queryPayResult). Nothing in the
 * code reads a member of it, so it carries none.
 */
public class Response implements Serializable {
}
