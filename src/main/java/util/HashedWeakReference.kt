package util

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

import kotlin.jvm.JvmField

// WeakReference that caches the hash code of its referent.
internal class HashedWeakReference<T>(ref: T, queue: ReferenceQueue<T>?) : WeakReference<T>(ref, queue) {
    /**
     * Taken at construction, so it stays available after the referent is cleared; a null referent
     * gives 0.
     */
    @JvmField
    val hash = ref?.hashCode() ?: 0
}
