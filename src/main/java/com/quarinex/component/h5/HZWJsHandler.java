/*
 * Turns a JSON request from a web page into a reflective call on a native method, and implements
 * the bridge methods such calls reach. handleJs parses the text into a JsRequest and validates it
 * against the shared paramTypes code table. It then packs the typed params into one Bundle
 * together with the caller's hash code, and builds the argument list from the type codes. Finally
 * it invokes a public declared method, either on the passed instance or on a fresh instance of a
 * named IJsMethod class. Most interface methods check for null and forward to KidH5Fragment; a few
 * act directly on calendar, router, tracking or event helpers.
 */
package com.quarinex.component.h5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ThreadUtils;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.h5.event.H52NativeEvent;
import com.quarinex.component.h5.event.H52NativeEventManager;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.component.interceptor.Interceptor;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.remindmsg.local.LocalCalendarResponse;
import com.quarinex.component.router.RouteBundleBuilder;
import com.quarinex.component.util.CalendarUtil;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.ToastUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseModel;

/**
 * Because it implements IJsMethod, its own fully qualified name can be used as a request's target
 * class. handleJs then creates it through the public no-arg constructor.
 */
public class HZWJsHandler implements IJsMethod, BaseModel {

    /**
     * Filled by fastjson through the setters, and checked by isValid before handleJs reads any
     * field; methodType is stored but never consulted.
     */
    public static class JsRequest {
        /**
         * Validation and getMethodArgsTypesAsArray split on the same separator, so they see the
         * same tokens; for example "t,b" gives ["t", "b"].
         */
        private static final String SEPARATOR = ",";
        // 目标类的全名，或者 self指向当前实例
        private String targetClass;
        // 调用方式
        private String methodType;
        /**
         * 方法名
         */
        private String methodName;
        /**
         * 方法参数类型，逗号分隔的序列："s"字符串类型，"i"整型，"f"浮点型，"d"double型，"t"当前实例，"b"bundle类型，"c"context类型
         */
        private String methodArgsTypes;
        /**
         * 放入bundle的参数
         */
        private List<JsParam> parm;

        /**
         * Rejects a request with an empty target class or method name, an unknown argument type
         * code, or any invalid param. Both a null or empty param list and empty argument types
         * pass.
         */
        public boolean isValid() {

            if (TextUtils.isEmpty(targetClass)) {
                return false;
            }

            if (TextUtils.isEmpty(methodName)) {
                return false;
            }

            // For example "s,x" fails because "x" is not a key of paramTypes. String.split drops
            // trailing empty tokens, so "t," is treated like "t".
            if (!TextUtils.isEmpty(methodArgsTypes)) {
                String[] types = methodArgsTypes.split(SEPARATOR);
                for (String type : types) {
                    if (paramTypes != null && !paramTypes.containsKey(type)) {
                        return false;
                    }
                }
            }

            if (parm != null && !parm.isEmpty()) {
                for (JsParam jsParam : parm) {
                    if (!jsParam.isValid()) {
                        return false;
                    }
                }
            }

            return true;
        }

        /**
         * An empty or null code string yields a zero-length array, so handleJs looks up a method
         * taking no parameters.
         */
        public String[] getMethodArgsTypesAsArray() {
            if (TextUtils.isEmpty(methodArgsTypes)) {
                return new String[0];
            }
            return methodArgsTypes.split(SEPARATOR);
        }

        public String getMethodName() {
            return methodName;
        }

        public String getMethodType() {
            return methodType;
        }

        /**
         * Returns a new empty list instead of null so callers can iterate without a check; the
         * empty list is not stored back into the field.
         */
        public List<JsParam> getParm() {
            if (parm == null) {
                return new ArrayList<>();
            }
            return parm;
        }

        public String getTargetClass() {
            return targetClass;
        }

        public void setParm(List<JsParam> parm) {
            this.parm = parm;
        }

        public void setMethodArgsTypes(String methodArgsTypes) {
            this.methodArgsTypes = methodArgsTypes;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public void setMethodType(String methodType) {
            this.methodType = methodType;
        }

        public void setTargetClass(String targetClass) {
            this.targetClass = targetClass;
        }
    }

