/*
 * Adds a combine extension that merges two LiveData sources into one through a MediatorLiveData.
 * For example, if this emits 1 while other has no value, the result is block(1, null). The result
 * updates only while it is itself observed.
 */
@file:JvmName("LiveDataCombine")

package com.quarinex.basic.base.jetpack.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData of block applied to the latest values of this and other, recomputed whenever
 * either changes (a value not set yet is null).
 */
fun <A, B, R> LiveData<A>.combine(other: LiveData<B>, block: (A?, B?) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) { a -> result.value = block(a, other.value) }
    result.addSource(other) { b -> result.value = block(this.value, b) }
    return result
}
