package constants;

import com.quarinex.common.net.host.HostConfig;

/**
 * Endpoints of the tools: all tools of a tab in groups, the user's custom menu, the CMS tool tabs.
 */
public class ToolConstants {
    /** 全部工具（分组）与我的常用 */
    public static final String ALL_TOOLS = HostConfig.Default.host + "retailApp-web/api/tools/getAllTools.do";
    /** 保存我的常用（最多9个） */
    public static final String SAVE_CUSTOM_TOOLS = HostConfig.Default.host + "retailApp-web/api/tools/saveCustomTools.do";
    /** 工具热搜词 */
    public static final String HOT_KEYS = HostConfig.Default.host + "retailApp-web/api/tools/getHotKeys.do";
    /** CMS工具页签 */
    public static final String MENU_LIST = HostConfig.Default.host + "retailApp-web/api/tools/getMenuList.do";
}