    /**
     * One key/value pair destined for the Bundle. parmClass is a type code from paramTypes, and
     * parmValue is always text that handleJs converts according to that code.
     */
    public static class JsParam {
        private String parmClass;
        private String parmKey;
        private String parmValue;

        /**
         * All three fields must be non-empty and the code must be known. For "i", "f" and "d" the
         * value must also parse, so the later parse calls in handleJs cannot throw; for example
         * ("i", "age", "3") passes while ("i", "age", "3.5") fails. Codes "t", "b" and "c" pass
         * here but are never put into the bundle.
         */
        public boolean isValid() {
            if (TextUtils.isEmpty(parmClass) || TextUtils.isEmpty(parmKey) || TextUtils.isEmpty(parmValue)) {
                return false;
            }

            if (paramTypes != null && !paramTypes.containsKey(parmClass)) {
                return false;
            }

            if ("i".equals(parmClass) || "f".equals(parmClass) || "d".equals(parmClass)) {
                try {
                    if ("i".equals(parmClass)) {
                        Integer.parseInt(parmValue);
                    } else if ("f".equals(parmClass)) {
                        Float.parseFloat(parmValue);
                    } else {
                        Double.parseDouble(parmValue);
                    }
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            }

            return true;
        }

        public String getParmClass() {
            return parmClass;
        }

        public String getParmKey() {
            return parmKey;
        }

        public String getParmValue() {
            return parmValue;
        }

        public void setParmClass(String parmClass) {
            this.parmClass = parmClass;
        }

        public void setParmKey(String parmKey) {
            this.parmKey = parmKey;
        }

        public void setParmValue(String parmValue) {
            this.parmValue = parmValue;
        }
    }

    /**
     * handleJs instantiates non-self targets with getDeclaredConstructor().newInstance(), so this
     * no-arg constructor must stay.
     */
    public HZWJsHandler() {
    }

    /**
     * 表示当前实例
     */
    private static final String TARGET_CLASS_SELF = "self";
    /**
     * 字符串类型
     */
    private static final String TYPE_S = "s";
    /**
     * 整型
     */
    private static final String TYPE_I = "i";
    /**
     * 浮点型
     */
    private static final String TYPE_F = "f";
    /**
     * double型
     */
    private static final String TYPE_D = "d";
    /**
     * bundle类型
     */
    private static final String TYPE_B = "b";
    /**
     * 值指向当前的实例
     */
    private static final String TYPE_T = "t";
    /**
     * 上下文Context
     */
    private static final String TYPE_C = "c";

    /**
     * key:类型，value类型的标准描述
     * <pre>
     *      "s" -> String.class
     *      "i" -> Integer.class
     *      "f" -> Float.class
     *      "d" -> Double.class
     *      "t" -> Object.class
     *      "b" -> Bundle.class
     *      "c" -> Context.class
     * </pre>
     */
    private static Map<String, Class<?>> paramTypes = new HashMap<>();

    static {
        // Built once at class load. The same table decides which codes validation accepts and
        // supplies the exact Class objects passed to getDeclaredMethod. A target method must
        // therefore declare boxed types such as Integer rather than int, and must take Object for
        // "t", or the lookup fails.
        paramTypes.put(TYPE_S, String.class);
        paramTypes.put(TYPE_I, Integer.class);
        paramTypes.put(TYPE_F, Float.class);
        paramTypes.put(TYPE_D, Double.class);
        paramTypes.put(TYPE_T, Object.class);
        paramTypes.put(TYPE_B, Bundle.class);
        paramTypes.put(TYPE_C, Context.class);
    }

    /**
     * handleJs stores the caller's hash code here, or 0 when there is no caller. invokeNativeEvent
     * and invokeNativeEventSync read it back as the event id.
     */
    private static final String KEY_CURRENT_INSTANCE = "KEY_CURRENT_INSTANCE";

    /**
     * Returns the invoked method's result. It returns null on an empty context or code, failed
     * validation, a target that is not an IJsMethod, a non-public method, or a caught exception.
     * Example: target "com.quarinex.component.h5.HZWJsHandler", method "controlCalendar", types
     * "c,b" and a param ("s", "data", json) call new HZWJsHandler().controlCalendar(context,
     * bundle) with bundle holding "data".
     */
    public static Object handleJs(Object currentInstance, Context context, String jsCode) {

        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(jsCode)) {
            return null;
        }

