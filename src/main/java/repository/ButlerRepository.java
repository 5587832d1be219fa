/*
 * One shared instance sends each list request on an io thread and keeps the answer in a volatile
 * field that other threads read. The load methods return nothing, so callers never see the answer
 * or an error directly, only the later value through getSettings.
 */
package repository;

import android.annotation.SuppressLint;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import retrofit2.http.GET;

/**
 * The butler's lists from the server: its settings and its messages for the employee, loaded when the
 * butler service starts and kept (the last loaded; null before a load or when it failed).
 */
public final class ButlerRepository {

    /** The code names no paths for these lists: they are chosen here. */
    interface ButlerApi {
        @GET("ai/butler/settingList.do")
        Observable<JsonElement> getSettingList();

        @GET("ai/butler/messageList.do")
        Observable<JsonElement> getMessageList();
    }

    private static final ButlerRepository INSTANCE = new ButlerRepository();

    private volatile JsonElement settingList;
    private volatile JsonElement messageList;

    public static ButlerRepository getInstance() {
        return INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void getSettingList() {
        // An error is dropped and leaves the last loaded value in place, so a failed reload keeps
        // the earlier list rather than resetting it to null.
        ServiceFactory.create(ButlerApi.class).getSettingList().subscribeOn(Schedulers.io())
                .subscribe(list -> settingList = list, error -> { });
    }

    /** The last loaded setting list (the butler's compass entries). */
    public JsonElement getSettings() {
        return settingList;
    }

    @SuppressLint("CheckResult")
    public void getMessageList() {
        ServiceFactory.create(ButlerApi.class).getMessageList().subscribeOn(Schedulers.io())
                .subscribe(list -> messageList = list, error -> { });
    }
}
