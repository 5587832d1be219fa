/*
 * Puts one location provider behind callbacks. Searches answer through a success and an error
 * lambda, and fixes answer through a LocationResultListener. The paged searches differ in their
 * inputs: the nearby search takes a coordinate, the keyword search adds a keyword, and the city
 * search takes a city name instead of a coordinate. The search error text is non-null, unlike the
 * listener's failure message.
 */
package locationapi

import com.daldenia.component.location.model.AppLocationCoordinate
import com.daldenia.component.location.model.AppLocationDistrict
import com.daldenia.component.location.model.AppLocationPoiInfo

/** A location provider: position fixes, and the district and POI searches of its map service. */
interface LocationService {

    fun searchDistricts(success: (List<AppLocationDistrict>) -> Unit, error: (String) -> Unit)

    fun searchPoi(keyword: String, page: Int, coordinate: AppLocationCoordinate, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit)

    fun searchPoiInCity(keyword: String, city: String, page: Int, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit)

    fun searchNearby(page: Int, coordinate: AppLocationCoordinate, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit)

    fun requestSingleLocation(listener: LocationResultListener)

    fun requestContinuousLocation(listener: LocationResultListener)

    fun release()
}
