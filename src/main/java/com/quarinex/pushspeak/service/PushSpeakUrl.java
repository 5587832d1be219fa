/*
 * Holds the full endpoint URLs for push-speak calls. Each one joins a host constant from
 * HostConfig.Domain with a path: two use the UMC host and two use the LS host.
 */
package com.quarinex.pushspeak.service;

import com.quarinex.common.net.host.HostConfig;

public class PushSpeakUrl {

    public static final String URL_GET_RECENT_MSG_LIST = HostConfig.Domain.UMC_HOST + "umc/sendinfo/queryRecentMsgList.do";
    public static final String URL_SAVE_ARRIVE_STATUS = HostConfig.Domain.UMC_HOST + "umc/sendinfo/batchSaveArriveStatus.do";
    public static final String LS_URL_GET_SPEAK_SWTICH_STATUS = HostConfig.Domain.LS_HOST + "msg/app/msgSwitch/querySwitchState.do";
    public static final String LS_URL_MODEFY_SPEAK_SWTICH_STATUS = HostConfig.Domain.LS_HOST + "msg/app/msgSwitch/voicePushSwitch.do";
}
