package app.urls;

import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.function.net.host.ServerHostUtils;

/**
 * 组织机构
 * <p>
 * 网络请求接口api
 */
public class DeptUrls {
    /**
     * 获取员工详情
     */
    public static final String EMP_DETAIL_URL = HostConfig.Default.host +
            "retailApp-web/dept/getempdetail.do";
    /**
     * 获取员工列表
     */
    public static final String EMP_LIST_URL = HostConfig.Default.host +
            "retailApp-web/dept/getemplist.do";
    /**
     * 获取组织机构
     */
    public static final String ORG_LIST_URL = HostConfig.Default.host +
            "retailApp-web/dept/getorglist.do";
    /**
     * 根据名称获取员工列表
     */
    public static final String EMP_LIST_BY_NAME_URL = HostConfig.Default.host +
            "retailApp-web/dept/getemplistbyname.do";
    /**
     * 获取消息列表（不分页）
     */
    public static final String MSG_LIST_URL = ServerHostUtils.getBackendHost("") +
            "base-msg/msgAuthorBapi/queryMsgListV2NoPage";


    /**
     * 获取未读消息数
     */
    public static final String UNREAD_MSG_COUNT_URL = ServerHostUtils.getBackendHost("") +
            "base-msg/msgAuthorBapi/getUnreadMsgCount";

    /**
     * 获取通讯录数据
     */
    public static final String ADDRESS_BOOK_URL = HostConfig.Default.host +
            "cms/publish/999/show_addressbook.json";

    /**
     * 根据消息类型查询消息
     */
    public static final String MSG_BY_TYPE_URL = ServerHostUtils.getBackendHost("") +
            "base-msg/msgAuthorBapi/queryMsgByType";

    /**
     * 阅读消息
     */
    public static final String UPDATE_MSG_READ_URL = ServerHostUtils.getBackendHost("") +
            "base-msg/msgAuthorBapi/updateMsgRead";
}
