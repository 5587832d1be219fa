/*
 * Sends an in-process local broadcast with a fixed action that carries a code and optional JSON
 * text, through LocalBroadcastManager obtained from the application instance.
 */
package app.flutter;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quarinex.basic.app.UVBaseApplication;

import org.json.JSONObject;

public class FlutterBroadcaster {

    /**
     * 发送Flutter广播
     */
    public static void sendFlutterBroadcast(String code, JSONObject dataJson) {
        Intent intent = new Intent();
        intent.setAction("com.daldenia.cn.action.flutter");
        intent.putExtra("code", code);
        if (dataJson != null) {
            // The JSON is sent as its string form, and the data extra is left out entirely when
            // dataJson is null, so receivers must handle its absence.
            intent.putExtra("data", dataJson.toString());
        }
        // LocalBroadcastManager delivers only to receivers registered in this same process.
        LocalBroadcastManager.getInstance(UVBaseApplication.instance).sendBroadcast(intent);
    }
}
