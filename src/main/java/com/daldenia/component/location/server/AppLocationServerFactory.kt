/*
 * Builds a new LocationService for the chosen provider type and config on each call; the
 * exhaustive when needs a branch for every enum value.
 */
package com.daldenia.component.location.server

import com.daldenia.component.location.gaode.GaodeLocationService
import locationapi.LocationConfig
import locationapi.LocationService

/** Makes the location service of a map provider. */
object AppLocationServerFactory {

    enum class ServerType { SERVER_GAO_DE }

    @JvmStatic
    fun create(type: ServerType, config: LocationConfig): LocationService = when (type) {
        ServerType.SERVER_GAO_DE -> GaodeLocationService(config)
    }
}
