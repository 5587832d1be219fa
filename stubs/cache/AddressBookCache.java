// Stand-in for the IM SDK's address book cache (the chat socket core is not available): the last
// loaded users of the signed-in user, kept in the app's preferences as JSON.
package cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.kidim.bi.addressbook.model.UserInfo;

import java.util.ArrayList;

import imsdk.AppContextHolder;

public final class AddressBookCache {
    private static final String PREFS = "kidim_address_book";

    private AddressBookCache() {
    }

    public static void save(Context context, ArrayList<UserInfo> users) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppContextHolder.getInstance().getUserId(), new Gson().toJson(users)).apply();
    }

    /** The cached users, empty when none are. */
    public static ArrayList<UserInfo> load(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(AppContextHolder.getInstance().getUserId(), null);
        ArrayList<UserInfo> users = json == null ? null
                : new Gson().<ArrayList<UserInfo>>fromJson(json, new TypeToken<ArrayList<UserInfo>>() { }.getType());
        return users == null ? new ArrayList<UserInfo>() : users;
    }
}
