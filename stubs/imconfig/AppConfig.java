// Stand-in for the IM SDK's chat config (the chat socket core is not available): the values the
// server's chat config would hold; none is delivered here, so rows and menus that need them stay
// hidden and links are empty until set.
package imconfig;

import com.quarinex.kidim.base.config.submodule.HeaderItem;
import com.quarinex.kidim.base.config.submodule.MsgBoxConfig;

import java.util.List;

public final class AppConfig {
    private static volatile List<HeaderItem> headerItems;
    private static volatile MsgBoxConfig msgBoxConfig;
    private static volatile String msgBoxActivityLink = "";
    private static volatile String csMenuConfig = "";
    private static volatile String orderListUrl = "";

    private AppConfig() {
    }

    public static boolean isBannerDisabled() {
        return false;
    }

    public static List<HeaderItem> getHeaderItems() {
        return headerItems;
    }

    public static void setHeaderItems(List<HeaderItem> items) {
        headerItems = items;
    }

    public static MsgBoxConfig getMsgBoxConfig() {
        return msgBoxConfig;
    }

    public static void setMsgBoxConfig(MsgBoxConfig config) {
        msgBoxConfig = config;
    }

    public static String getMsgBoxActivityLink() {
        return msgBoxActivityLink;
    }

    public static String getPanelType() {
        return "";
    }

    public static String getCsMenuConfig() {
        return csMenuConfig;
    }

    public static void setCsMenuConfig(String config) {
        csMenuConfig = config == null ? "" : config;
    }

    public static String getKTalkBusinessConfig() {
        return "";
    }

    /** The chat web pages' base link (order detail, goods share): none is delivered. */
    public static String getBaseUrl() {
        return "";
    }

    /** The app's own link host (for cmd links such as the upgrade page): none is delivered. */
    public static String getHost() {
        return "";
    }

    /** The public phrases of a chat scene (customer service): none is delivered. */
    public static List<String> getPublicPhrases(String sceneType) {
        return java.util.Collections.emptyList();
    }

    public static String getOfflineUrl() {
        return "";
    }

    public static String getOrderListUrl() {
        return orderListUrl;
    }

    public static void setOrderListUrl(String url) {
        orderListUrl = url == null ? "" : url;
    }

    public static boolean isDisableAutoCard() {
        return false;
    }

    public static boolean isHideCsMenu() {
        return false;
    }

    public static boolean isShowManualServiceHint() {
        return false;
    }

    /** How many messages a multi-select may pick (pictures are pickable only above 0): none is delivered. */
    public static int getMaxSelectCount() {
        return 0;
    }

    /** The scenes whose sent messages show read / unread: none is delivered. */
    public static com.quarinex.kidim.base.config.submodule.ReadSceneConfig getReadConfig() {
        return null;
    }

    /** The KTalk users' avatars: none is delivered. */
    public static com.quarinex.kidim.base.config.submodule.KtalkConfig getKtalkConfig() {
        return null;
    }
}
