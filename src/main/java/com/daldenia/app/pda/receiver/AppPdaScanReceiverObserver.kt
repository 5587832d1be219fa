/*
 * Passes barcode data from a scanner broadcast to a callback for as long as a lifecycle runs. The
 * receiver is registered on ON_CREATE and unregistered on ON_DESTROY, and the context is then
 * dropped. The observer therefore has to be added to a lifecycle that will still deliver
 * ON_CREATE.
 */
package com.daldenia.app.pda.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppPdaScanReceiverObserver(
    var mContext: Context?,
    condition: ((String?) -> Unit),
) : LifecycleObserver {


    val SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast" // 广播的Action

    val SCN_CUST_EX_SCODE = "scannerdata"

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the scanner action is handled, and the extra may be null, so the callback must
            // accept null. An exception thrown by the callback is printed and not rethrown.
            if (intent.action == SCN_CUST_ACTION_SCODE) {
                try {
                    val scanResult = intent.getStringExtra(SCN_CUST_EX_SCODE)
                    condition.invoke(scanResult)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerScanReceiver() {

        val scanFilter = IntentFilter(SCN_CUST_ACTION_SCODE)
        mContext?.registerReceiver(scanReceiver, scanFilter)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unRegisterScanReceiver() {
        mContext?.unregisterReceiver(scanReceiver)
        // Once the context is null, a repeated ON_DESTROY skips the unregister call instead of
        // unregistering twice.
        mContext = null
    }
}
