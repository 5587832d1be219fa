/*
 * Closed set of voice connection states, each also a BaseModel. Three states carry a message,
 * CONNECT_DURATION carries a Long, and CONNECT_LOGIN_BY_HAND carries nothing, so a when expression
 * over these five subclasses needs no else branch.
 */
package com.quarinex.component.function.voicecallh5

import base.BaseModel

sealed class VoiceConnectStatus : BaseModel {
    class WAIT_CONNECT(val msg: String) : VoiceConnectStatus(), BaseModel
    class CONNECTING(val msg: String) : VoiceConnectStatus(), BaseModel
    class CONNECT_END(val msg: String) : VoiceConnectStatus(), BaseModel
    class CONNECT_DURATION(val duration: Long) : VoiceConnectStatus(), BaseModel
    class CONNECT_LOGIN_BY_HAND : VoiceConnectStatus(), BaseModel
}
