/*
 * Keeps all broadcast state in one instance, guarded by the instance lock: the queue of messages
 * to speak, the send ids already received, and the started, starting and speaking flags. A message
 * reaches receive from onPushMessage or from the recent-message fetch. receive reports its
 * arrival, with up to two retries, and queues it. speakNext takes one message at a time, and each
 * speak callback frees the speaker and calls speakNext again, so the queue drains in order.
 * shutdown clears all of this and cancels the requests in flight.
 */
package com.quarinex.pushspeak.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pushspeak.PushSpeakUtils;
import com.quarinex.pushspeak.SpeakServiceUtils;
import com.quarinex.pushspeak.SpeakVoiceSwitcher;
import com.quarinex.pushspeak.model.PushSpeakModel;
import com.quarinex.pushspeak.service.PushSpeakApi;
import com.quarinex.pushspeak.service.PushSpeakTimeMonitor;
import com.quarinex.pushspeak.service.PushSpeakUrl;
import com.quarinex.pushspeak.service.SpeakRequestTimeMonitor;
import com.quarinex.pushspeak.speaker.SpeakHandler;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.format.ConfigStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;

/**
 * The voice broadcast of pushed messages. The first message from the push channel (with a user
 * logged in) starts the broadcast service ({@link SpeakServiceUtils#managerSpeakService}), which
 * reads the server's voice switch and calls {@link #startSpeak()}. Each message that arrives (from
 * the channel, or among the recent messages fetched when broadcasting starts) is reported to the
 * server as arrived once, and, while broadcasting runs and the voice switch is on
 * ({@link SpeakVoiceSwitcher#ORDER_PUSH_MSG_VOICE_OPEN}), spoken in turn: its sound asset through
 * the media speaker, else (or when the asset can't be played) its text through text-to-speech.
 */
public class SpeakManager {

    /**
     * Created eagerly; the private constructor leaves this as the only instance.
     */
    private static final SpeakManager INSTANCE = new SpeakManager();
    /**
     * A report is tried at most three times: retry 0, 1 and 2.
     */
    private static final int REPORT_RETRIES = 2;

    /**
     * Messages waiting to be spoken, first in first out; read and changed only under the instance
     * lock.
     */
    private final ArrayDeque<PushSpeakModel> queue = new ArrayDeque<>();
    /**
     * Send ids already received; a repeat is neither reported nor spoken again until shutdown
     * empties the set.
     */
    private final Set<String> arrived = new HashSet<>();
    /**
     * Holds every fetch and report subscription, so that shutdown can dispose them; clear() leaves
     * it usable for later adds.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private final ISpeakRequestTimeListener requestMonitor = new SpeakRequestTimeMonitor();
    /**
     * Set by startSpeak once the service has read the switch; only then is anything spoken.
     */
    private boolean started;
    /**
     * Set when the service start was asked for, so messages are queued meanwhile and the service
     * is not asked twice.
     */
    private boolean starting;
    /**
     * True while one message plays; it keeps speakNext from starting a second one.
     */
    private boolean speaking;
    private int spokenCount;

    public static SpeakManager getInstance() {
        return INSTANCE;
    }

    private SpeakManager() {
    }

    /** Starts broadcasting: the recent messages not yet spoken are fetched and queued. */
    public synchronized void startSpeak() {
        // started is set before speakNext so that messages queued while starting are spoken now.
        started = true;
        starting = false;
        // Drains what was queued during starting before the fetched messages are added by receive.
        speakNext();
        // Fetched messages whose ids already arrived are dropped by receive, so a repeated
        // startSpeak does not speak them twice.
        fetchRecentMessages();
    }

    /** Stops broadcasting (logout): queued messages are dropped, requests cancelled, seen ids forgotten. */
    public synchronized void shutdown() {
        started = false;
        starting = false;
        // A playback still running will call back later; with started false its speakNext does
        // nothing.
        speaking = false;
        queue.clear();
        arrived.clear();
        // Disposes the pending fetch and reports, so no late answer calls receive after logout.
        requests.clear();
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** Messages spoken to the end since the app started. */
    public synchronized int getSpokenCount() {
        return spokenCount;
    }

    /**
     * A message from the push channel (its JSON and send id): shown as a notification, then
     * reported and spoken as {@link #receive(PushSpeakModel)} says; one already received is
     * dropped.
     */
    public void onPushMessage(Context context, String json, String msgSendId) {
        PushSpeakModel model = PushSpeakUtils.jsonToPushSpeakModel(json, msgSendId);
        // A message that cannot be parsed is dropped without a notification.
        if (model == null) {
            return;
        }
        // Checked before the notification, so a repeat from the channel shows nothing; receive
        // checks the set again under its own lock.
        synchronized (this) {
            if (!TextUtils.isEmpty(msgSendId) && arrived.contains(msgSendId)) {
                // the channel sent it again: already shown, reported and spoken
                return;
            }
        }
        PushSpeakUtils.notifyMessage(context, model);
        boolean start;
        synchronized (this) {
            // Only the first message while stopped, not starting and logged in asks for the
            // service; starting then blocks further requests.
            start = !started && !starting && BSInternal.getInstance().isLogin();
            starting |= start;
        }
        if (start) {
            // Called outside the lock, since the service start does not need the queue.
            SpeakServiceUtils.managerSpeakService(context, true);
        }
        // Called after starting is set, so this message is queued and spoken once startSpeak runs.
        receive(model);
    }

    /** A message arrived: reported once per send id, queued for speaking while broadcasting (or starting). */
    public synchronized void receive(PushSpeakModel model) {
        String id = model.getMsgSendId();
        // An empty id skips both the repeat check and the report, but the message can still be
        // queued.
        if (!TextUtils.isEmpty(id) && !arrived.add(id)) {
            return;
        }
        PushSpeakTimeMonitor monitor = new PushSpeakTimeMonitor();
        if (!TextUtils.isEmpty(id)) {
            reportArrival(model, monitor, 0);
        }
        // Messages that arrive while stopped are only reported; isVoiceAlert "0" keeps a message
        // from being spoken at all.
        if ((started || starting) && !"0".equals(model.getIsVoiceAlert())) {
            queue.add(model);
            speakNext();
        }
    }

    private synchronized void speakNext() {
        // While only starting, the queue is kept for startSpeak.
        if (!started) {
            return;
        }
        // Clearing drops these messages for good; turning the switch on later does not bring them
        // back.
        if (!SpeakVoiceSwitcher.ORDER_PUSH_MSG_VOICE_OPEN) {
            // the voice switch is off: nothing is spoken
            queue.clear();
            return;
        }
        if (speaking || queue.isEmpty()) {
            return;
        }
        speaking = true;
        PushSpeakModel model = queue.poll();
        // The speaking monitor is separate from the report monitor; a message with no sound name
        // goes straight to text-to-speech.
        speak(model, new PushSpeakTimeMonitor(), TextUtils.isEmpty(model.getSound())
                ? SpeakHandler.SpeakerType.XUNFEI_SPEAKER : SpeakHandler.SpeakerType.MEDIA_SPEAKER, 0);
    }

    private void speak(final PushSpeakModel model, final IPushSpeakReprotListener monitor,
                       final SpeakHandler.SpeakerType speaker, final int retry) {
        if (retry == 0) {
            monitor.speakStart();
        } else {
            monitor.speakRetry(retry);
        }
        // The count read before playing is written back before the fallback, so the text plays as
        // many times as first asked.
        final int plays = model.getPlayCount();
        // One shared SpeakHandler is given the content, then the speaker, then asked to speak.
        SpeakHandler.getInstance().setContent(model).setSpeaker(speaker).speak(new ISpeakResultCallBack() {
            @Override
            public void success() {
                monitor.speakSuccess();
                synchronized (SpeakManager.this) {
                    spokenCount++;
                    speaking = false;
                }
                // Called after releasing speaking, otherwise the next message would be held back.
                speakNext();
            }

            @Override
            public void fail() {
                // Only a failed media play with text falls back; for example, sound "x" fails,
                // then speakRetry(1) and text-to-speech. A text-to-speech failure is not retried.
                if (speaker == SpeakHandler.SpeakerType.MEDIA_SPEAKER && !TextUtils.isEmpty(model.getSpeakContent())) {
                    model.setPlayCount(plays);
                    speak(model, monitor, SpeakHandler.SpeakerType.XUNFEI_SPEAKER, retry + 1);
                    return;
                }
                // Records why the message was lost: the missing sound name or the text-to-speech
                // failure.
                monitor.speakFailed(speaker == SpeakHandler.SpeakerType.MEDIA_SPEAKER
                        ? "no sound " + model.getSound() : "text-to-speech failed");
                synchronized (SpeakManager.this) {
                    speaking = false;
                }
                // Moving on after a failure keeps one bad message from stalling the queue.
                speakNext();
            }
        });
    }

    private void fetchRecentMessages() {
        requestMonitor.requestStart();
        // Runs on the io scheduler and answers on the main thread, where receive queues the
        // results.
        requests.add(ServiceFactory.create(PushSpeakApi.class)
                .queryRecentMsgList(PushSpeakUrl.URL_GET_RECENT_MSG_LIST, userParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    requestMonitor.requestEnd();
                    // A null answer, an unsuccessful answer or missing content all count as no
                    // messages.
                    List<PushSpeakModel> list = entity != null && entity.isSuccessful() && entity.getContent() != null
                            ? entity.getContent().getResult() : null;
                    requestMonitor.requestResult(list);
                    if (list != null) {
                        for (PushSpeakModel model : list) {
                            // Each element is deduped and reported like a pushed message, and
                            // queued only while broadcasting.
                            receive(model);
                        }
                    }
                }, throwable -> {
                    // A failed fetch is only logged, never retried.
                    requestMonitor.requestEnd();
                    requestMonitor.reportResult("queryRecentMsgList failed: " + throwable.getMessage());
                }));
    }

