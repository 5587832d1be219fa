package urls;

import com.quarinex.common.net.host.HostConfig;

/**
 * Endpoints and pages of the workbench and the member operations tab.
 */
public class OpportunityUrls {
    /** 工作台卡片（心灵鸡汤、公告、轮播、入口） */
    public static final String WORKBENCH_CMS = HostConfig.Default.host + "retailApp-web/api/workbench/getWorkBenchCms.do";
    /** 工作台任务页签及数量 */
    public static final String TASK_COUNT = HostConfig.Default.host + "retailApp-web/api/workbench/getTaskCount.do";
    /** 工作台常用工具（自定义） */
    public static final String TOOLS = HostConfig.Default.host + "retailApp-web/api/workbench/getTools.do";
    /** 待维护会员列表 */
    public static final String TO_MANAGE_LIST = HostConfig.Default.host + "retailApp-web/api/workbench/getToManageList.do";
    /** 目标看板 */
    public static final String TARGET_BOARD_URL = HostConfig.Default.host + "retailApp-web/api/workbench/getTargetBoard.do";
    /** 商机列表 */
    public static final String OPPORTUNITY_LIST = HostConfig.Default.host + "retailApp-web/api/opportunity/getOpportunityInfoList.do";
    /** 会员经营配置（快捷入口） */
    public static final String MEMBER_OPS = HostConfig.Default.host + "retailApp-web/api/workbench/getMemberOps.do";
    /** 沟通内容列表 */
    public static final String COMMUNICATION_LIST = HostConfig.Default.host + "retailApp-web/api/opportunity/getCommunicationList.do";
    /** 规则说明 */
    public static final String RULES = HostConfig.Default.host + "retailApp-web/api/opportunity/getRules.do";
    /** 商机详情页（code, name） */
    public static final String OPPORTUNITY_DETAIL_URL = HostConfig.Web.BASE_URL + "m/module/opportunity/detail?code=%s&name=%s";
    /** 会员商机列表页 */
    public static final String URL_MEMBER_OPP_LIST = HostConfig.Web.BASE_URL + "m/module/opportunity/list";
}