        // An exception thrown by the invoked method itself arrives wrapped in
        // InvocationTargetException, so it also ends in a null result.
        try {

            JsRequest jsRequest = JSON.parseObject(jsCode, JsRequest.class);
            if (!jsRequest.isValid()) {
                return null;
            }

            // A single bundle holds the caller hash plus every param, and this same object is
            // passed for every "b" argument.
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_CURRENT_INSTANCE, currentInstance != null
                    ? currentInstance.hashCode() : 0);

            String targetClass = jsRequest.getTargetClass();
            String methodName = jsRequest.getMethodName();

            List<JsParam> parm = jsRequest.getParm();
            // Only the "s", "i", "f" and "d" codes are written, each under its parmKey. Because
            // validation already checked the numbers, these parses succeed. A later param with the
            // same key overwrites an earlier one.
            if (parm != null && !parm.isEmpty()) {

                for (JsParam jsParam : parm) {
                    String parmClass = jsParam.getParmClass();
                    if (TYPE_S.equals(parmClass)) {
                        // 字符串
                        bundle.putString(jsParam.getParmKey(), jsParam.getParmValue());
                    } else if (TYPE_I.equals(parmClass)) {
                        // 整型
                        bundle.putInt(jsParam.getParmKey(), Integer.parseInt(jsParam.getParmValue()));
                    } else if (TYPE_F.equals(parmClass)) {
                        // 浮点型
                        bundle.putFloat(jsParam.getParmKey(), Float.parseFloat(jsParam.getParmValue()));
                    } else if (TYPE_D.equals(parmClass)) {
                        // double
                        bundle.putDouble(jsParam.getParmKey(), Double.parseDouble(jsParam.getParmValue()));
                    }
                }

            }

            String[] argsParamsTypes = jsRequest.getMethodArgsTypesAsArray(); // 入参对应的类型列表

            Object[] argsParams = new Object[argsParamsTypes.length]; // 入参对应的值列表
            Class<?>[] parameterTypes = new Class<?>[argsParamsTypes.length]; // 入参对应的类型列表

            // Codes "t", "c" and "b" receive the current instance, the context and the shared
            // bundle. Codes "s", "i", "f" and "d" only set the parameter type and leave the
            // argument null. For example "t,b" gives types [Object, Bundle] and arguments
            // [currentInstance, bundle].
            for (int i = 0; i < argsParamsTypes.length; i++) {
                String type = argsParamsTypes[i];

                parameterTypes[i] = paramTypes.get(type);

                if (TYPE_T.equals(type)) {
                    argsParams[i] = currentInstance;
                } else if (TYPE_C.equals(type)) {
                    argsParams[i] = context;
                } else if (TYPE_B.equals(type)) {
                    argsParams[i] = bundle;
                }
            }

            Class<?> clz;

            // "self" uses the runtime class of currentInstance and skips the IJsMethod check. Any
            // other value must name a class, visible to this class's loader, that implements
            // IJsMethod.
            boolean self = TARGET_CLASS_SELF.equals(targetClass);
            if (self) {
                clz = currentInstance.getClass();
            } else {
                // Passing false loads the class without initialising it. Static initialisers run
                // only when newInstance is called below, after the IJsMethod check has passed.
                clz = Class.forName(targetClass, false, HZWJsHandler.class.getClassLoader());
                if (!IJsMethod.class.isAssignableFrom(clz)) {
                    return null;
                }
            }

            // Non-self calls act on a fresh object, so the caller reaches them only through a "t"
            // argument.
            if (!self) {
                currentInstance = clz.getDeclaredConstructor().newInstance();
            }

            // getDeclaredMethod matches methods declared on clz itself with exactly these
            // parameter types. Inherited methods are not found, which throws NoSuchMethodException
            // and so yields null.
            Method method = clz.getDeclaredMethod(methodName, parameterTypes);

            // Non-public declared methods are refused rather than made accessible.
            if (!Modifier.isPublic(method.getModifiers())) {
                return null;
            }

            // Reflection returns null for void methods, so the caller cannot tell a void call from
            // a failure.
            return method.invoke(currentInstance, argsParams);

        } catch (JSONException
                | InstantiationException
                | InvocationTargetException
                | NoSuchMethodException
                | IllegalAccessException
                | ClassNotFoundException e) {

            return null;

        }

    }

