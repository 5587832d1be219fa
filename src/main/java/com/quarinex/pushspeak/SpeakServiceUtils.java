/*
 * Starts or stops PushSpeakService together with the SpeakManager speaker. Starting first queries
 * the server switch and starts both only when a callback arrives, whatever its result; an
 * unsuccessful or empty reply gives no callback, so nothing starts. Stopping shuts the speaker
 * down before stopping the service.
 */
package com.quarinex.pushspeak;

import android.content.Context;
import android.content.Intent;

import com.quarinex.pushspeak.base.SpeakManager;
import com.quarinex.pushspeak.service.PushSpeakService;

public class SpeakServiceUtils {

    public static void managerSpeakService(Context context, boolean isStart) {

        Intent intent = new Intent();
        intent.setClass(context, PushSpeakService.class);
        if (isStart) {
            SpeakVoiceSwitcher.getSwitchState(new SpeakVoiceSwitcher.VoiceSwitchResult() {
                @Override
                public void onVoiceSwitchResult(int result) {

                    context.startService(intent);
                    SpeakManager.getInstance().startSpeak();

                }
            });
        } else {
            SpeakManager.getInstance().shutdown();
            context.stopService(intent);
        }
    }

}
