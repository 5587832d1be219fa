/*
 * Stand-in for lifecycle-livedata-ktx's LiveData.map (androidx.lifecycle:lifecycle-livedata-ktx
 * 2.3.1 is not served by Maven Central): the Kotlin form of Transformations.map.
 */
@file:JvmName("LiveDataKtx")

package androidx.lifecycle

/** A LiveData of transform applied to each value of this one (while observed). */
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }
