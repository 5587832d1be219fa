/*
 * Holds WeWork settings and checks whether they are a usable server-loaded cache or a complete
 * local config; the two checks can never both pass.
 */
package com.quarinex.kwmoduleshare.model

import android.text.TextUtils
import base.BaseModel

class WeWorkConfigModel : BaseModel {
    var loadFromServer = false
    var corp_id: String? = null
    var agent_id: String? = null
    var schema: String? = null
    var platformNum: String? = null

    /**
     * Passes only for server-loaded data whose platformNum equals the argument, so a null
     * platformNum fails.
     */
    fun isCacheValid(currentPlatformNum: String): Boolean {
        if (!loadFromServer) {
            return false
        }
        if (currentPlatformNum != platformNum) {
            return false
        }
        return loadFromServer
    }

    /**
     * Needs all three fields non-empty, with null counting as empty.
     */
    fun isLocalConfigValid(): Boolean {
        return !loadFromServer
                && !TextUtils.isEmpty(corp_id)
                && !TextUtils.isEmpty(agent_id)
                && !TextUtils.isEmpty(schema)
    }
}
