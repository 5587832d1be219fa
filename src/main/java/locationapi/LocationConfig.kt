/*
 * Settings objects come only from Builder. Its mutable fields start at 5000 ms, 2000 ms and 1000
 * m.
 */
package locationapi

/**
 * Settings of a location service: the timeout of a fix (ms), the interval of continuous fixes (ms)
 * and the radius of a POI search around a point (m).
 */
class LocationConfig private constructor(val timeout: Long, val interval: Long, val poiradius: Int) {

    class Builder(
        var timeout: Long = 5000L,
        var interval: Long = 2000L,
        var poiradius: Int = 1000
    ) {
        /**
         * Each build copies the current field values, so one Builder can produce several configs.
         */
        fun build() = LocationConfig(timeout, interval, poiradius)
    }
}
