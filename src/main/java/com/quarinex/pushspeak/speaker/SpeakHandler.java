/*
 * Singleton entry point that pairs a push model with a speaker and starts playback. Callers chain
 * setContent and setSpeaker, then call speak. Both values stay on the shared instance between
 * calls. speak throws KidException if either was never set.
 */
package com.quarinex.pushspeak.speaker;

import com.quarinex.component.function.net.KidException;
import com.quarinex.pushspeak.base.ISpeakResultCallBack;
import com.quarinex.pushspeak.model.PushSpeakModel;

public class SpeakHandler {

    private PushSpeakModel mSpeakModel;
    private ISpeaker mSpeaker;

    private SpeakHandler() {
    }

    public static SpeakHandler getInstance() {
        return SpeakHandlerInstance.INSTANCE;
    }

    public SpeakHandler setContent(PushSpeakModel pushSpeakModel){
        mSpeakModel = pushSpeakModel;
        return this;
    }
    /**
     * MEDIA_SPEAKER reuses the MediaSpeaker singleton. The other type builds a new XunFeiSpeaker
     * on every call, which repeats that class's SDK and synthesizer setup.
     */
    public SpeakHandler setSpeaker(SpeakerType speakerType){
        switch(speakerType){
            case MEDIA_SPEAKER:
                mSpeaker =  MediaSpeaker.getInstance();
                break;
            case XUNFEI_SPEAKER:
            default:
                mSpeaker = new XunFeiSpeaker();
                break;
        }
        return this;
    }

    public  void speak(ISpeakResultCallBack callBakck){
        if(mSpeakModel== null){
            throw new KidException("speak 不能为空");
        }
        if(mSpeaker == null){
            throw new KidException("speaker 不能为空");
        }
        // Returns once playback has been started. The outcome arrives later through the callback.
        mSpeaker.speak(mSpeakModel,callBakck);
    }

    public enum SpeakerType{
        MEDIA_SPEAKER,
        XUNFEI_SPEAKER,
    }

    public static class SpeakHandlerInstance {
        public static SpeakHandler INSTANCE = new SpeakHandler();
    }
}
