/*
 * Speaks a model's text through the iFlytek speech synthesizer. The constructor initialises the
 * SDK with an app id read from ConfigStore and sets voice, speed, volume and a cloud engine. speak
 * stores the callback and starts synthesis. Each completion lowers the play count and speaks again
 * while the count stays positive, then reports success.
 */
package com.quarinex.pushspeak.speaker;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.pushspeak.base.ISpeakResultCallBack;
import com.quarinex.pushspeak.model.PushSpeakModel;

import app.format.ConfigStore;

public class XunFeiSpeaker implements ISpeaker {

    /**
     * Kept in a field, so a later speak on the same instance replaces the callback that pending
     * playback will notify.
     */
    private ISpeakResultCallBack mCallBakck;
    private SpeechSynthesizer mTts;

    public XunFeiSpeaker() {
        String key= ConfigStore.getString("third_keDaXunFeiAppKey");
        SpeechUtility.createUtility(UVBaseApplication.instance.getApplicationContext(), "appid=" + key);
        mTts = SpeechSynthesizer.createSynthesizer(UVBaseApplication.instance.getApplicationContext(), null);
        // If the synthesizer cannot be created, mTts stays null and speak returns without calling
        // the callback.
        if (mTts != null) {
            mTts.setParameter("voice_name", "nannan");
            //语速
            mTts.setParameter("speed", "70");
            //音量
            mTts.setParameter("volume", "100");
            // 设置播放引擎
            mTts.setParameter("engine_type", "cloud");
        }
    }

    @Override
    public void speak(final PushSpeakModel pushSpeakModel, ISpeakResultCallBack callBakck) {
        mCallBakck = callBakck;
        if (mTts != null) {
            speakContent(pushSpeakModel);
        }
    }

    private void speakContent(final PushSpeakModel pushSpeakModel) {
        mTts.startSpeaking(pushSpeakModel.getSpeakContent(), new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // The count is lowered before the check, so count 2 speaks twice and count 1 or 0
                // speaks once.
                pushSpeakModel.setPlayCount(pushSpeakModel.getPlayCount() - 1);
                if(pushSpeakModel.getPlayCount() > 0){
                    // Re-enters speakContent with a fresh listener, so repeats are driven by
                    // successive completion callbacks rather than by a loop.
                    speakContent(pushSpeakModel);
                }else{
                    if(mCallBakck!=null){
                        mCallBakck.success();
                    }
                }
            }

            @Override
            public void onEvent(int eventType, int i1, int i2, Bundle bundle) {

            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }
        });
    }
}