    private void reportArrival(final PushSpeakModel model, final IPushSpeakReprotListener monitor, final int retry) {
        if (retry == 0) {
            monitor.reportStart(model.getMsgSendId());
        } else {
            monitor.reportRetryCount();
        }
        Map<String, String> params = userParams();
        // The ids go as a JSON array with one element, for example ["abc"].
        params.put("msgSendIds", JSON.toJSONString(java.util.Collections.singletonList(model.getMsgSendId())));
        // Added to requests, so logout cancels a report in flight along with its retries.
        requests.add(ServiceFactory.create(PushSpeakApi.class)
                .saveArriveStatus(PushSpeakUrl.URL_SAVE_ARRIVE_STATUS, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity != null && entity.isSuccessful()) {
                        monitor.reportSuccess();
                    } else if (retry < REPORT_RETRIES) {
                        reportArrival(model, monitor, retry + 1);
                    } else {
                        monitor.reportFailed();
                    }
                }, throwable -> {
                    if (retry < REPORT_RETRIES) {
                        reportArrival(model, monitor, retry + 1);
                    } else {
                        monitor.reportFailed();
                    }
                }));
    }

    /**
     * Builds a new map on each call, so reportArrival can add msgSendIds without touching other
     * requests.
     */
    private static Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        LSLoginInfoModel login = BSInternal.getInstance().getLsLoginInfoModel();
        // With no login or no employee id, customerId is sent empty rather than left out.
        params.put("customerId", login == null || login.getEmpId() == null ? "" : login.getEmpId());
        params.put("appCode", ConfigStore.getValue("build_appCode"));
        return params;
    }
}
