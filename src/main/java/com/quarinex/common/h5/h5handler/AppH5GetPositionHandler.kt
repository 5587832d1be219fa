/*
 * Answers a web page's request for the device location. It parses the event's parameters, builds a
 * location config whose timeout defaults to 5000 ms, and asks a location server for a single fix.
 * The result arrives later through the listener, which sends either code "106" with the failure
 * message or code "0" with a coords object and a timestamp through the callback. handle itself
 * returns null, so the page gets the result only through the callback, and nothing is sent when
 * the callback is null.
 */
package com.quarinex.common.h5.h5handler

import androidx.appcompat.app.AppCompatActivity
import locationapi.LocationConfig
import locationapi.LocationResultListener
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.util.AppLogger
import com.daldenia.component.location.model.AppLocationInfo
import com.daldenia.component.location.server.AppLocationServerFactory
import app.format.ToastUtils2
import base.BaseModel
import org.json.JSONObject

/**
 * H5获取当前位置信息
 */
class AppH5GetPositionHandler : H52NativeEventHandler {

    override fun getName(): String {
        return app.util.ClassNameHelper.nameOf(this)
    }


    override fun handle(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        callback: H5ConfigProvider.NativeEventHandler?
    ): String? {
        val param = jsEvent.parseObject(Param::class.java)
        AppLogger.log("h5--->in ${getName()} param: $param")

        // A null param only shows a toast; the request still goes ahead with the default timeout.
        if (param == null) {
            ToastUtils2.show(activity, "入参是null!")
        }
        // 超时时间，默认是5000ms
        val timeout = (param?.timeout) ?: 5000L
        val params = LocationConfig.Builder(
            timeout = timeout
        )
        AppLocationServerFactory.create(
            AppLocationServerFactory.ServerType.SERVER_GAO_DE,
            params.build()
        ).apply {
            requestSingleLocation(object : LocationResultListener {
                override fun onFailure(message: String?) {
                    AppLogger.log("h5<---out ${getName()} output: $message")
                    // A failure is reported with code "106", and with an empty message when none
                    // was given.
                    val event = Native2H5Event("106", message ?: "")
                    callback?.onNativeEvent(event)
                }

                override fun onSuccess(info: AppLocationInfo) {
                    AppLogger.log("h5<---out ${getName()} info: $info")
                    val location = info.location
                    val speed = (info.speed) ?: 0.0f
                    // Heading stays null unless speed is exactly 0, which includes a missing
                    // speed, and then it becomes NaN; toString therefore yields "null" or "NaN"
                    // and never a real direction.
                    var heading: Float? = null
                    if (speed == 0.0f) {
                        heading = Float.NaN
                    }
                    // JSONObject.put removes a key when given a null value, so any null field,
                    // such as latitude, longitude, address or speed, is simply absent from coords.
                    val coords = JSONObject()
                    coords.put("latitude", location?.lat)// 纬度，浮点数，范围为-90~90，负数表示南纬
                    coords.put("longitude", location?.lng)// 经度，浮点数，范围为-180~180，负数表示西经
                    coords.put("address", info.address)// 地址信息
                    coords.put("accuracy", info.accuracy)// 位置的精度 单位：米
                    coords.put("altitude", info.altitude)// 海拔，单位：米
                    coords.put("altitudeAccuracy", "")// 海拔精度，单位：米
                    coords.put("heading", heading.toString())// 方向角，范围为0~360，正北为0，顺时针计算。
                    coords.put("speed", info.speed)// 速度，单位：m/s
                    val data = JSONObject().apply {
                        put("coords", coords)
                        put("timestamp", System.currentTimeMillis())// 时间戳，数字，自从 1970 年 1 月 1 日 0 点0 分 0 秒到当前时间所经过的毫秒数
                    }
                    AppLogger.log("h5<---out ${getName()} output: $data")
                    val event = Native2H5Event("0", data)
                    callback?.onNativeEvent(event)
                }
            })
        }
        return null
    }


    data class Param(
        var maximumAge: Long? = 5000, //表示下次获取位置信息时保存的信息时间，单位毫秒，默认为5000
        var timeout: Long? = 5000, //指定获取地理位置的超时时间，单位毫秒，默认为5000
        var enableHighAccuracy: Int? = 1, //表示是否需要高精度，默认为1。
    ) : BaseModel
}
