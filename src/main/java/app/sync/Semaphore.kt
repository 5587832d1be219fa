/*
 * Declares a permit-counting lock with a suspending acquire and a non-blocking acquire.
 */
package app.sync

interface Semaphore {
    suspend fun acquire()
    fun tryAcquire() : Boolean
    fun release()
    fun getAvailablePermits() : Int
}
