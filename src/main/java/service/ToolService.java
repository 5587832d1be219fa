/*
 * Retrofit interface for the tools. Reads take the tab codes as appTabCodes and the full address
 * from the caller, while saving the user's own tools is a form POST.
 */
package service;

import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.function.behaviortrack.model.MenuData;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The tools' endpoints.
 */
public interface ToolService {

    /**
     * Returns all tools of the given tabs.
     */
    @GET
    Observable<BaseDataEntity3<LSB2BToolsModel>> getAllTools(@Url String url, @Query("appTabCodes") String appTabCodes);

    /**
     * Each map entry is sent as a form field; Retrofit fails the call if a value is null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<Object>> saveCustomTools(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Returns the hot keys of the given tabs.
     */
    @GET
    Observable<BaseDataEntity3<LSHotDefaultKeyModel>> getHotKeys(@Url String url, @Query("appTabCodes") String appTabCodes);

    /**
     * The answer's body is untyped (Object).
     */
    @GET
    Observable<BaseDataEntity<Object>> getMenuList(@Url String url);

    /** The daily tools: the tab's menu groups, the user's picks marked selected. */
    @GET
    Observable<MenuData> getDailyTools(@Url String url, @Query("appTabCodes") String appTabCodes);

    /** The waiting counts of the tab's tools, by tool link. */
    @GET
    Observable<BaseDataEntity3<Map<String, String>>> getMenuUntreatedTaskNum(@Url String url, @Query("appTabCodes") String appTabCodes);

    /** The user's unread message count ("count"). */
    @GET
    Observable<BaseDataEntity<Map<String, Integer>>> getUnreadMsgCount(@Url String url);
}
