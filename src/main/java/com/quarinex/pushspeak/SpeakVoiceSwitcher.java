/*
 * Reads and changes a server-side voice switch for the current app code and logged-in employee id,
 * caching the last known state in ORDER_PUSH_MSG_VOICE_OPEN. Both calls send their request object
 * as JSON in a single "switchInfo" form field. Each runs its network call on an IO thread and
 * delivers results on the main thread. A result or state of 1 means open. The cache changes only
 * on a successful reply, so it stays false until one arrives.
 */
package com.quarinex.pushspeak;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pushspeak.model.QuerySwtichStateRequest;
import com.quarinex.pushspeak.model.SwitchStateModel;
import com.quarinex.pushspeak.model.SwtichStateRequest;
import com.quarinex.pushspeak.service.PushSpeakApi;
import com.quarinex.pushspeak.service.PushSpeakUrl;

import network.ServiceFactory;

import app.format.ConfigStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpeakVoiceSwitcher {
    /* 服务器开关：用以根据开关决定是否进行语音播报 */
    public static boolean ORDER_PUSH_MSG_VOICE_OPEN;

    /**
     * Reports through the callback only on a successful reply with content, or on a network error;
     * a reply that is unsuccessful or has no content calls nothing. The callback may be null.
     */
    public static void getSwitchState(final VoiceSwitchResult voiceSwitchResult) {
        PushSpeakApi api = ServiceFactory.create(PushSpeakApi.class);
        Map<String, String> map = new HashMap<>();

        QuerySwtichStateRequest request = new QuerySwtichStateRequest();
        request.setAppCode(ConfigStore.getValue("build_appCode"));
        request.setCustomerId(BSInternal.getInstance().getLsLoginInfoModel().getEmpId());

        map.put("switchInfo", JSON.toJSONString(request));
        api.getSpeakSwtichState(PushSpeakUrl.LS_URL_GET_SPEAK_SWTICH_STATUS, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseAppEntity<SwitchStateModel>>() {
            @Override
            public void accept(BaseAppEntity<SwitchStateModel> swtichStateModelBaseAppEntity) throws Exception {
                if (null != swtichStateModelBaseAppEntity && swtichStateModelBaseAppEntity.isSuccessful() && swtichStateModelBaseAppEntity.getContent() != null) {
                    // Any value other than 1 caches as off, but the callback receives the raw
                    // result.
                    ORDER_PUSH_MSG_VOICE_OPEN = swtichStateModelBaseAppEntity.getContent().getResult() == 1;

                    if (null != voiceSwitchResult) {
                        voiceSwitchResult.onVoiceSwitchResult(swtichStateModelBaseAppEntity.getContent().getResult());
                    }
                }
            }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (null != voiceSwitchResult) {
                            // On error, the callback gets the cached state as 1 or 0, so it
                            // reports 0 if no query or update has succeeded yet.
                            voiceSwitchResult.onVoiceSwitchResult(ORDER_PUSH_MSG_VOICE_OPEN ? 1 : 0);
                        }
                    }
                });
    }

    /**
     * The callback must not be null. It is called for every reply or error, with either success or
     * a message.
     */
    public static void setSwitchState(final int state, @NonNull final VoiceSetSwitchCallback voiceSetSwitchCallback) {
        PushSpeakApi api = ServiceFactory.create(PushSpeakApi.class);
        Map<String, String> map = new HashMap<>();

        SwtichStateRequest request = new SwtichStateRequest();
        request.setAppCode(ConfigStore.getValue("build_appCode"));
        request.setCustomerId(BSInternal.getInstance().getLsLoginInfoModel().getEmpId());
        request.setSwitchType(state);

        map.put("switchInfo", JSON.toJSONString(request));
        api.modefySpeakSwtichState(PushSpeakUrl.LS_URL_MODEFY_SPEAK_SWTICH_STATUS, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseAppEntity<Object>>() {
            @Override
            public void accept(BaseAppEntity<Object> objectBaseAppEntity) throws Exception {
                if (null != objectBaseAppEntity && objectBaseAppEntity.isSuccessful()) {
                    // Only state 1 caches as open; the callback echoes the requested state, not a
                    // value from the server.
                    ORDER_PUSH_MSG_VOICE_OPEN = state == 1;
                    voiceSetSwitchCallback.onVoiceSetSwitchSuccess(state);
                } else {
                    String msg = "修改失败";
                    // Falls back to a fixed failure text when the reply is null or carries no
                    // message; the error consumer below does the same for a throwable.
                    voiceSetSwitchCallback.onVoiceSetSwitchError(objectBaseAppEntity == null || TextUtils.isEmpty(objectBaseAppEntity.getMessage()) ? msg : objectBaseAppEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        voiceSetSwitchCallback.onVoiceSetSwitchError(throwable == null || TextUtils.isEmpty(throwable.getMessage()) ? "修改失败" : throwable.getMessage());
                    }
                });
    }

    /**
     * Outcome of setSwitchState: the requested state on success, or a readable message on failure.
     */
    public interface VoiceSetSwitchCallback {
        void onVoiceSetSwitchSuccess(int result);
        void onVoiceSetSwitchError(String errorMsg);
    }

    /**
     * Outcome of getSwitchState, where 1 means the switch is on.
     */
    public interface VoiceSwitchResult {
        void onVoiceSwitchResult(int result);
    }

}
