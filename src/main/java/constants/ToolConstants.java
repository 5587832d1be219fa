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
    /** 工具的待处理数（按工具链接） */
    public static final String MENU_TASK_NUM = HostConfig.Default.host + "retailApp-web/api/tools/getMenuUntreatedTaskNum.do";
    /** 我的常用：按页签分组的菜单（已选的标记 selected） */
    public static final String DAILY_TOOLS = HostConfig.Default.host + "retailApp-web/api/tools/getDailyTools.do";
    /** 保存我的常用（选中工具的 resourceId） */
    public static final String SAVE_DAILY_TOOLS = HostConfig.Default.host + "retailApp-web/api/tools/saveDailyTools.do";
    /** CMS工具页签 */
    public static final String MENU_LIST = HostConfig.Default.host + "retailApp-web/api/tools/getMenuList.do";
}
