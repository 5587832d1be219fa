/*
 * Public fields: MineNewPresenter.toMineModel fills all but account_amt, and LTMineAdapter's card
 * shows storeName, shopManagerFlag and account_amt.
 */
package com.quarinex.mine.model;

/**
 * The user card at the top of the mine tab's list.
 */
public class SdeerMineModel {
    public String name;
    public String headPicUrl;
    public String storeName;
    public boolean shopManagerFlag;
    public String account_amt;
}
