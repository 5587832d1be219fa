/*
 * Declares the native operations a web page can reach through HZWJsHandler.handleJs, and a
 * non-self target class must implement it. Each method takes a target (an Object or Context that
 * implementations check by type) and usually a Bundle of params. A String return value becomes
 * handleJs's result.
 */
package com.quarinex.component.h5;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;

import base.BaseModel;

/**
 * handleJs finds these methods with getDeclaredMethod on the implementing class. An implementation
 * must therefore declare them itself, publicly, with parameters of exactly Object, Context or
 * Bundle to match the codes "t", "c" and "b".
 */
public interface IJsMethod extends BaseModel {
    void clearActivityID(Object context, Bundle bundle);
    void closeSelf(Object o);
    void controlCalendar(Context context, Bundle bundle);
    void controlCopyText(Object o, Bundle bundle);
    void controlFunction(Object o, Bundle bundle);
    void controlRightAction(Object o, Bundle bundle);
    String getActivityID(Object o, Bundle bundle);
    String getBabyInfo(Object o, Bundle bundle);
    String getItem(final Object o, Bundle bundle);
    String getPhoneNavibarHeight(Object o, Bundle bundle);
    String getPhoneNotchHeight(Object o, Bundle bundle);
    void getgps(Object o, Bundle bundle);
    void hideNavigationBar(Object o, Bundle bundle);
    void initiateRefresh(Object o, Bundle bundle);
    void invokeAppShare(Object o);
    void invokeAppShare(Object o, Bundle bundle);
    String invokeKnowledgeLibrary(Object o, Bundle bundle);
    void invokeNativeEvent(Context context, Bundle bundle) throws JSONException;
    String invokeNativeEventSync(Context context, Bundle bundle) throws JSONException;
    void kwCallPhone(Object o, Bundle bundle);
    void kwControlLeftButton(Object o, Bundle bundle);
    void kwDownloadPic(Context context, Bundle bundle);
    void kwInsertTrackRecord(Context context, Bundle bundle);
    void kwLocalNotification(Object o, Bundle bundle);
    void kwLogout(Object o);
    void kwOpenAr(Object o, Bundle bundle);
    void kwRefreshStoreCookie(Object o, Bundle bundle);
    void kwSaveImageWithBase64(Object o, Bundle bundle);
    void kwWebViewScreenshot(Object o);
    void openInterrupter(Object provideObj, Bundle bundle);
    void openKnowledgeBox(Object o, Bundle bundle);
    void openMiniProgramWithUserName(Object o, Bundle bundle);
    void openRouter(Context context, Bundle bundle);
    void openWeiXin(Object o, Bundle bundle);
    void postRealNameInfoUpdate(Object o);
    void saveHistoryPoolID(Object o, Bundle bundle);
    void selectStore(Object o, Bundle bundle);
    void setChannelConfig(Object o, Bundle bundle);
    void setItem(Object o, Bundle bundle);
    void transmitInfo(Object o, Bundle bundle);

}
