package geofence;

import com.amap.api.fence.GeoFence;

import java.util.List;

/**
 * Receives the result of adding geofences through the AMap fence API.
 */
public interface GeoFenceListener {

    /**
     * 添加围栏回调
     *
     * @param geoFenceList   围栏列表
     * @param errorCode      错误码
     * @param customCallback 自定义回调信息
     */
    void onFenceResult(List<GeoFence> geoFenceList, int errorCode, String customCallback);
}