    /**
     * Forwards to the fragment's own implementation when the target is a KidH5Fragment and ignores
     * any other object. Most methods below follow this same pattern.
     */
    @Override
    public void clearActivityID(Object context, Bundle bundle) {
        if (context == null) {
            return;
        }
        if (context instanceof KidH5Fragment) {
            ((KidH5Fragment) context).clearActivityID(context, bundle);
        }
    }

    @Override
    public void closeSelf(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).closeSelf(o);
        }
    }

    /**
     * Expects a JSON string under "data" that maps to LocalCalendarResponse. Syncing runs only
     * when parsing gives an object whose data is non-null.
     */
    @Override
    public void controlCalendar(Context context, Bundle bundle) {
        if (context == null || bundle == null) {
            return;
        }
        String data = bundle.getString("data");
        LocalCalendarResponse localCalendarResponse = JSON.parseObject(data, LocalCalendarResponse.class);
        if ((localCalendarResponse != null) && (localCalendarResponse.getData() != null)) {
            CalendarUtil.syncCalendar(context, localCalendarResponse);
        }
    }

    @Override
    public void controlCopyText(Object o, Bundle bundle) {
        if (o == null || bundle == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).controlCopyText(o, bundle);
        }
    }

    @Override
    public void controlFunction(Object o, Bundle bundle) {
        if (o == null || bundle == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).controlFunction(o, bundle);
        }
    }

    @Override
    public void controlRightAction(Object o, Bundle bundle) {
        if (o == null || bundle == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).controlRightAction(o, bundle);
        }
    }

    /**
     * Returns "" for a null or non-fragment target, so the page always gets a string.
     */
    @Override
    public String getActivityID(Object o, Bundle bundle) {
        if (o == null) {
            return "";
        }
        if (o instanceof KidH5Fragment) {
            return ((KidH5Fragment) o).getActivityID(o, bundle);
        }
        return "";
    }

    @Override
    public String getBabyInfo(Object o, Bundle bundle) {
        if (o == null) {
            return "";
        }
        if (o instanceof KidH5Fragment) {
            return ((KidH5Fragment) o).getBabyInfo(o, bundle);
        }
        return "";
    }

    /**
     * Unlike getActivityID, the fallback here is null rather than "".
     */
    @Override
    public String getItem(Object o, Bundle bundle) {
        if (o == null) {
            return null;
        }
        if (o instanceof KidH5Fragment) {
            return ((KidH5Fragment) o).getItem(o, bundle);
        }
        return null;
    }

    /**
     * Height is returned as text, with "0" as the fallback.
     */
    @Override
    public String getPhoneNavibarHeight(Object o, Bundle bundle) {
        if (o == null) {
            return "0";
        }
        if (o instanceof KidH5Fragment) {
            return ((KidH5Fragment) o).getPhoneNavibarHeight(o, bundle);
        }
        return "0";
    }

    /**
     * Computed here rather than forwarded: the status bar height is divided by the display
     * density. For example 72 divided by a density of 3.0 gives "24.0". The result is "0" when
     * there is no fragment or it has no context.
     */
    @Override
    public String getPhoneNotchHeight(Object o, Bundle bundle) {
        if (o == null) {
            return "0";
        }
        if (o instanceof KidH5Fragment) {
            Context context = ((KidH5Fragment) o).getContext();
            if (context != null) {
                float density = context.getResources().getDisplayMetrics().density;
                return String.valueOf(DeviceUtil.getStatusBarHeight() / density);
            }
        }
        return "0";
    }

    @Override
    public void getgps(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).getgps(o, bundle);
        }
    }

    @Override
    public void hideNavigationBar(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).hideNavigationBar(o, bundle);
        }
    }

    @Override
    public void initiateRefresh(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).initiateRefresh(o, bundle);
        }
    }

    /**
     * Delegates to the two-argument overload with a null bundle.
     */
    @Override
    public void invokeAppShare(Object o) {
        invokeAppShare(o, null);
    }

    /**
     * The fallback is the text "false", not a boolean.
     */
    @Override
    public String invokeKnowledgeLibrary(Object o, Bundle bundle) {
        if (o == null) {
            return "false";
        }
        if (o instanceof KidH5Fragment) {
            return ((KidH5Fragment) o).invokeKnowledgeLibrary(o, bundle);
        }
        return "false";
    }

    /**
     * Builds an event from the "data" JSON and tags it with the hash stored by handleJs;
     * Bundle.getInt gives 0 when that key is missing. A global event is reposted as a
     * Native2H5Event on the event bus from the UI thread. Any other event goes to postEvent and
     * then to dispatchJsEvent, using the page's WebView when param is one of the two H5 activity
     * types and nulls otherwise. A null bundle does nothing.
     */
    @Override
    public void invokeNativeEvent(final Context param, final Bundle bundle) throws org.json.JSONException {
        if (bundle != null) {
            String data = bundle.getString("data");
            final H52NativeEvent nativeEvent = new H52NativeEvent(data);
            
            nativeEvent.setEventid(bundle.getInt(KEY_CURRENT_INSTANCE));
            
            if (nativeEvent.isGlobalEvent()) {
                // 延时500ms后发送全局事件
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Native2H5Event native2H5Event =
                                new Native2H5Event(nativeEvent
                                        .parseCode(), nativeEvent.parseData());
                        native2H5Event.setEventid(nativeEvent.getEventid());
                        native2H5Event.global = true;
                        EventBusHelper.post(native2H5Event);
                    }
                }, 500L);
            } else {

                H52NativeEventManager.postEvent(nativeEvent);

                if (param instanceof KidH5ActivityV2) {
                    KidH5ActivityV2 comp = (KidH5ActivityV2) param;
                    H52NativeEventManager.dispatchJsEvent(comp, nativeEvent, comp.getWebView());
                } else if (param instanceof KidH5Activity) {
                    KidH5Activity comp = (KidH5Activity) param;
                    H52NativeEventManager.dispatchJsEvent(comp, nativeEvent, comp.getWebview());
                } else {
                    H52NativeEventManager.dispatchJsEvent(null, nativeEvent, null);
                }
            }
        }
    }

    /**
     * Returns dispatchForResult's string only for the two H5 activity types. Any other context, or
     * a null bundle, gives null.
     */
    @Override
    public String invokeNativeEventSync(Context context, Bundle bundle) throws org.json.JSONException {
        if (bundle != null) {
            String data = bundle.getString("data");
            final H52NativeEvent nativeEvent = new H52NativeEvent(data);
            nativeEvent.setEventid(bundle.getInt(KEY_CURRENT_INSTANCE));
            if (context instanceof KidH5ActivityV2) {
                return H52NativeEventManager.dispatchForResult((KidH5ActivityV2) context, nativeEvent);
            } else if (context instanceof KidH5Activity) {
                return H52NativeEventManager.dispatchForResult((KidH5Activity) context, nativeEvent);
            }
        }
        return null;
    }

    /**
     * A "phone" value must be present and non-empty before forwarding, so the fragment never
     * receives an empty number.
     */
    @Override
    public void kwCallPhone(Object o, Bundle bundle) {
        if (o == null || bundle == null) {
            return;
        }

        String phone = bundle.getString("phone");
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).kwCallPhone(o, bundle);
        }
    }

    @Override
    public void kwControlLeftButton(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).kwControlLeftButton(o, bundle);
        }
    }

    /**
     * Runs only when the context is an Activity that is also a LifecycleProvider. The "url" value
     * is passed on as stored, which may be null.
     */
    @Override
    public void kwDownloadPic(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if ((context != null) && (context instanceof Activity) && (context instanceof LifecycleProvider)) {
            LifecycleProvider comp = (LifecycleProvider) context;
            String url = bundle.getString("url");
            ToastUtil.downloadPic((Activity) context, comp, url);
        }
    }

    /**
     * Sends the raw "data" string unchanged to the track client when KWInternal and its client
     * exist; the context is not used.
     */
    @Override
    public void kwInsertTrackRecord(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String data = bundle.getString("data");
        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (KWInternal.getInstance() != null && KWInternal.getInstance().getTrackClient() != null) {
            KWInternal.getInstance().getTrackClient().reportRaw(data);
        }

    }

    @Override
    public void kwLocalNotification(Object o, Bundle bundle) {
        if (o == null || bundle == null) {
            return;
        }

        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).kwLocalNotification(o, bundle);
        }
    }

    @Override
    public void kwLogout(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).kwLogout(o);
        }
    }

    @Override
    public void kwOpenAr(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).kwOpenAr(o, bundle);
        }
    }

    @Override
    public void kwRefreshStoreCookie(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).kwRefreshStoreCookie(o, bundle);
        }
    }

    @Override
    public void kwSaveImageWithBase64(Object o, Bundle bundle) {
        if (o == null || bundle == null) {
            return;
        }

        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).kwSaveImageWithBase64(o, bundle);
        }
    }

    @Override
    public void kwWebViewScreenshot(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).kwWebViewScreenshot(o);
        }
    }

    /**
     * Acts only on an Interceptor.Provider. It reads "key_router_link" and hands it to the app
     * interceptor, along with a fallback Interceptor.
     */
    @Override
    public void openInterrupter(Object provideObj, Bundle bundle) {
        if (provideObj instanceof Interceptor.Provider) {

            String value = bundle.getString("key_router_link");
            if (TextUtils.isEmpty(value)) {
                return;
            }

            if (KWInternal.getInstance() != null && KWInternal.getInstance().getInterceptor() != null) {

                KWInternal.getInstance().getInterceptor().intercept(
                        (Interceptor.Provider) provideObj, value, null,
                        new Interceptor() {
                            // The fallback opens cmd as the url of the "kwh5" route. It returns
                            // true when a router exists and false when it does not.
                            @Override
                            public boolean intercept(Interceptor.Provider provide, String cmd, String statisticParam, Interceptor interceptor) {

                                if (KWInternal.getInstance() != null && KWInternal.getInstance().getRouter() != null) {

                                    RouteBundleBuilder routerParams = new RouteBundleBuilder();
                                    routerParams.setUrl(cmd);

                                    KWInternal.getInstance().getRouter().kwOpenRouter(provide.provideContext(), "kwh5", routerParams.toBundle());
                                    return true;
                                }

                                return false;
                            }
                        });

            }

        }
    }

    @Override
    public void openKnowledgeBox(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).openKnowledgeBox(o, bundle);
        }
    }

    @Override
    public void openMiniProgramWithUserName(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).openMiniProgramWithUserName(o, bundle);
        }
    }

    /**
     * "key_router_cmd" names the route, and the whole bundle, including that key, is passed as the
     * route parameters.
     */
    @Override
    public void openRouter(Context context, Bundle bundle) {
        if ((context == null) || (bundle == null)) {
            return;
        }

        String routerCmd = bundle.getString("key_router_cmd");
        if (TextUtils.isEmpty(routerCmd)) {
            return;
        }

        if (KWInternal.getInstance() != null && KWInternal.getInstance().getRouter() != null) {
            KWInternal.getInstance().getRouter().kwOpenRouter(context, routerCmd, bundle);
        }

    }

    @Override
    public void openWeiXin(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).openWeiXin(o, bundle);
        }
    }

    @Override
    public void postRealNameInfoUpdate(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).postRealNameInfoUpdate(o);
        }
    }

    @Override
    public void saveHistoryPoolID(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).saveHistoryPoolID(o, bundle);
        }
    }

    @Override
    public void selectStore(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).selectStore(o, bundle);
        }
    }

    /**
     * No separate null check is needed here, because instanceof is already false for null.
     */
    @Override
    public void setChannelConfig(Object param, Bundle bundle) {
        if (param instanceof KidH5Fragment) {
            ((KidH5Fragment) param).setChannelConfig(param, bundle);
        }
    }

    @Override
    public void setItem(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).setItem(o, bundle);
        }
    }

    @Override
    public void transmitInfo(Object o, Bundle bundle) {
        if (o == null) {
            return;
        }
        if (o instanceof KidH5Fragment) {
            ((KidH5Fragment) o).transmitInfo(o, bundle);
        }
    }

    /**
     * bundle may be null when the call comes from the one-argument overload.
     */
    @Override
    public void invokeAppShare(Object param, Bundle bundle) {
        if (param == null) {
            return;
        }
        if (param instanceof KidH5Fragment) {
            ((KidH5Fragment) param).invokeAppShare(param, bundle);
        }
    }
}
