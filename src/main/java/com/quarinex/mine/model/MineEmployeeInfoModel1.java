/*
 * One field, accountAmt, kept as text; MineNewPresenter hands it to the view only when it's not
 * null.
 */
package com.quarinex.mine.model;

/**
 * The employee's own figures in the store; the mine tab shows the account balance.
 */
public class MineEmployeeInfoModel1 {
    private String accountAmt;

    public String getAccountAmt() { return accountAmt; }
    public void setAccountAmt(String accountAmt) { this.accountAmt = accountAmt; }
}
