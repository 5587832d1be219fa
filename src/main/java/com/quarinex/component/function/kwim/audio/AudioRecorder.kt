/*
 * Uses one MediaRecorder per recording. start builds and starts it and keeps it in recorder; stop
 * takes it out, stops it and releases it. A null recorder means nothing is recording.
 */
package com.quarinex.component.function.kwim.audio

import android.media.MediaRecorder
import java.io.File

/** Records the microphone into the given file (AAC); start() begins, stop() ends and keeps the file. */
class AudioRecorder(file: File) {

    val audioFilePath: String = file.absolutePath
    private var recorder: MediaRecorder? = null

    fun start() {
        // Missing parent folders are created first; the result of mkdirs is not checked.
        file().parentFile?.mkdirs()
        val r = MediaRecorder()
        try {
            // MediaRecorder must be configured in this order: source, format, encoder, output
            // file, then prepare and start. It throws IllegalStateException for any other order.
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(audioFilePath)
            r.prepare()
            r.start()
            // Stored only after start has succeeded, so stop never sees a recorder that is only
            // half set up.
            recorder = r
        } catch (e: Exception) {
            // On any failure the recorder is released before the error is passed on to the caller.
            r.release()
            throw e
        }
    }

    fun stop() {
        val r = recorder ?: return
        // Cleared before stopping, so a second stop call returns at once.
        recorder = null
        try {
            r.stop()
        } catch (e: RuntimeException) {
            // stopped before any sound was taken: nothing recorded
        } finally {
            r.release()
        }
    }

    private fun file() = File(audioFilePath)
}
