/*
 * Gives either a found AppLocationInfo or a failure message, which may be null.
 */
package locationapi

import com.daldenia.component.location.model.AppLocationInfo

/** Told the position a location request found, or why it found none. */
interface LocationResultListener {
    fun onSuccess(info: AppLocationInfo)

    fun onFailure(message: String?)
}
