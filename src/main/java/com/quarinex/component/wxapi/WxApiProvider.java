/*
 * Builds an OpenSDK API object for the app id from AppConfig on every call. It registers that id
 * before returning, so callers receive an instance ready to use. checkSignature is passed to the
 * factory unchanged, and the application instance serves as the context.
 */
package com.quarinex.component.wxapi;

import com.quarinex.basic.app.UVBaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConfig;

/** The WeChat OpenSDK entry of the app (its WeChat app id), registered with WeChat. */
public class WxApiProvider {

    public static IWXAPI getWxApi(boolean checkSignature) {
        String appId = AppConfig.ShareConfig.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(UVBaseApplication.Companion.getInstance(), appId, checkSignature);
        api.registerApp(appId);
        return api;
    }
}
