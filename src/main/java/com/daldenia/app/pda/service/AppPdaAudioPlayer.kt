/*
 * Plays one short tone from a raw resource, by default the failure warning tone. Building the
 * object starts an asynchronous load on the io scheduler, so playSound does nothing until the pool
 * exists. On ON_DESTROY the pool is stopped, unloaded and released, and then cleared together with
 * the context.
 */
package com.daldenia.app.pda.service

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.daldenia.component.pda.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppPdaAudioPlayer(
    var context: Context?,
    @RawRes var rawResId: Int = R.raw.fail_warning_tone,
) : LifecycleObserver {

    private var soundPool: SoundPool? = null

    private var streamId = 1

    init {
        loadSound()
    }

    constructor(context: Context?) : this(context, R.raw.fail_warning_tone)

    @SuppressLint("CheckResult")
    private fun loadSound() {
        Observable.just(true)
            .map {
                // From Lollipop on the pool comes from the Builder; older versions use the
                // constructor. Both allow only one stream at a time.
                soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SoundPool.Builder()
                        .setMaxStreams(1)
                        .build()
                } else {
                    SoundPool(1, AudioManager.STREAM_MUSIC, 1)
                }
                // load returns an id for the loaded sample, and 1 is used when the pool is null.
                streamId = this.soundPool?.load(context, rawResId, 1) ?: 1
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoOpUnitConsumer)
    }

    fun playSound() {
        // Plays sample 1 at full volume on both channels, with priority 0, no loop and normal
        // rate.
        soundPool?.play(1, 1f, 1f, 0, 0, 1f)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        soundPool?.apply {
            stop(streamId)
            unload(streamId)
            release()
        }
        context = null
        soundPool = null
    }

}
