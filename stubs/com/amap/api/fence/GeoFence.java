// Stand-in for the Gaode (AMap) location SDK's geofence (not served): the fence listener only hands lists of them on.
package com.amap.api.fence;

public class GeoFence {
}
