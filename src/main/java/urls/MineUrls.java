/*
 * Full endpoint URLs, each the default host plus a path, joined once when the class is
 * initialised, so they keep the host value read at that time. CMS_TAB_URL_FORMAT is a
 * String.format pattern whose %s takes one value; the rest are complete URLs.
 */
package urls;

import com.quarinex.common.net.host.HostConfig;

/**
 * Endpoints of the mine tab and its settings screens (MineApi).
 */
public class MineUrls {
    /** 退出登录 */
    public static final String LOGOUT_URL = HostConfig.Default.host + "retailApp-web/api/user/logout.do";
    /** 发送短信验证码 */
    public static final String SEND_VERIFY_CODE_URL = HostConfig.Default.host + "retailApp-web/api/user/sendVerifyCode.do";
    /** 修改密码 */
    public static final String UPDATE_PASSWORD_URL = HostConfig.Default.host + "retailApp-web/api/user/updatePassword.do";
    /** 系统参数（密码策略） */
    public static final String SYS_PARAMS_URL = HostConfig.Default.host + "retailApp-web/api/sysParam/getPwdParams.do";
    /** 意见反馈 */
    public static final String FEEDBACK_URL = HostConfig.Default.host + "retailApp-web/api/feedback/add.do";
    /** 修改用户信息 */
    public static final String UPDATE_USER_INFO_URL = HostConfig.Default.host + "retailApp-web/api/user/updateUserInfo.do";
    /** 修改个人简介 */
    public static final String UPDATE_INTRODUCTION_URL = HostConfig.Default.host + "retailApp-web/api/user/updateIntroduction.do";
    /** 用户详情（头像、姓名、部门、岗位） */
    public static final String STORE_DETAIL = HostConfig.Default.host + "retailApp-web/api/user/getUserDetail.do";
    /** 上传头像 */
    public static final String UPLOAD_HEAD_PIC = HostConfig.Default.host + "retailApp-web/api/user/uploadHeadPic.do";
    /** 我的页配置（背景图与入口列表） */
    public static final String MINE_CONFIG = HostConfig.Default.host + "retailApp-web/api/mine/getMineConfig.do";
    /** 员工信息（账户余额） */
    public static final String EMPLOYEE_INFO = HostConfig.Default.host + "retailApp-web/api/mine/getEmployeeInfo.do";
    /** 旧版CMS我的页 */
    public static final String CMS_TAB_URL_FORMAT = HostConfig.Default.host + "cms/api/tab/%s.do";
    /**
     * Under the retailApp-web mine path, like MINE_CONFIG and EMPLOYEE_INFO.
     */
    public static final String FUN_LIST = HostConfig.Default.host + "retailApp-web/api/mine/getFunList.do";
    /**
     * Under the cms mine path, with no placeholder, unlike CMS_TAB_URL_FORMAT.
     */
    public static final String CMS_DATA = HostConfig.Default.host + "cms/api/mine/getCmsData.do";
    /**
     * Same cms mine path as CMS_DATA, and also complete as it stands.
     */
    public static final String LS_CMS_LIST = HostConfig.Default.host + "cms/api/mine/getCmsList.do";
}
