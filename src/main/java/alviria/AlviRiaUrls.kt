/*
 * Builds the count-plan endpoint addresses by appending fixed paths to HostConfig.BASE_URL and
 * hands them out through companion getters, for the @Url parameters of AlviRiaApi. Each path is
 * joined once, when the companion is first initialized, and stored in a private field. Every
 * getter then returns that stored string, so later reads of BASE_URL play no part.
 */
package alviria

import com.quarinex.common.net.host.HostConfig

/**
 * Desc:url统一定义返回
 */
class AlviRiaUrls {

    /**
     * Members live in the companion, so callers read them as AlviRiaUrls.NAME without creating an
     * instance.
     */
    companion object {

        /**
         *　APP 查询月度盘点历史计划
         */
        private val queryAlviRiaListUrl: String = HostConfig.BASE_URL + "its/appChannel/queryAlviRiaList.do"


        /**
         * 查询是否盘点中心（省区经理）
         */
        private val myStoresUrl: String = HostConfig.BASE_URL + "bsmApp/api/comm/getMyStores.do"


        /**
         * 下载文件
         */
        private val downloadUrl: String = HostConfig.BASE_URL + "its/api/alviRia/downloadUrl.do"


        /**
         * 复盘上传
         */
        private val saveCountTableUrl: String = HostConfig.BASE_URL + "its/appChannel/saveCountTable.do"


        /**
         * 查询复盘任务列表
         */
        private val queryCountTaskListUrl: String = HostConfig.BASE_URL + "its/appChannel/queryCountTaskList.do"


        /**
         * 省区经理上传
         */
        private val saveReplayTableUrl: String = HostConfig.BASE_URL + "its/appChannel/saveReplayTable.do"

        /**
         * 查询盘点计划状态
         */
        private val queryAlviRiaStateUrl: String = HostConfig.BASE_URL + "its/appChannel/queryAlviRiaState.do"


        /**
         * 校验系统时间
         */
        private val verifySystemTimeUrl: String = HostConfig.BASE_URL + "retailInventory/api/comm/verifySystemTime.do"


        /**
         * Resolves to the saveCountTable.do path, not to a separately named upload path.
         */
        val DOCUMENTS_UPLOAD_URL: String
            get() {
                return saveCountTableUrl
            }

        val SAVE_REPLAY_TABLE: String
            get() {
                return saveReplayTableUrl
            }

        val VERIFY_SYSTEM_TIME: String
            get() {
                return verifySystemTimeUrl
            }

        val DOWN_LOAD_ZIP_URL: String
            get() {
                return downloadUrl
            }

        /**
         * 查询月度盘点计划状态
         */
        val QUERY_COUNT_PLAN_STATE: String
            get() {
                return queryAlviRiaStateUrl
            }

        /**
         * 查询月度盘点历史计划（新盘点计划）
         */
        val QUERY_COUNT_PLAN_LIST: String
            get() {
                return queryAlviRiaListUrl
            }

        /**
         * 查询
         */
        val QUERY_COUNT_TASK_LIST: String
            get() {
                return queryCountTaskListUrl
            }

        /**
         * Resolves to the getMyStores.do path under a user-detail name.
         */
        val QUERY_USER_DETAIL: String
            get() {
                return myStoresUrl
            }
    }

}
