/*
 * Holds endpoint addresses, each built by appending a fixed path to the gateway or base host from
 * HostConfig.
 */
package com.dralezo.behaviortrack

import com.quarinex.common.net.host.HostConfig

object ApiUrls {
    /**
     * The lazy entries read the host on first access to that entry, not when the object loads.
     */
    val URL_USER_MENU_BY_TAB by lazy { HostConfig.Hosts.GATEWAY_URL + "sso-gateway/lsgc/menu/getUserMenuByTab.do" }
    val COUNT_TRANSITION by lazy { HostConfig.Hosts.BASE_URL + "bsmApp/api/sysParam/queryListByParamCode.do" }
    val URL_BEHAVIOR_TRACK by lazy {
        HostConfig.Hosts.BASE_URL + "behaviorrecord/api/behaviorRecord.do"
    }
    val URL_RESERVATION_RECORD_LIST_COUNT by lazy {
        HostConfig.Hosts.BASE_URL + "bstorebookingapi/booking-api/rk/booking/queryReservationRecordListCount.do"
    }
    /**
     * Unlike the lazy entries, this is built when the object is initialized, and it has the same
     * path as COUNT_TRANSITION.
     */
    val QUERY_LIST_BY_PARAM_CODE = HostConfig.Hosts.BASE_URL + "bsmApp/api/sysParam/queryListByParamCode.do"
}
