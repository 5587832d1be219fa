/*
 * Every getter reads its value again on each call, from ConfigStore, PreferencesUtil or the login
 * session, so nothing is cached here. The domain list getters share listSetting, which splits,
 * trims and drops empty entries; getAppDomainList adds a fallback to build_host. ShareConfig
 * groups the share ids and reads the WeWork ones with ConfigStore.getValue rather than getString.
 */
package config

import android.net.Uri
import android.text.TextUtils
import app.format.ConfigStore
import com.quarinex.basic.utils.preferences.PreferencesUtil
import com.quarinex.common.function.BSInternal
import com.quarinex.common.net.host.HostConfig

/**
 * The app's configuration as the screens read it: names, codes, colours, third-party ids and
 * domain lists from the build settings (ConfigStore), the login token from the session.
 * Lists are comma separated settings.
 */
object AppConfig {

    /**
     * These keys name the preference entries the online store getters read; any code that stores
     * the store must use the same keys.
     */
    const val KEY_ONLINE_STORE_CODE = "online_store_code"
    const val KEY_ONLINE_STORE_NAME = "online_store_name"

    /**
     * getAppCode also feeds the default user agent in getWebViewUserAgent, so an empty
     * build_appCode yields "/android" there.
     */
    @JvmStatic
    fun getAppCode(): String = ConfigStore.getString("build_appCode")

    @JvmStatic
    fun getAppName(): String = ConfigStore.getString("build_appName")

    /** The lsgc flavour of the app (online store staff) sends its store and roles with each request. */
    @JvmStatic
    fun isLSGCApp(): Boolean = ConfigStore.isEnabled("build_lsgcApp")

    @JvmStatic
    fun getTrackApplication(): String = ConfigStore.getString("trackApplication")

    @JvmStatic
    fun getTitleBarStyle(): String = ConfigStore.getString("style_titleBarStyle")

    @JvmStatic
    fun getTitleBarColor(): String = ConfigStore.getString("style_titleBarColor")

    @JvmStatic
    fun getTitleBarTextColor(): String = ConfigStore.getString("style_titleBarTextColor")

    /**
     * The status bar mode comes from the style_titleBarSystemDark key, not from a key named after
     * the status bar.
     */
    @JvmStatic
    fun getStatusBarMode(): String = ConfigStore.getString("style_titleBarSystemDark")

    @JvmStatic
    fun getTabTextColor(): String = ConfigStore.getString("style_tabTextColor")

    /** The login token of the session, "" when nobody is logged in. */
    @JvmStatic
    fun getToken(): String = BSInternal.getInstance().lsLoginInfoModel?.token ?: ""

    /** The online store the user works for (kept when it is chosen), or the given default. */
    @JvmStatic
    fun getOnlineStoreCode(defaultValue: String): String =
        PreferencesUtil.getString(KEY_ONLINE_STORE_CODE, defaultValue)

    /**
     * Unlike getOnlineStoreCode, the name has a fixed default of the empty string.
     */
    @JvmStatic
    fun getOnlineStoreName(): String = PreferencesUtil.getString(KEY_ONLINE_STORE_NAME, "")

    /** The entity id as it goes into a share link (URL-encoded, "" for none). */
    @JvmStatic
    fun formatEntityId(entityId: String?): String = if (entityId == null) "" else Uri.encode(entityId)

    /**
     * Reads the same third_wxAppId key as ShareConfig.getWxAppId, so both return the same id.
     */
    @JvmStatic
    fun getWxAppId(): String = ConfigStore.getString("third_wxAppId")

    /** The configuration service of the app. */
    @JvmStatic
    fun getCCSConfigUrl(): String = HostConfig.BASE_URL + "ccs/api/config/getAppConfig.do"

    /** The app's own domains (their pages get the session parameters), default the base domain. */
    @JvmStatic
    fun getAppDomainList(): List<String> {
        // An empty domain_appDomains, or one holding only commas and blanks, becomes an empty list
        // in listSetting, which triggers the fallback below.
        val list = listSetting("domain_appDomains")
        // The fallback is a one-element list holding build_host untrimmed. If build_host is empty
        // as well, the empty list is returned.
        if (list.isEmpty() && !TextUtils.isEmpty(ConfigStore.getString("build_host"))) {
            return listOf(ConfigStore.getString("build_host"))
        }
        return list
    }

    /**
     * No fallback applies to the H5, block or refresh lists, so an unset key gives an empty list.
     */
    @JvmStatic
    fun getH5DomainList(): List<String> = listSetting("domain_h5Domains")

    /** Domains the web views must not open. */
    @JvmStatic
    fun getInterceptUrlList(): List<String> = listSetting("domain_blockDomains")

    /** Domains whose pages may not be pulled to refresh. */
    @JvmStatic
    fun getDisableRefreshDomains(): List<String> = listSetting("domain_disableRefreshDomains")

    @JvmStatic
    fun getWebViewUserAgent(): String {
        val agent = ConfigStore.getString("build_webViewUserAgent")
        // TextUtils.isEmpty treats null and "" alike, so either gives the default; with
        // build_appCode "shop" the agent is "shop/android".
        return if (TextUtils.isEmpty(agent)) getAppCode() + "/android" else agent
    }

    /**
     * Splitting " a.com, ,b.com" on commas gives " a.com", " " and "b.com", and trimming then
     * dropping blanks leaves [a.com, b.com]. An empty setting splits into [""], which the filter
     * turns into an empty list.
     */
    private fun listSetting(key: String): List<String> =
        ConfigStore.getString(key).split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** Ids of the share channels (WeChat, QQ, Sina, WeWork). */
    object ShareConfig {
        @JvmStatic
        fun getWxAppId(): String = ConfigStore.getString("third_wxAppId")

        @JvmStatic
        fun getQqAppId(): String = ConfigStore.getString("third_qqAppId")

        @JvmStatic
        fun getSinaAppId(): String = ConfigStore.getString("third_sinaAppId")

        /**
         * Read with ConfigStore.getValue, not getString as the other share ids are.
         */
        @JvmStatic
        fun getWeWorkAgentId(): String = ConfigStore.getValue("third_weWorkAgentId")

        @JvmStatic
        fun getWeWorkSchema(): String = ConfigStore.getValue("third_weWorkSchema")

        @JvmStatic
        fun getWeWorkCorpId(): String = ConfigStore.getValue("third_weWorkCorpId")
    }
}
