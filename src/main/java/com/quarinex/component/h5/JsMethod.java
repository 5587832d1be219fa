package com.quarinex.component.h5;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quarinex.component.util.QrImage;

import java.util.List;

/**
 * Methods the H5 page can call, together with WebView callbacks forwarded to the host. Callback
 * parameters hold the name of the JS function to invoke asynchronously.
 */
public interface JsMethod {

    /**
     * This overload takes no arguments; getgps(type, callback) below chooses the location type and
     * reports back through a JS callback.
     */
    void getgps();

    void saveImageWithBase64(String base64String);

    void saveImagesWithQr(List<QrImage> qrs);//保存商品图和二维码（一次一张）

    /**
     * Synchronous; the page reads the return value directly instead of waiting for a callback.
     */
    String getKwGps();// 供H5直接调用同步接口

    void chooseCity(String cityName, String callback);//选择定位地址

    void kwSelectStore(String storesData, String callback);//选择门店地址

    void clearActivityID(String from);// 清空ActivityID标识

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void controlLeftAction(Bundle params);//自定义左边按钮

    void controlRightAction(Bundle params);//自定义右边按钮


    void kwSetKeyAndValue(String key, String value);

    String kwQueryValueByKey(String key);

    /**
     * Returns true when the host has handled the URL itself.
     */
    boolean loadUrl(WebView v, String url);

    int getCheckInState();//获取考勤打卡此状态

    void setCheckInState(int state);//设置考勤打卡状态

    void onFragmentCreated();

    String fetchIMGroupMemberInfo(String memberClientID);

    void hideNavigationBar(String show);//隐藏导航栏

    void initiateRefresh(String refresh);//打开下拉刷新

    boolean enableRefresh(String url);//是否允许下拉刷新

    void enableShare(String shareStr, boolean enableShare);//设置分享状态

    /**
     * 打开微信小程序
     *
     * @param params 使用js插件作为key值 其他参数作为数据
     */
    void openMiniProgramWithUserName(Bundle params);

    /**
     * 小能上报学识通
     *
     * @param data
     */
    String invokeKnowledgeLibrary(String data);

    void openKnowledgeBox();


    /**
     * webview长按事件监听  true即开启事件监听，默认为关闭
     */
    boolean enableLongListener();

    void onPageStarted(WebView webView, String url);            //  ************回调方法

    String getActivityID();

    void onPageFinished(WebView webView, String url);

    void onLoadComplete(WebView webView);

    void transmitInfo(String eventName, String data);

    void saveHistoryPoolID(boolean append, String historyID);

    void onReceivedTitle(WebView view, String title);

    /**
     * The return value has inverted meaning. By default every page's back action is intercepted,
     * so override this to return true to stop interception.
     */
    boolean blockInvokeWebviewMethod();//回退按钮拦截  boolean 值需要反转  默认网页全部拦截  重写需要true防止被拦截

    /**
     * Return true to ask for the WebView's back history to be cleared.
     */
    boolean cleanWebViewHistory();

    /**
     * 长连接订阅kill消息
     * 调用频率：多次
     *
     * @param subscribeEventName kill事件名
     * @param callback           通知的callback回调方法
     */
    void subscribekill(String subscribeEventName, String callback, String msg);



    /**
     * The implementation must invoke the callback, or the page's geolocation request never gets an
     * answer.
     */
    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);  // *******************回调方法


    /**
     * Return true once result has been confirmed or cancelled; otherwise the page's prompt() call
     * stays blocked.
     */
    boolean onJsPrompt(WebView webView, String url, JsPromptResult result);//  *****

    /**
     * H5  默认截取内容本地关键字字符串数组获取方法
     * 类似kw_gps 主动调用H5获取本地数据接口
     *
     * @param msg
     */
    String getscribekillArrayStr(String msg);//   ***************同步调用方法

    /**
     * @param unSubKey 取消订阅的key值
     * @param broadcastName 订阅关键字段
     * @param msg 关闭订阅细节(详情不明)
     */
    void unsubscribekill(String unSubKey, String broadcastName, String msg);

    /**
     * 复制内容事件
     * @param content 复制的内容
     */
    void copyText(String content, String msg,String seperator);

    /**
     * Return true to ignore HTTPS certificate checks for this page.
     */
    boolean ignoreHttps();//***********验证方法


    void openWeiXin(String data);//  微信打开

    /**
     * Returning true means the host handled the URL and the WebView does not load it.
     */
    boolean shouldOverrideUrlLoading(WebView v, String url);//  ************回调方法  重写返回true


    /**
     * The implementation must call filePathCallback, passing null on cancel. Otherwise later file
     * choosers on the page stop working.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);//  *************回调方法

    String getBabyInfo();// 获取宝宝的信息 宝宝id，宝宝生日，宝宝出生日期，宝宝年龄，宝宝名字，宝宝头像

    String getShareTitle(String url);  //获取H5页面分享参数

    /**
     * 设置考勤信息和标题(前端目前暂不使用)
     * @param data
     */
    void setTitleConfig(String data);// h5初始化一个页面的titlebar


    /**
     * Status bar plus app title bar, including the divider line, already multiplied by the screen
     * density.
     */
    int getTitleBarHeight();//第一屏做沉浸式导航设计   手机状态栏高度+app导航栏高度   含分割线    直接乘以屏幕密度

    void onMessageReceived(String message);   //WebView回调方法   ***********

    void onHideCustomView();              //*************

    void kwOpenAr(Object openArData, Bundle bundle);//打开ar demo

    /**
     * Synchronous; the page calls it after disk data has been cleared.
     */
    String kwDiskConfigLocal();//清空磁盘数据之后触发

    /**
     * Asynchronous; hands the network configuration to native code.
     */
    void kwDiskConfigRemote(String networkConfigJson);//跳转到原生完成一些调用 异步



    /**
     * 获取gps定位信息
     *
     * @param type 定位获取类型
     * @param callback js异步回调方法
     */

    void getgps(String type, String callback);



    /**
     * 获得弹幕开关状态
     *
     * @return
     */
    boolean getKwDanMuStatus();//同步  js插件默认中没有


    /**
     * Call the callback when leaving fullscreen so the WebView can restore its layout.
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);//  ******************回调方法


    @Deprecated
    void openFileChooser(android.webkit.ValueCallback<Uri> uploadMsg, String acceptType, String capture);//回调方法不变  以废

}
