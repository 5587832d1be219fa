/*
 * Because the model is an ArrayList itself, it maps directly from a JSON array of App objects with
 * appid and userName.
 */
package com.quarinex.common.share;

import java.util.ArrayList;

/** The tenant's authorised mini programs (the data of the authorised-apps answer). */
public class AuthAppListModel extends ArrayList<AuthAppListModel.App> {

    public static class App {
        public String appid;
        public String userName;
    }
}
